package com.elvezo.fighting_social_benefits.ui.webpage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;

/**
 * 优惠券网页（页面尚未完成，见 README：这里只有调用方用到的入口）
 */
public class CouponWebActivity extends BaseTopBarActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CouponWebActivity.class);
        intent.putExtra("url", url);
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
