package com.elvezo.fighting_social_benefits.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvezo.fighting_social_benefits.ui.bean.OrderManageBean;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;

/**
 * 物流信息（页面尚未完成，见 README：这里只有调用方用到的入口）
 */
public class LogisticsActivity extends BaseTopBarActivity {

    public static void start(Context context, OrderManageBean.ListBean order) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        intent.putExtra("order", order);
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
