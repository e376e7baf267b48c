/*
 * Shows the screen for exchanging coupons into 拼搏币: the exchange rate and fee note from
 * ConfigKeys, the current balance, a paged history list and an amount field. BaseListActivity
 * calls loadData with pageIndex and calls createAdapter to fill the list. The exchange button runs
 * checkInput and then ShopApi.convertTicketToPbb. On an accepted status the screen posts a
 * MessageTextEvent, lowers the shown balance, closes itself and opens MyAccountActivity; otherwise
 * it toasts the server message.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.MessageTextEvent;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseListActivity;
import com.elvezo.fighting_social_benefits.ui.bean.RecordBean;
import com.elvezo.fighting_social_benefits.utils.DateFormatUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社惠券兑换
 * */
public class SocialCouponToPinBoBiActivity extends BaseListActivity<RecordBean> {

    @BindView(R.id.mTopBar)
    QMUITopBar mTopBar;
    @BindView(R.id.tv_txt2)
    AppCompatTextView tv_txt2;
    @BindView(R.id.tv_txt3)
    AppCompatTextView tv_txt3;
    @BindView(R.id.et_price)
    AppCompatEditText et_price;
    @BindView(R.id.total_price)
    AppCompatTextView total_price;

    @Override
    public int getLayoutId() {
        return R.layout.activity_social_coupon_to_pin_bo_bi;
    }

    @Override
    public void initLayout() {
        mTopBar.a("社惠券兑换");
        // Builds the rate line from HTML, with the ConfigKeys.cashIncome value and the 1 in
        // #C8A14B and the rest in #333333, so it reads as that many coupons for one coin.
        tv_txt2.setText(Html.fromHtml("<font color='#C8A14B'>"+ConfigKeys.cashIncome+"</font><font color='#333333'>社惠券=</font><font color='#C8A14B'>1</font><font color='#333333'>拼搏币"));
        // The fee in brackets is the ConfigKeys.teamBalance text, and nothing in this class
        // applies it to the amount.
        tv_txt3.setText("（转出需加收"+ConfigKeys.teamBalance+"手续费）");
        total_price.setText(ConfigKeys.rewardIncome);
        mTopBar.c().setOnClickListener(v -> goToLogin(v));
    }

    private void goToLogin(View view) {
        onBackPressed();
    }

    @Override
    public void loadData() {
        // Fetches the history page for pageIndex, passing 4 as the first argument where the
        // transfer-out screen passes 3.
        ShopApi.getPbbLog(4,pageIndex,new NetErrorCallback(){
            @Override
            public void onSuccess(String response, int id) {
                // The TypeToken subclass keeps the generic List<RecordBean> type, so the rows can
                // be parsed into that list.
                handleListResponse(response, new TypeToken<List<RecordBean>>(){});
            }
        });
    }

    @Override
    public BaseQuickAdapter<RecordBean, BaseViewHolder> createAdapter() {
        adapter = new BaseQuickAdapter<RecordBean, BaseViewHolder>(R.layout.item_withdrawals_record) {
            @Override
            protected void convert(BaseViewHolder helper, RecordBean item) {
                // The "000" suffix multiplies addtime by 1000 as text, so 1600000000 becomes
                // 1600000000000 before it is formatted as month, day and time.
                helper.setText(R.id.type,item.getTitle())
                        .setText(R.id.time, DateFormatUtils.formatMonthDayTime(item.getAddtime()+"000"));
                AppCompatTextView price = helper.getView(R.id.price);
                // The sign decides the display: "-8" is shown unchanged in color_E9022D, and "8"
                // is shown as "+8" in price_green.
                if(item.getNum().contains("-")){
                    price.setText(item.getNum());
                    price.setTextColor(getResources().getColor(R.color.color_E9022D));
                }else {
                    price.setText("+"+item.getNum());
                    price.setTextColor(getResources().getColor(R.color.price_green));
                }
            }
        };
        return adapter;
    }


    @OnClick(R.id.all_withdraw)
    public void all_withdraw(){
        // Puts the shown balance text, unchanged, into the amount field so the whole balance can
        // be exchanged.
        et_price.setText(total_price.getText());
    }

    private boolean checkInput() {
        // Only empty text is checked; an empty amount gets a toast and no request is sent.
        if (TextUtils.isEmpty(et_price.getText())) {
            ToastUtils.showShort("请填写需要提现的金额");
            return false;
        }
        return true;
    }

    @OnClick(R.id.exchange)
    public void exchange() {
        if (!checkInput()) {
            return;
        }
        // Sends only the amount as typed, with no phone or type value, unlike the transfer-out
        // request.
        ShopApi.convertTicketToPbb(et_price.getText().toString(), new NetErrorCallback() {
            @Override
            public void onSuccess(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    // Statuses 0 and 1001 are accepted. 1002 repeats the same steps and then
                    // toasts the server message, and any other status only shows the message.
                    if (status == 0 || status == 1001) {
                        EventBus.getDefault().post(new MessageTextEvent("true"));
                        // Shown balance minus typed amount as floats: "50" minus "20" gives 30.0,
                        // shown as "30.0".
                        total_price.setText(Float.valueOf(total_price.getText().toString())-Float.valueOf(et_price.getText().toString())+"");
                        refresh();
                        finish();
                        MyAccountActivity.start(SocialCouponToPinBoBiActivity.this);
                    } else if (status == 1002) {
                        EventBus.getDefault().post(new MessageTextEvent("true"));
                        total_price.setText(Float.valueOf(total_price.getText().toString())-Float.valueOf(et_price.getText().toString())+"");
                        refresh();
                        finish();
                        MyAccountActivity.start(SocialCouponToPinBoBiActivity.this);

                        ToastUtils.showShort(object.getString("message"));
                    } else {
                        ToastUtils.showShort(object.getString("message"));
                    }

                } catch (JSONException e) {
                    // A malformed response or missing status is only printed, with no toast and no
                    // change to the screen.
                    e.printStackTrace();
                }
            }
        });
    }
}
