/*
 * Gold recharge screen: it shows the user's avatar, account line, balance and exchange rate from
 * static ConfigKeys values, lets the user pick one of three payment layouts, and sends the typed
 * amount with the chosen type to ShopApi.rechargeGold. The response decides the next step: a
 * created order goes to the Alipay or WeChat pay wrapper, and a completed recharge closes this
 * screen and opens MyAccountActivity. The three layouts use this activity as their click listener,
 * while the recharge button is wired through the @OnClick binding.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.MessageTextEvent;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.utils.alipay.AliPayManager;
import com.elvezo.fighting_social_benefits.utils.alipay.WxPay;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseTopBarActivity implements View.OnClickListener{
    @BindView(R.id.avatar)
    QMUIRadiusImageView avatar;
    @BindView(R.id.name)
    AppCompatTextView name;
    @BindView(R.id.gold)
    AppCompatTextView gold;
    @BindView(R.id.txt1)
    AppCompatTextView txt1;
    @BindView(R.id.et_price)
    AppCompatEditText et_price;

    @BindView(R.id.ali_layout)
    ConstraintLayout ali_layout;
    @BindView(R.id.weixin_layout)
    ConstraintLayout weixin_layout;
    @BindView(R.id.yue_layout)
    ConstraintLayout yue_layout;

    // 1 = Alipay, 2 = WeChat, 3 = balance
    private int payType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView(View view) {
        topBar.a("金币充值");
        topBar.c().setOnClickListener(this::onBackClick);

        Glide.with(this).load(ConfigKeys.avatarKey).into(avatar);

        name.setText("账户:" + ConfigKeys.nicknameKey+"(" + ConfigKeys.userIdKey+")");
        gold.setText("金币:" + ConfigKeys.frozenBalance+"币");
        // The rate comes straight from ConfigKeys.orderIncome: a value of 10 shows "(1元=10金币)".
        txt1.setText("充值提示:(1元=" + ConfigKeys.orderIncome+"金币)");
        // The layouts route to onClick, which updates payType; the recharge button is not
        // registered here.
        ali_layout.setOnClickListener(this);
        weixin_layout.setOnClickListener(this);
        yue_layout.setOnClickListener(this);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Only emptiness is checked: any non-empty text, such as "0", passes and is sent as typed.
     */
    private boolean checkPriceInput() {
        if (TextUtils.isEmpty(et_price.getText())) {
            ToastUtils.showShort("请输入充值金额");
            return false;
        }
        return true;
    }

    /**
     * Overwritten by every response that reaches inner status 0; it only gates the payment launch
     * below.
     */
    private String orderId;
    @OnClick(R.id.recharge)
    public void recharge() {
        if (!checkPriceInput())
            return;

        // The type is copied at send time, so tapping another layout while the request is pending
        // does not change which payment wrapper is started.
        final int sentPayType = payType;
        ShopApi.rechargeGold(et_price.getText().toString(), sentPayType, new NetErrorCallback() {
            @Override
            public void onResponse(String response, int httpCode) {
                try {
                    JSONObject json = new JSONObject(response);
                    // An outer status other than 0 shows the response's message field as a toast
                    // and stops there.
                    if(json.getInt("status") == 0){
                        JSONObject data= json.getJSONObject("result");
                        // Inner status 0 leads to an external payment and 1 to the
                        // finished-recharge path; any other value does nothing.
                        switch (data.getInt("status")){
                            case 0:
                                //刷新数据
                                EventBus.getDefault()
                                        .post(new MessageTextEvent("true"));
                                // The event is posted before the id is read, so it goes out even
                                // when the id is "0" or empty and no payment starts; a missing id
                                // field throws and lands in the catch below.
                                orderId = data.getString("id");
                                if(!orderId.equals("0") && !orderId.equals("")){
                                    // Type 3 has no case, so for balance payment no wrapper is
                                    // launched here.
                                    switch (sentPayType){
                                        case 1:
                                            AliPayManager ap = new AliPayManager(RechargeActivity.this);
                                            ap.startPay(data.getString("alipay"));
                                            break;
                                        case 2:
                                            WxPay wp = new WxPay(RechargeActivity.this);
                                            // The wxpay field is a JSON object and is passed on
                                            // re-serialised as a string, while alipay is read as a
                                            // plain string.
                                            wp.pay(data.getJSONObject("wxpay").toString());
                                            break;
                                    }
                                }
                                break;
                            case 1:
                                // The label is refreshed just before finish(), and the account
                                // screen is then opened in this activity's place.
                                gold.setText("金币:" + ConfigKeys.frozenBalance+"币");
                                finish();
                                MyAccountActivity.start(RechargeActivity.this);
                                ToastUtils.showShort("充值成功");
                                break;
                        }
                    }else{
                        ToastUtils.showShort(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ali_layout:
                payType = 1;
                ali_layout.setBackgroundResource(R.mipmap.pay_choose);
                weixin_layout.setBackgroundResource(R.drawable.pay_border__gray_shape);
                yue_layout.setBackgroundResource(R.drawable.pay_border__gray_shape);
                break;
            case R.id.weixin_layout:
                payType = 2;
                ali_layout.setBackgroundResource(R.drawable.pay_border__gray_shape);
                weixin_layout.setBackgroundResource(R.mipmap.pay_choose);
                yue_layout.setBackgroundResource(R.drawable.pay_border__gray_shape);
                break;
            case R.id.yue_layout:
                payType = 3;
                ali_layout.setBackgroundResource(R.drawable.pay_border__gray_shape);
                weixin_layout.setBackgroundResource(R.drawable.pay_border__gray_shape);
                yue_layout.setBackgroundResource(R.mipmap.pay_choose);
                break;
        }
    }
}
