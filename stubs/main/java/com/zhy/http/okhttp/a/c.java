// Stand-in for OkHttpUtils' PostStringBuilder (obfuscated com.zhy.http.okhttp.a.c).
package com.zhy.http.okhttp.a;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

public class c {
    private String url;
    private final List<String[]> headers = new ArrayList<>();
    private MediaType mediaType;
    private String content;

    /** url(String). */
    public c a(String url) {
        this.url = url;
        return this;
    }

    /** addHeader(name, value); a null value is skipped. */
    public c a(String name, String value) {
        // Every added header is kept, so a repeated name is sent twice; OkHttpUtils keeps headers
        // in a map, where the last value wins.
        if (name != null && value != null) {
            headers.add(new String[]{name, value});
        }
        return this;
    }

    /** mediaType(MediaType). */
    public c a(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    /** content(String). */
    public c b(String content) {
        this.content = content;
        return this;
    }

    /** build(). */
    public RequestCall a() {
        return new RequestCall(url, headers, mediaType, content);
    }
}
