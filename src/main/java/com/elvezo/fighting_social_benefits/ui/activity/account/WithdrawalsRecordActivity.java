/*
 * Shows a paged list of balance records under the withdrawable balance, with buttons to withdraw
 * or to go use the balance. BaseListActivity drives the screen: initLayout fills the header,
 * loadData fetches the page at pageIndex and passes the response to the base class, and
 * createAdapter supplies the row binder that every record goes through.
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
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.base.BaseListActivity;
import com.elvezo.fighting_social_benefits.ui.bean.RecordBean;
import com.elvezo.fighting_social_benefits.utils.DateFormatUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

public class WithdrawalsRecordActivity extends BaseListActivity<RecordBean> {

    @BindView(R.id.title)
    AppCompatTextView title;

    @BindView(R.id.total_price)
    AppCompatTextView total_price;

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
        QMUIStatusBarHelper.translucent(this);

        // The balance text is read from the static ConfigKeys.withdrawableBalance once, when the
        // layout is set up.
        total_price.setText(ConfigKeys.withdrawableBalance);

        title.setText("可提现余额(元)");

        go_withdraw.setText("立即提现");

        go_pay.setText("去使用");
    }

    @Override
    public void loadData() {
        // Requests the records of the "credit2" type for the current pageIndex. The success
        // callback hands the raw string and a List<RecordBean> type token to loadCachedData.
        ShopApi.getGoldRecords(""+"credit2", pageIndex, new NetErrorCallback() {

            @Override
            public void onSuccess(String data, int id) {
                loadCachedData(data, new TypeToken<List<RecordBean>>() {
                });
            }
        });
    }

    @OnClick(R.id.back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.go_withdraw)
    public void go_withdraw() {
        startActivity(new Intent(this, WithdrawActivity.class));
    }

    @OnClick(R.id.go_pay)
    public void go_pay() {
        MainActivity.start(this);
    }

    @Override
    public BaseQuickAdapter<RecordBean, BaseViewHolder> createAdapter() {
         // Stores the adapter in the inherited adapter field as well as returning it.
         adapter = new BaseQuickAdapter<RecordBean, BaseViewHolder>(R.layout.item_withdrawals_record) {

            @Override
            protected void convert(BaseViewHolder helper, RecordBean item) {

                helper.setText(R.id.type,item.getTitle())
                        .setText(R.id.time, DateFormatUtils.formatMonthDayTime(item.getAddtime()+"000"));

                AppCompatTextView price = helper.getView(R.id.price);

                // A num that already contains a minus sign is shown unchanged in the color_E9022D
                // colour, so "-5.00" stays "-5.00". Any other value gets a leading plus and the
                // price_green colour, so "5.00" shows as "+5.00".
                if(item.getNum().contains("-")) {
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
}
