/*
 * Shows a paged list of records of the "credit1" kind for the signed-in member. BaseListActivity
 * supplies the list, the current pageIndex and loadCachedData. loadData asks ShopApi for one page
 * and passes the raw JSON string, with a type token, to loadCachedData. The adapter from
 * createAdapter then turns each RecordBean into a row with its title, a formatted time and a
 * signed, coloured amount.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseListActivity;
import com.elvezo.fighting_social_benefits.ui.bean.RecordBean;
import com.elvezo.fighting_social_benefits.utils.DateFormatUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.List;

public class IntegralActivity extends BaseListActivity<RecordBean> {

    /**
     * Set by IntegralActivity_ViewBinding from the view with id topbar, so it is null before
     * binding and after unbind.
     */
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    public void initLayout() {
        mTopBar.a("积分记录");
        // The view returned by c() gets a listener that leaves this screen through onBackPressed.
        mTopBar.c().setOnClickListener(view -> goToLogin(view));
    }

    private void goToLogin(View view) {
        onBackPressed();
    }

    @Override
    public void loadData() {
        // The page fetched is whatever pageIndex the base class holds at call time; loadData does
        // not change it.
        ShopApi.getGoldRecords("credit1",pageIndex,new NetErrorCallback() {
            @Override
            public void onSuccess(String response, int id) {
                // The anonymous TypeToken subclass keeps the full List<RecordBean> type, which a
                // plain class literal would lose, so the parser can build the element objects.
                loadCachedData(response, new TypeToken<List<RecordBean>>() {
                });
            }
        });
    }

    @Override
    public BaseQuickAdapter<RecordBean, BaseViewHolder> createAdapter() {
        adapter = new BaseQuickAdapter<RecordBean, BaseViewHolder>(R.layout.item_withdrawals_record) {
            @Override
            protected void convert(BaseViewHolder holder, RecordBean item) {
                holder.setText(R.id.type, item.getTitle())
                        .setText(R.id.time, DateFormatUtils.formatMonthDayTime(item.getAddtime() + "000"));
                AppCompatTextView price_tv = holder.getView(R.id.price);
                // Any "-" in num keeps the text as it is and uses color_E9022D; otherwise a "+" is
                // added and price_green is used, e.g. "5" shows "+5" and "-5" stays "-5".
                if (item.getNum().contains("-")) {
                    price_tv.setText(item.getNum());
                    price_tv.setTextColor(getResources().getColor(R.color.color_E9022D));
                } else {
                    price_tv.setText("+" + item.getNum());
                    price_tv.setTextColor(getResources().getColor(R.color.price_green));
                }

            }
        };
        // The same instance is kept in the base class's adapter field and returned to it.
        return adapter;
    }


}
