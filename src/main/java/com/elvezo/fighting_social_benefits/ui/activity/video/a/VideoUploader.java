/*
 * Runs each publish call on a new background thread. The video is PUT first, then the cover if
 * there is one, each as one synchronous OkHttp request, and progress is posted after each file.
 * The worker fills a single UploadResult and posts it to the listener on the main looper, on both
 * success and failure. cancel() may come from another thread: it sets a volatile flag that put()
 * checks before each request, and it cancels the call in flight, which makes execute throw and
 * ends in the failure result.
 */
package com.elvezo.fighting_social_benefits.ui.activity.video.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 短视频上传：把草稿里的视频（description）和封面（imagePath）依次 PUT 到对象存储（bucket pbsh，与 OssManager 同一地址），
 * 请求带上发布接口给的签名（title）。结果照 VideoReleaseActivity 的读法填写：coverPath 为视频的对象 key，title 为视频地址，
 * description 为封面地址（没有封面为 null）；失败时 statusCode 为 -1，videoPath 为出错信息。回调都在主线程。
 */
public class VideoUploader {
    private static final String UPLOAD_URL = "http://pbsh.oss-cn-hangzhou.aliyuncs.com/";
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UploadModels.UploadListener listener;
    /**
     * volatile lets cancel() see the call the worker thread created.
     */
    private volatile Call current;
    private volatile boolean cancelled;

    public VideoUploader(Context context, String userId) {
    }

    public void setListener(UploadModels.UploadListener listener) {
        this.listener = listener;
    }

    public void publish(final UploadModels.UploadDraft draft) {
        // The flag is reset here, so a cancel() made before publish has no effect on this run.
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UploadModels.UploadResult result = new UploadModels.UploadResult();
                try {
                    File video = new File(draft.description);
                    File cover = TextUtils.isEmpty(draft.imagePath) ? null : new File(draft.imagePath);
                    // For example, a 3000-byte video and a 1000-byte cover give a total of 4000
                    // and reports (3000, 4000) then (4000, 4000). With no cover there is one
                    // report, (3000, 3000).
                    long total = video.length() + (cover == null ? 0 : cover.length());
                    result.coverPath = objectKey("MWS_APP_ANDROID_VIDEOS", video);
                    result.title = put(result.coverPath, video, draft.title);
                    progress(video.length(), total);
                    if (cover != null) {
                        result.description = put(objectKey("MWS_APP_ANDROID_IMAGES", cover), cover, draft.title);
                        progress(total, total);
                    }
                } catch (IOException e) {
                    result.statusCode = -1;
                    result.videoPath = e.toString();
                }
                // The listener is read on the main thread, at delivery time, not when publish
                // started.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onComplete(result);
                        }
                    }
                });
            }
        }).start();
    }

    public void cancel() {
        // The flag is set first, so even if no call is in flight yet, the next put() stops before
        // sending.
        cancelled = true;
        Call call = current;
        if (call != null) {
            call.cancel();
        }
    }

    /** 上传一个文件，返回它的地址 */
    private String put(String key, File file, String signature) throws IOException {
        if (cancelled) {
            throw new IOException("upload cancelled");
        }
        Request request = new Request.Builder()
                .url(UPLOAD_URL + key)
                .header("Authorization", signature == null ? "" : signature)
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        current = client.newCall(request);
        // try-with-resources closes the response, so the connection is released on both the
        // success and the error path.
        try (Response response = current.execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx status becomes an IOException and is reported like a network error.
                throw new IOException("upload refused: HTTP " + response.code());
            }
        }
        return UPLOAD_URL + key;
    }

    /** 空文件不报进度（进度按 uploaded * 100 / total 算） */
    private void progress(final long uploaded, final long total) {
        if (total == 0) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress(uploaded, total);
                }
            }
        });
    }

    /** 形如 MWS_APP_ANDROID_VIDEOS/1/2024/05/<毫秒>.mp4，扩展名取自文件 */
    private static String objectKey(String folder, File file) {
        String name = file.getName();
        // The extension keeps its case and starts at the last dot. For example, "clip.MOV" gives
        // ".MOV", and a name with no dot gets no extension.
        String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
        return String.format("%s/1/%s/%s%s", folder, DateFormat.format("yyyy/MM", new Date()), new Date().getTime(), ext);
    }
}
