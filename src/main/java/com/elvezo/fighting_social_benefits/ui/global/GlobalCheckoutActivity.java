package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvezo.fighting_social_benefits.ui.activity.pay.CheckoutCounterActivity;
import com.elvezo.fighting_social_benefits.ui.activity.pay.PaySuccessActivity;
import com.elvezo.fighting_social_benefits.ui.bean.OrderBean;
import com.elvezo.fighting_social_benefits.utils.alipay.PayStatus;

/**
 * 收银台 of a global-purchase order: the cashier, whose pay dialog pays through the global mall's route; a paid order's
 * success page leads to the global orders.
 */
public class GlobalCheckoutActivity extends CheckoutCounterActivity {

    public static void start(Context context, OrderBean order) {
        Intent intent = new Intent(context, GlobalCheckoutActivity.class);
        // The order travels as an extra, so OrderBean must stay Serializable.
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);
        // Runs after super.initContentView and only switches the existing pay dialog to the global
        // mall's route.
        payDialog.setGlobal(true);
    }

    @Override
    public void onPaySuccess() {
        PaySuccessActivity.Companion.start(this, 1, PayStatus.payResult);
        // Closes the cashier so going back from the success page does not show a paid order's
        // cashier again.
        finish();
    }
}
