/*
 * Shows one image, whose URL arrives in the thumb_url extra, and closes when it is tapped.
 */
package com.elvezo.fighting_social_benefits.ui.activity;

import android.widget.ImageView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.BaseActivity;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;

/**
 * 大图：显示 "thumb_url" 的图片（与上一页的图片共享转场动画），点击返回
 */
public class TransitionToActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_transition_to;
    }

    @Override
    public void initViews() {
        ImageView image = findViewById(R.id.iv_image);
        GlideLoader.loadImage(this, getIntent().getStringExtra("thumb_url"), image);
        // supportFinishAfterTransition reverses the shared element transition when one was used,
        // instead of closing with a plain finish.
        image.setOnClickListener(v -> supportFinishAfterTransition());
    }
}
