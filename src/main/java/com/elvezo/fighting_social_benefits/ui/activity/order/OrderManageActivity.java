package com.elvezo.fighting_social_benefits.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;

/**
 * 我的订单（页面尚未完成，见 README：这里只有调用方用到的入口）
 */
public class OrderManageActivity extends BaseTopBarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderManageActivity.class);
        context.startActivity(intent);
    }

    /** 订单类型（lv_type），订单列表按它请求 */
    public int defaultTab;

    public static void startAtIndex(Context context, int tabIndex) {
        Intent intent = new Intent(context, OrderManageActivity.class);
        intent.putExtra("tabIndex", tabIndex);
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
