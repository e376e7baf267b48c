/*
 * Converts coins into cash balance and lists past coin records under the form. The header shows
 * the rate as ConfigKeys.pendingIncome coins per one yuan and the available total from
 * ConfigKeys.frozenBalance. BaseListActivity drives the list: loadData fetches the "credit3"
 * records for the current pageIndex and passes the raw response to loadCachedData. exchange checks
 * that an amount was entered and sends it through ShopApi.convertGold. On a success status it
 * broadcasts a MessageTextEvent, lowers the shown total locally, refreshes, finishes and opens
 * MyAccountActivity.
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
 * 进行金币积分兑换
 */
public class GoldExchangeActivity extends BaseListActivity<RecordBean> {

    @BindView(R.id.tv_txt2)
    AppCompatTextView tv_txt2;
    @BindView(R.id.et_price)
    AppCompatEditText et_price;
    @BindView(R.id.total_price)
    AppCompatTextView total_price;
    @BindView(R.id.mTopBar)
    QMUITopBar mTopBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gold_exchange;
    }

    @Override
    public void initLayout() {
        mTopBar.a("金币兑换");
        // The rate line is built as HTML so the numbers and the words get different colors; if
        // pendingIncome were "100", it reads "100金币=1元".
        tv_txt2.setText(Html.fromHtml("<font color='#E3294D'>" + ConfigKeys.pendingIncome + "</font><font color='#333333'>金币=</font><font color='#E3294D'>1</font><font color='#333333'>元"));
        // The total is read once from the static value at layout time; after that only exchange
        // changes it on screen.
        total_price.setText(ConfigKeys.frozenBalance);

        mTopBar.c().setOnClickListener(view -> goToLogin(view));
    }

    /**
     * Only calls onBackPressed; nothing here navigates to a login screen.
     */
    private void goToLogin(View view) {
        onBackPressed();
    }

    @Override
    public void loadData() {
        // The record type "credit3" is passed as is; pageIndex belongs to the base class, which
        // decides when it advances.
        ShopApi.getGoldRecords("credit3", pageIndex, new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                loadCachedData(response, new TypeToken<List<RecordBean>>() {
                });
            }
        });
    }


    @Override
    public BaseQuickAdapter<RecordBean, BaseViewHolder> createAdapter() {
        // The adapter is stored in the inherited field as well as returned, so the base class can
        // fill it.
        adapter = new BaseQuickAdapter<RecordBean, BaseViewHolder>(R.layout.item_withdrawals_record) {
            @Override
            protected void convert(BaseViewHolder viewHolder, RecordBean item) {
                viewHolder.setText(R.id.type, item.getTitle())
                        .setText(R.id.time, DateFormatUtils.formatMonthDayTime(item.getAddtime() + "000"));
                AppCompatTextView textView = (AppCompatTextView) viewHolder.getView(R.id.price);
                // Any amount containing a minus sign is shown unchanged in color_E9022D. Every
                // other amount gets a plus sign, so "20" shows as "+20" in price_green.
                if (item.getNum().contains("-")) {
                    textView.setText(item.getNum());
                    textView.setTextColor(getResources().getColor(R.color.color_E9022D));
                } else {
                    textView.setText("+" + item.getNum());
                    textView.setTextColor(getResources().getColor(R.color.price_green));
                }
            }
        };
        return adapter;
    }

    @OnClick(R.id.all_withdraw)
    public void all_withdraw() {
        // Copies the displayed total into the amount field as text, with no parsing or rounding.
        et_price.setText(total_price.getText());
    }

    /**
     * Only emptiness is checked; the amount's format and size are left to the server.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(et_price.getText())) {
            ToastUtils.showShort("请填写需要提现的金额");
            return false;
        }
        return true;
    }

    @OnClick(R.id.exchange)
    public void exchange() {
        if (validate()) {
            ShopApi.convertGold(et_price.getText().toString(), new NetErrorCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject json = new JSONObject(response);
                        int status = json.getInt("status");
                        // Statuses 0 and 1001 take the success path without a toast, and 1002
                        // takes the same path with the server message. Any other status only shows
                        // the message.
                        if (status == 0 || status == 1001) {
                            EventBus.getDefault().post(new MessageTextEvent("true"));
                            // The new total is computed with floats and shown with Java's float
                            // formatting; a total of "50" minus an amount of "20" displays "30.0".
                            total_price.setText("" + (Float.valueOf(total_price.getText().toString()) - Float.valueOf(et_price.getText().toString())));
                            refresh();
                            // finish comes before the next line's start call, so the account
                            // screen opens while this one closes.
                            finish();
                            //并且跳转到我的账户
                            MyAccountActivity.start(GoldExchangeActivity.this);
                        } else if (status == 1002) {
                            EventBus.getDefault().post(new MessageTextEvent("true"));
                            total_price.setText("" + (Float.valueOf(total_price.getText().toString()) - Float.valueOf(et_price.getText().toString())));
                            refresh();
                            finish();
                            MyAccountActivity.start(GoldExchangeActivity.this);
                            ToastUtils.showShort(json.getString("message"));
                        } else {
                            ToastUtils.showShort(json.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
