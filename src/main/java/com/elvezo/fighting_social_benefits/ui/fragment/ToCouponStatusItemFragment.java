/*
 * Shows one page of conversion-ticket log entries, filtered by a status code given at creation, as
 * a vertical list. The status arrives through newInstance's arguments bundle and is read back in
 * onCreate. It is then sent with the base class's pageNum on each fetchData request, and the JSON
 * reply goes to the base class's loadCache with a list type token. The fragment registers with the
 * default EventBus in initData and unregisters in onDestroy; while registered, any
 * MessageTextEvent triggers a fresh fetch.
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
import com.elvezo.fighting_social_benefits.ui.base.BaseListFragment3;
import com.elvezo.fighting_social_benefits.ui.bean.WithdrawDetailBean;
import com.elvezo.fighting_social_benefits.utils.DateFormatUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToCouponStatusItemFragment extends BaseListFragment3<WithdrawDetailBean> {


    /**
     * Stays 0 when the fragment has no arguments bundle; otherwise it holds the value newInstance
     * stored under "status".
     */
    private int status = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.status = getArguments().getInt("status");
        }
    }

    /**
     * Keeps the status in the arguments bundle rather than a constructor parameter, because
     * Android restores a fragment's arguments when it re-creates the fragment.
     */
    public static ToCouponStatusItemFragment newInstance(int status) {
        ToCouponStatusItemFragment fragment = new ToCouponStatusItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_status;
    }


    @Override
    public void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void fetchData() {

        // The request is posted 200 ms later on a Handler bound to the calling thread's Looper, so
        // the network call starts outside the caller's current frame.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ShopApi.getConversionTicketLog(status, pageNum, new NetErrorCallback() {
                    @Override
                    public void onResponse(String result, int id) {
                        loadCache(result, new TypeToken<List<WithdrawDetailBean>>() {
                        });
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
        adapter = new BaseQuickAdapter<WithdrawDetailBean, BaseViewHolder>(R.layout.item_withdraw_status) {
            @Override
            protected void convert(BaseViewHolder helper, WithdrawDetailBean item) {
                // Appending "000" to addtime scales its text by 1000 before the time and date
                // formatters see it; for example, 1600000000 becomes "1600000000000".
                helper.setText(R.id.price, item.getPrice())
                        .setText(R.id.time, DateFormatUtils.formatTime(item.getAddtime() + "000"))
                        .setText(R.id.year, DateFormatUtils.formatDate(item.getAddtime() + "000"));
                AppCompatTextView tv_status = helper.getView(R.id.status);
                // Status "1", "2" and "3" map to pending, redeemed and invalid labels, each with
                // its own color; any other value matches no case, so a recycled row keeps the text
                // and color it last showed.
                switch (item.getStatus()) {
                    case "1":
                        tv_status.setTextColor(mContext.getResources().getColor(R.color.color_e3294d));
                        tv_status.setText("待兑换");
                        break;
                    case "2":
                        tv_status.setTextColor(mContext.getResources().getColor(R.color.color_ff5407));
                        tv_status.setText("已兑换");
                        break;
                    case "3":
                        tv_status.setTextColor(mContext.getResources().getColor(R.color.price_green));
                        tv_status.setText("无效");
                        break;
                }
            }
        };
        return adapter;
    }

    /**
     * Runs on the main thread and re-runs fetchData with the same status and the current pageNum.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(MessageTextEvent event) {
        fetchData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
