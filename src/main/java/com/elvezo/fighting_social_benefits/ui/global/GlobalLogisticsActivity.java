/*
 * Keeps LogisticsActivity's display and replaces how its data arrives: the order given to start is
 * read back from the intent, its id goes to the global-mall express query, and on success show
 * renders the result together with the order's express icon.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.activity.order.LogisticsActivity;
import com.elvezo.fighting_social_benefits.ui.bean.LogisticsBean;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalOrderManageBean;

/**
 * 物流信息 of a global-purchase order: its parcel, shown with the order's goods picture, and its tracking steps.
 */
public class GlobalLogisticsActivity extends LogisticsActivity {

    /**
     * The order travels as a Serializable extra under the key "order", which initContentView reads
     * back.
     */
    public static void start(Context context, GlobalOrderManageBean.ListBean order) {
        Intent intent = new Intent(context, GlobalLogisticsActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    @Override
    protected void initContentView(View contentView) {
        // Requires the "order" extra that start puts; a screen opened without it gets a null order
        // here.
        GlobalOrderManageBean.ListBean order = (GlobalOrderManageBean.ListBean) getIntent().getSerializableExtra("order");
        ShopApi.getGpsMallExpress(order.id, new LoadingCallback<LogisticsBean>(context) {
            @Override
            public void onSuccess(LogisticsBean logistics, int id) {
                show(logistics, order.getExpressIcon());
            }
        });
    }
}
