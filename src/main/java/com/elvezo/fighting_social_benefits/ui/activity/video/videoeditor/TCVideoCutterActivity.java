/*
 * Opens VideoReleaseActivity with the video path it received, then finishes without showing any
 * layout of its own.
 */
package com.elvezo.fighting_social_benefits.ui.activity.video.videoeditor;

import android.content.Intent;
import android.os.Bundle;

import com.elvezo.fighting_social_benefits.ui.activity.video.TCBaseActivity;
import com.elvezo.fighting_social_benefits.ui.activity.video.VideoReleaseActivity;

/**
 * 裁剪视频。裁剪器是渲染器，这里是替身：把交给它的视频（key_video_editer_path）原样交给发布页。
 */
public class TCVideoCutterActivity extends TCBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, VideoReleaseActivity.class);
        // If the extra is absent, a null "path" is passed on.
        intent.putExtra("path", getIntent().getStringExtra("key_video_editer_path"));
        startActivity(intent);
        // Finishing here keeps this screen out of the back stack.
        finish();
    }
}
