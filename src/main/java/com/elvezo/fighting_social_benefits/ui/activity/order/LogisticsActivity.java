/*
 * Shows the tracking of one order's parcel. start passes the order as a Serializable extra, and
 * initContentView reads it back. It then asks ShopApi.expressOrder for tracking data using the
 * order's id and sendtype. On success, show fills two lists: a one-row parcel list through
 * ExpressAdapter and a step list with one row per tracking step.
 */
package com.elvezo.fighting_social_benefits.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.adapter.ExpressAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.elvezo.fighting_social_benefits.ui.bean.LogisticsBean;
import com.elvezo.fighting_social_benefits.ui.bean.OrderDetailsBean;
import com.elvezo.fighting_social_benefits.ui.bean.OrderManageBean;

import java.util.Collections;

/**
 * 物流信息: the parcel (carrier, waybill number, the icon the caller put on the order) and its tracking steps. The
 * order's sendtype names the parcel ("0" when the order went as one).
 */
public class LogisticsActivity extends BaseTitleActivity {
    @BindView(R.id.rv_express)
    RecyclerView rvExpress;
    @BindView(R.id.rv_steps)
    RecyclerView rvSteps;

    public static void start(Context context, OrderManageBean.ListBean order) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    public String getTitleText() {
        return "物流信息";
    }

    @Override
    protected void initContentView(View contentView) {
        OrderManageBean.ListBean order = (OrderManageBean.ListBean) getIntent().getSerializableExtra("order");
        // The request starts after the layout is bound, and both lists stay empty until onSuccess
        // calls show. The icon comes from the order passed in, not from the tracking response.
        ShopApi.expressOrder(order.id, order.sendtype, new LoadingCallback<LogisticsBean>(context) {
            @Override
            public void onSuccess(LogisticsBean logistics, int id) {
                show(logistics, order.expressIcon);
            }
        });
    }

    /**
     * Shows the parcel, with the icon the caller has for it, and its tracking steps; nothing when there is no answer.
     */
    protected void show(LogisticsBean logistics, String icon) {
        if (logistics == null) return;
        // The layout managers are set only here, so a null response leaves both lists without a
        // manager and without an adapter.
        rvExpress.setLayoutManager(new LinearLayoutManager(context));
        rvSteps.setLayoutManager(new LinearLayoutManager(context));
        // ExpressAdapter takes ExpressBean rows, so the carrier and waybill number from the
        // response are copied into a new one. Only those two fields and the icon are filled.
        OrderDetailsBean.ExpressBean parcel = new OrderDetailsBean.ExpressBean();
        parcel.expresscom = logistics.expresscom;
        parcel.expresssn = logistics.expresssn;
        parcel.icon = icon;
        // singletonList is fixed-size, so rows cannot be added to or removed from this adapter's
        // list.
        rvExpress.setAdapter(new ExpressAdapter(Collections.singletonList(parcel)));
        rvSteps.setAdapter(new BaseQuickAdapter<LogisticsBean.ListBean, BaseViewHolder>(R.layout.item_logistics, logistics.list) {
            @Override
            protected void convert(BaseViewHolder helper, LogisticsBean.ListBean step) {
                // Each step row shows the step text and its time. setText returns the holder,
                // which lets the two calls chain.
                helper.setText(R.id.tv_step, step.step).setText(R.id.tv_time, step.time);
            }
        });
    }
}
