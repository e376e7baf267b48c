package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.content.Intent;

import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.activity.order.RefundActivity;

/**
 * 申请退款 of a global-purchase order: the shop's refund form (mode, reason, explanation, amount), sent to the global
 * mall's after-sale route.
 */
public class GlobalRefundActivity extends RefundActivity {

    /**
     * @param id     订单ID
     * @param price  订单可退款金额
     * @param status 订单状态（"1" 待发货时只能退款）
     */
    public static void start(Context context, String id, String price, String status, int canRefund, int canReturn, boolean isReturn) {
        Intent starter = new Intent(context, GlobalRefundActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("price", price);
        starter.putExtra("status", status);
        starter.putExtra("canrefund", canRefund);
        starter.putExtra("canreturn", canReturn);
        starter.putExtra("isreturn", isReturn);
        context.startActivity(starter);
    }

    /**
     * Only the send step is overridden. The refund form itself comes from RefundActivity.
     */
    @Override
    protected void submitOrderRefund(int type, String reason, String content, String price, String orderId, LoadingCallback<String> callback) {
        // The argument order here differs from this method's own: price comes before type, content
        // before reason, with "" in between.
        ShopApi.submitRefundRequest(orderId, price, type, content, "", reason, callback);
    }
}
