// Stand-in for OkHttpUtils' RequestCall: sends the built POST through OkHttp and answers on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.a_2;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestCall {
    private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private final String url;
    private final List<String[]> headers;
    private final MediaType mediaType;
    private final String content;

    public RequestCall(String url, List<String[]> headers, MediaType mediaType, String content) {
        this.url = url;
        this.headers = headers;
        this.mediaType = mediaType;
        this.content = content;
    }

    /** execute(Callback): enqueues the POST; the callback hears back on the main thread. */
    public void b(final com.zhy.http.okhttp.b.c callback) {
        Headers.Builder headerBuilder = new Headers.Builder();
        for (String[] header : headers) {
            // addUnsafeNonAscii lets non-ASCII header values through; OkHttpUtils builds headers
            // with Headers.Builder.add, which throws IllegalArgumentException on them.
            headerBuilder.addUnsafeNonAscii(header[0], header[1]);
        }
        RequestBody body = RequestBody.create(mediaType == null ? TEXT_PLAIN : mediaType,
                content == null ? "" : content);
        Request request = new Request.Builder().url(url).headers(headerBuilder.build()).post(body).build();
        if (callback != null) {
            callback.onBefore(request, 0);
        }
        a_2.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException ex) {
                deliverError(callback, call, ex);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody responseBody = response.body()) {
                    if (call.isCanceled()) {
                        deliverError(callback, call, new IOException("Canceled!"));
                    } else if (!response.isSuccessful()) {
                        deliverError(callback, call, new IOException("request failed , reponse's code is : " + response.code()));
                    } else {
                        String text = responseBody == null ? "" : responseBody.string();
                        deliverSuccess(callback, text);
                    }
                } catch (Exception ex) {
                    deliverError(callback, call, ex);
                }
            }
        });
    }

    private static void deliverSuccess(final com.zhy.http.okhttp.b.c callback, final String text) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(text, 0);
                callback.onAfter(0);
            }
        });
    }

    private static void deliverError(final com.zhy.http.okhttp.b.c callback, final Call call, final Exception ex) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(call, ex, 0);
                callback.onAfter(0);
            }
        });
    }
}
