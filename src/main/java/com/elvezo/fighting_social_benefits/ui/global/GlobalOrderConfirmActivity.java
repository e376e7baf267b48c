package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalPurchaseBean;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;

/**
 * 全球购确认订单（页面尚未完成，见 README：这里只有调用方用到的入口）
 */
public class GlobalOrderConfirmActivity extends BaseTopBarActivity {

    public static void start(Context context, GlobalPurchaseBean goods) {
        Intent intent = new Intent(context, GlobalOrderConfirmActivity.class);
        intent.putExtra("goods", goods);
        context.startActivity(intent);
    }

    public static void startFromCart(Context context) {
        context.startActivity(new Intent(context, GlobalOrderConfirmActivity.class));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(View rootView) {
    }
}
