/*
 * Bottom payment dialog for a coupon order. Three radio buttons pick balance, Alipay or WeChat,
 * and their click handlers keep them mutually exclusive by hand; the submit button sends the order
 * id and the chosen type to ShopApi.payCouponDetailWithType. The response drives one of three
 * flows: a balance payment closes the dialog and its host activity and opens the success screen,
 * while the other two hand the returned payment data to AliPayManager or WxPay. setOrderId must be
 * called before submit is tapped.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.activity.pay.PaySuccessActivity;
import com.elvezo.fighting_social_benefits.ui.base.CommonDialogFragment;
import com.elvezo.fighting_social_benefits.ui.bean.PayBean;
import com.elvezo.fighting_social_benefits.utils.alipay.AliPayManager;
import com.elvezo.fighting_social_benefits.utils.alipay.PayStatus;
import com.elvezo.fighting_social_benefits.utils.alipay.WxPay;

public class CouponPayDialog extends CommonDialogFragment {
    @BindView(R.id.cb_set_balance)
    RadioButton cb_set_balance;
    @BindView(R.id.cb_set_weixin)
    RadioButton cb_set_weixin;
    @BindView(R.id.cb_set_ali)
    RadioButton cb_set_ali;

    private String orderId;
    /**
     * Starts at 2, so submitting without touching a button pays by WeChat; only the three click
     * handlers change it, and only to 0, 1 or 2.
     */
    private int payType = 2;//0余额支付1支付宝支付2微信支付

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
    public void initViews(ViewHolder holder, CommonDialogFragment baseDialogFragment) {

    }

    @OnClick(R.id.cb_set_weixin)
    public void setWeixin(View view) {
        // Each handler unchecks the other two buttons itself, which keeps the checked button in
        // line with payType.
        payType = 2;
        cb_set_balance.setChecked(false);
        cb_set_ali.setChecked(false);
    }

    @OnClick(R.id.cb_set_balance)
    public void setBalance(View view) {
        payType = 0;
        cb_set_weixin.setChecked(false);
        cb_set_ali.setChecked(false);
    }

    @OnClick(R.id.cb_set_ali)
    public void setAli(View view) {
        payType = 1;
        cb_set_weixin.setChecked(false);
        cb_set_balance.setChecked(false);
    }

    @OnClick(R.id.iv_submit)
    public void toPay(View view) {
        final int sentPayType = payType;
        ShopApi.payCouponDetailWithType(orderId, sentPayType, new LoadingCallback<PayBean>(getContext()) {
            @Override
            public void onSuccess(PayBean data, int totalNum) {
                if (data == null) return;
                // The pay type is captured when the request is sent, so a later change does not
                // switch the branch.
                switch (sentPayType) {
                    case 0:
                        // The host activity is finished as well, so the success screen replaces it
                        // instead of returning to it.
                        CouponPayDialog.this.dismiss();
                        CouponPayDialog.this.getActivity().finish();
                        PaySuccessActivity.Companion.start(CouponPayDialog.this.getContext(), 0, PayStatus.payResult);
                        break;
                    case 1:
                        CouponPayDialog.this.dismiss();
                        AliPayManager manager = new AliPayManager(CouponPayDialog.this.getActivity());
                        manager.startPay(data.alipay);
                        break;
                    case 2:
                        CouponPayDialog.this.dismiss();
                        WxPay wxPay = new WxPay(CouponPayDialog.this.getActivity());
                        // Every argument comes from data.wxpay, which must be present for this
                        // type; the timestamp is passed through String.valueOf.
                        wxPay.pay(data.wxpay.appid, data.wxpay.noncestr, data.wxpay.packageX, data.wxpay.partnerid,
                                data.wxpay.prepayid, String.valueOf(data.wxpay.timestamp), data.wxpay.sign);
                        break;
                }
            }
        });
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
