/*
 * Same screen as GlobalHomeActvity with one added step: radioButton3 is called after the parent's
 * initContentView has built the content.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 全球购购物车: the global mall opened on its cart tab.
 */
public class GlobalCartActivity extends GlobalHomeActvity {

    /**
     * Starts with no extras and no new-task flag, so the context passed in needs to be an
     * Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GlobalCartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);
        radioButton3();
    }
}
