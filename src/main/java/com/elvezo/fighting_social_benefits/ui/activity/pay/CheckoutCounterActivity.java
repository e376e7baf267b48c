/*
 * Shows a placed order's price and number and, on the pay button, fills the shared OrderPayDialog
 * with the order's id and type and shows it. The order arrives as a Serializable extra put by
 * start(). initContentView reads it before any click can happen, and pay() depends on that.
 * Registering with PayResultDispatcher lets a successful payment open PaySuccessActivity and close
 * this screen.
 */
package com.elvezo.fighting_social_benefits.ui.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.elvezo.fighting_social_benefits.ui.bean.OrderBean;
import com.elvezo.fighting_social_benefits.ui.dialog.OrderPayDialog;
import com.elvezo.fighting_social_benefits.utils.alipay.PayStatus;
import com.elvezo.fighting_social_benefits.wxapi.PayResultDispatcher;
import com.elvezo.fighting_social_benefits.wxapi.PayResultListener;

/**
 * 收银台: the placed order's amount and number; paying opens the pay dialog (WeChat, Alipay or balance) for the order.
 * A WeChat result comes back through PayResultDispatcher.
 */
public class CheckoutCounterActivity extends BaseTitleActivity implements PayResultListener {
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    private OrderBean order;
    /**
     * One dialog instance serves every pay click; each click sets its order fields again before
     * showing.
     */
    protected final OrderPayDialog payDialog = new OrderPayDialog();

    public static void start(Context context, OrderBean order) {
        Intent intent = new Intent(context, CheckoutCounterActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkout_counter;
    }

    @Override
    public String getTitleText() {
        return "收银台";
    }

    @Override
    protected void initContentView(View contentView) {
        // The "order" extra must be present: a null here fails on the next line.
        order = (OrderBean) getIntent().getSerializableExtra("order");
        tvPrice.setText("￥" + order.getPrice());
        tvOrderNo.setText("订单编号：" + order.getOrder_no());
        PayResultDispatcher.setListener(this);
    }

    @OnClick(R.id.tv_pay)
    public void pay(View view) {
        // The dialog gets order_id, while the screen shows order_no.
        payDialog.setOrderNo(order.getOrder_id());
        payDialog.setPayType(order.getLv_type());
        payDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onPaySuccess() {
        PaySuccessActivity.Companion.start(this, 0, PayStatus.payResult);
        // Finishing means Back from the success screen does not land on the checkout of a paid
        // order.
        finish();
    }

    @Override
    public void onPayFailure() {
    }
}
