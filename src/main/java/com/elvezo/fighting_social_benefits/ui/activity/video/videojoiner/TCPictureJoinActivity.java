/*
 * Opens VideoReleaseActivity with the first path of pic_list as both work and cover, in type 2,
 * then finishes without showing a layout.
 */
package com.elvezo.fighting_social_benefits.ui.activity.video.videojoiner;

import android.content.Intent;
import android.os.Bundle;

import com.elvezo.fighting_social_benefits.ui.activity.video.TCBaseActivity;
import com.elvezo.fighting_social_benefits.ui.activity.video.VideoReleaseActivity;

import java.util.ArrayList;

/**
 * 图片合成视频。合成器是渲染器，这里是替身：不合成，把选中的第一张图片（pic_list）作为作品和封面交给发布页（图片模式 type 2）。
 */
public class TCPictureJoinActivity extends TCBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pic_list must hold at least one path; an empty or absent list throws before anything
        // starts.
        ArrayList<String> pictures = getIntent().getStringArrayListExtra("pic_list");
        Intent intent = new Intent(this, VideoReleaseActivity.class);
        intent.putExtra("path", pictures.get(0));
        intent.putExtra("coverpath", pictures.get(0));
        intent.putExtra("type", 2);
        startActivity(intent);
        // Finishing keeps this screen out of the back stack.
        finish();
    }
}
