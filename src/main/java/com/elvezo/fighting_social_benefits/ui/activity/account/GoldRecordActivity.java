/*
 * Shows the coin balance with a paged history of coin records. It offers buttons to exchange coins
 * and to recharge. It reuses the withdrawals-record layout and sets its own title and button
 * labels in initLayout. loadData makes the same "credit3" request as GoldExchangeActivity, and
 * each row is rendered the same way. The balance comes from ConfigKeys.frozenBalance when the
 * layout is set up.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseListActivity;
import com.elvezo.fighting_social_benefits.ui.bean.RecordBean;
import com.elvezo.fighting_social_benefits.utils.DateFormatUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

public class GoldRecordActivity extends BaseListActivity<RecordBean> {

    @BindView(R.id.total_price)
    AppCompatTextView total_price;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.go_withdraw)
    AppCompatTextView go_withdraw;
    @BindView(R.id.go_pay)
    AppCompatTextView go_pay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawals_record;
    }


    @Override
    public void initLayout() {
        // Makes the status bar translucent so the screen's own header can sit beneath it.
        QMUIStatusBarHelper.translucent(this);
        total_price.setText(ConfigKeys.frozenBalance);
        // The labels are set in code because the layout is shared with another record screen.
        title.setText("可兑换金币(元)");
        go_withdraw.setText("立即兑换");
        go_pay.setText("去充值");
    }

    @Override
    public void loadData() {
        // BaseListActivity supplies pageIndex and decides when this runs again for further pages
        // or a refresh.
        ShopApi.getGoldRecords("credit3", pageIndex, new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                loadCachedData(response, new TypeToken<List<RecordBean>>() {
                });
            }
        });
    }

    @OnClick(R.id.back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.go_withdraw)
    public void go_withdraw() {//金币兑换
        // Opens the exchange screen without closing this one; the exchange screen finishes itself
        // and opens MyAccountActivity on success.
        Intent intent = new Intent(GoldRecordActivity.this, GoldExchangeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.go_pay)
    public void go_pay() {//去充值
        // Opens RechargeActivity with no extras.
        Intent intent = new Intent(this, RechargeActivity.class);
        startActivity(intent);
    }

    @Override
    public BaseQuickAdapter<RecordBean, BaseViewHolder> createAdapter() {
        adapter = new BaseQuickAdapter<RecordBean, BaseViewHolder>(R.layout.item_withdrawals_record) {
            @Override
            protected void convert(BaseViewHolder viewHolder, RecordBean item) {
                viewHolder.setText(R.id.type, item.getTitle())
                        .setText(R.id.time, DateFormatUtils.formatMonthDayTime(item.getAddtime() + "000"));
                AppCompatTextView textView = (AppCompatTextView) viewHolder.getView(R.id.price);
                // Amounts with a minus sign keep it and use color_E9022D; all others gain a "+"
                // prefix and use price_green.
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
}
