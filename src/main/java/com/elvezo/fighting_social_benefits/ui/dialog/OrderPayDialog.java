/*
 * Bottom dialog that chooses a payment method for an order and submits it. The three method
 * buttons are toggled by hand, each setting payWay and unchecking the other two. toPay sends
 * orderNo and that payWay through one of two ShopApi calls, picked by global. On a status-0 reply
 * it hands the signed data to the WeChat or Alipay client or, for balance, finishes the host and
 * opens the success page. The host must call setOrderNo, and as needed setPayType and setGlobal,
 * before the user submits.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.activity.pay.PaySuccessActivity;
import com.elvezo.fighting_social_benefits.ui.base.CommonDialogFragment;
import com.elvezo.fighting_social_benefits.ui.bean.PayBean;
import com.elvezo.fighting_social_benefits.utils.alipay.AliPayManager;
import com.elvezo.fighting_social_benefits.utils.alipay.PayStatus;
import com.elvezo.fighting_social_benefits.utils.alipay.WxPay;

public class OrderPayDialog extends CommonDialogFragment {
    @BindView(R.id.cb_set_weixin) RadioButton cb_set_weixin;
    @BindView(R.id.cb_set_balance) RadioButton cb_set_balance;
    @BindView(R.id.cb_set_ali) RadioButton cb_set_ali;
    private String orderNo;
    /**
     * Sent only on the non-global route, through getPaySign.
     */
    private int payType = 0;
    // 1 微信  2 支付宝  3 余额
    private int payWay = 1;
    /**
     * A global-purchase order is paid through the global mall's route, and its success page is type 1.
     */
    private boolean global;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    public void setupData() {
        setGravity(Gravity.BOTTOM);
        setAnimation(AnimInType.BOTTOM);
    }

    @Override
    public void initViews(ViewHolder holder, CommonDialogFragment dialog) {
    }

    /**
     * Each of the three method handlers keeps one button checked by unchecking the other two.
     */
    @OnClick(R.id.cb_set_weixin)
    public void setWeixin(View v) {
        payWay = 1;
        cb_set_balance.setChecked(false);
        cb_set_ali.setChecked(false);
    }

    @OnClick(R.id.cb_set_balance)
    public void setBalance(View v) {
        payWay = 3;
        cb_set_weixin.setChecked(false);
        cb_set_ali.setChecked(false);
    }

    @OnClick(R.id.cb_set_ali)
    public void setAli(View v) {
        payWay = 2;
        cb_set_weixin.setChecked(false);
        cb_set_balance.setChecked(false);
    }

    /**
     * Copies payWay before the request so the reply handler uses the method that was sent. A null
     * reply is ignored, and a non-zero status shows the server's message.
     */
    @OnClick(R.id.iv_submit)
    public void toPay(View v) {
        final int sentPayWay = payWay;
        LoadingCallback<PayBean> callback = new LoadingCallback<PayBean>(getContext()) {
            @Override
            public void onSuccess(PayBean data, int code) {
                if (data != null) {
                    if (data.status == 0) {
                        // The pay way is captured when the request is sent, so a later change
                        // does not switch the branch.
                        switch (sentPayWay) {
                            // For WeChat the dialog closes and the wxpay fields go to WxPay, with
                            // the numeric timestamp converted to a string.
                            case 1:
                                OrderPayDialog.this.dismiss();
                                WxPay wxPay = new WxPay(OrderPayDialog.this.getActivity());
                                wxPay.startPay(
                                        data.wxpay.appid,
                                        data.wxpay.noncestr,
                                        data.wxpay.packageX,
                                        data.wxpay.partnerid,
                                        data.wxpay.prepayid,
                                        String.valueOf(data.wxpay.timestamp),
                                        data.wxpay.sign
                                );
                                break;
                            // For Alipay the dialog closes and data.alipay is passed to
                            // AliPayManager.
                            case 2:
                                OrderPayDialog.this.dismiss();
                                AliPayManager aliPayManager = new AliPayManager(OrderPayDialog.this.getActivity());
                                aliPayManager.startPay(data.alipay);
                                break;
                            // Balance needs no client payment step, so the host activity is
                            // finished and the success page opened right away, with type 1 for
                            // global orders and 0 otherwise.
                            case 3:
                                OrderPayDialog.this.getActivity().finish();
                                OrderPayDialog.this.dismiss();
                                PaySuccessActivity.Companion.start(OrderPayDialog.this.getContext(), global ? 1 : 0, PayStatus.payResult);
                                break;
                            default:
                                break;
                        }
                    } else {
                        ToastUtils.showShort(data.message);
                    }
                }
            }
        };
        // The global-mall completion call takes no payType; the regular sign call does.
        if (global) {
            ShopApi.payGpsMallComplete(orderNo, sentPayWay, callback);
        } else {
            ShopApi.getPaySign(orderNo, payType, sentPayWay, callback);
        }
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }
}
