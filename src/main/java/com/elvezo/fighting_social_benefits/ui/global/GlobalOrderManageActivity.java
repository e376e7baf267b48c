package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;

/**
 * 全球购订单（页面尚未完成，见 README：这里只有调用方用到的入口）
 */
public class GlobalOrderManageActivity extends BaseTopBarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, GlobalOrderManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(View rootView) {
    }
}
