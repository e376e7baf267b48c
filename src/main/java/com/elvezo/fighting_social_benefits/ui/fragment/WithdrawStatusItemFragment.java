/*
 * Shows the withdrawal log for one status value, read from the "status" argument, on top of
 * BaseListFragment2 and its inherited adapter and pageNum fields. fetchData waits 200 ms, then
 * asks ShopApi.getWithdrawLog for that status and the current pageNum. It passes the raw response
 * and a WithdrawDetailBean list token to loadCache. The fragment registers with EventBus in
 * initData and unregisters in onDestroy; each MessageTextEvent received in between triggers
 * another fetch on the main thread. Each row shows the price, a time and a date built from the add
 * time, and a colored status label.
 */
package com.elvezo.fighting_social_benefits.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.MessageTextEvent;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseListFragment2;
import com.elvezo.fighting_social_benefits.ui.bean.WithdrawDetailBean;
import com.elvezo.fighting_social_benefits.utils.DateFormatUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawStatusItemFragment extends BaseListFragment2<WithdrawDetailBean> {
    /**
     * Stays 0 when no arguments were set.
     */
    private int status = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_status;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy; between the two, MessageTextEvent posts reach
        // onUpdate.
        EventBus.getDefault().register(this);
    }

    @Override
    public void fetchData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageNum is read when the delayed runnable runs, so it reflects any paging change
                // made during the 200 ms wait.
                ShopApi.getWithdrawLog(status, pageNum, new NetErrorCallback() {
                    @Override
                    public void onSuccess(String response, int code) {
                        TypeToken<List<WithdrawDetailBean>> typeToken = new TypeToken<List<WithdrawDetailBean>>() {
                        };
                        loadCache(response, typeToken);
                    }
                });
            }
        }, 200);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public BaseQuickAdapter<WithdrawDetailBean, BaseViewHolder> createAdapter() {
        // The adapter is stored in the inherited adapter field as well as returned.
        adapter = new BaseQuickAdapter<WithdrawDetailBean, BaseViewHolder>(R.layout.item_withdraw_status) {
            @Override
            protected void convert(BaseViewHolder helper, WithdrawDetailBean item) {
                bindBean(helper, item);
            }

            protected void bindBean(BaseViewHolder helper, WithdrawDetailBean item) {
                // Appending "000" multiplies the add time by 1000 before both formatters see it;
                // for example, "1500000000" becomes "1500000000000".
                helper.setText(R.id.price, item.getPrice())
                        .setText(R.id.time, DateFormatUtils.formatTime(item.getAddtime() + "000"))
                        .setText(R.id.year, DateFormatUtils.formatDate(item.getAddtime() + "000"));
                AppCompatTextView view = helper.getView(R.id.status);
                //-2：已拒绝，-1：已失效，0：未知，1：审核中，2：待打款，3：已打款
                switch (item.getStatus()) {
                    // "-2" and "1" use the same color and differ only in their text.
                    case "-2":
                        view.setTextColor(mContext.getResources().getColor(R.color.color_e3294d));
                        view.setText("已拒绝");
                        break;
                    case "-1":
                        view.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        view.setText("已失效");
                        break;
                    case "0":
                        view.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                        view.setText("未知");//0 未知
                        break;
                    case "1":
                        view.setTextColor(mContext.getResources().getColor(R.color.color_e3294d));
                        view.setText("审核中");
                        break;
                    case "2":
                        view.setTextColor(mContext.getResources().getColor(R.color.color_c8a14b));
                        view.setText("待打款");
                        break;
                    case "3":
                        view.setTextColor(mContext.getResources().getColor(R.color.price_green));
                        view.setText("已打款");
                        break;

                }
            }
        };
        return adapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(MessageTextEvent event) {
        // Fetches again with pageNum as it stands; the page is not reset here.
        fetchData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
