/*
 * Plain data types for a publish upload: a draft with text, an image path and visibility (true by
 * default), a result with a status code and paths, and a listener for segment progress and
 * completion.
 */
package com.elvezo.fighting_social_benefits.ui.activity.video.a;

/**
 * 发布上传相关模型。
 */
public class UploadModels {
    public static final class UploadDraft {
        public String title;
        public String description;
        public String imagePath;
        public boolean visible = true;
    }

    public static final class UploadResult {
        public int statusCode;
        public String videoPath;
        public String coverPath;
        public String title;
        public String description;
    }

    public interface UploadListener {
        void onProgress(long segmentIndex, long totalSegment);

        void onComplete(UploadResult result);
    }
}
