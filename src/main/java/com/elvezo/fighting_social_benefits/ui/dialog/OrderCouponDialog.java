/*
 * Bottom sheet that lists coupons for an order and lets the user apply one. setCoupons replaces
 * the adapter's list. A tap on a row's use button builds an OrderInfoEvent from that coupon, posts
 * it on the default EventBus for its subscribers, and closes the sheet. The event is the sheet's
 * only output; nothing is returned to the caller directly.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.event.OrderInfoEvent;
import com.elvezo.fighting_social_benefits.ui.bean.CouponsBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderCouponDialog extends BottomSheetDialog implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Used to build the list's LinearLayoutManager.
     */
    private Context context;

    private BaseQuickAdapter<CouponsBean, BaseViewHolder> couponAdapter;

    /**
     * setContentView must come before findViewById and initCouponList, which both look up views in
     * this layout.
     */
    public OrderCouponDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
        Window mWindow = getWindow();
        mWindow.setWindowAnimations(R.style.dialog_anim_bottom);
        setContentView(R.layout.dialog_goods_coupon);
        findViewById(R.id.tv_close).setOnClickListener(this::onCloseClick);
        initCouponList();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 初始化优惠券数据
     */
    private void initCouponList() {
        RecyclerView rvCouponList = findViewById(R.id.rv_coupon);
        rvCouponList.setLayoutManager(new LinearLayoutManager(context));
        couponAdapter = new BaseQuickAdapter<CouponsBean, BaseViewHolder>(R.layout.item_coupon) {
            @Override
            protected void convert(BaseViewHolder helper, CouponsBean item) {
                bindCoupon(helper, item);
            }

            // Base texts and the use-button click are set for every coupon, then backtype picks
            // the amount line: backtype 0 with enough 100 and deduct 10 reads "满100减10". backtype
            // must be an integer string; values other than 0, 1 and 2 get only the base texts.
            protected void bindCoupon(BaseViewHolder holder, CouponsBean bean) {
                holder.setText(R.id.tv_couponname, bean.couponname)
                        .setText(R.id.tv_time, bean.getTimeSection())
                        .setText(R.id.tv_immediate, "立即使用")
                        .addOnClickListener(R.id.tv_immediate);
                // Types 0 and 1 pass opposite setGone flags to tv_money_left and tv_money_right,
                // true for the left view with type 0 and for the right view with type 1.
                if (Integer.parseInt(bean.backtype) == 0) {
                    holder.setText(R.id.tv_enough, "满" + bean.enough + "减" + bean.deduct);
                    holder.setText(R.id.tv_money, bean.backmoney);
                    holder.setGone(R.id.tv_money_left, true);
                    holder.setGone(R.id.tv_money_right, false);
                } else if (Integer.parseInt(bean.backtype) == 1) {
                    holder.setText(R.id.tv_enough, "满" + bean.enough + "可用");
                    holder.setText(R.id.tv_money, bean.backmoney);
                    holder.setGone(R.id.tv_money_right, true);
                    holder.setGone(R.id.tv_money_left, false);
                } else if (Integer.parseInt(bean.backtype) == 2) {
                    holder.setText(R.id.tv_enough, "满" + bean.enough + "返" + bean.backmoney);
                    // When several are filled, credit wins over red packet, which wins over cash;
                    // in this branch only tv_money_left's flag changes.
                    if (!TextUtils.isEmpty(bean.backcredit)) {
                        // 返积分
                        holder.setText(R.id.tv_money, bean.backcredit);
                        holder.setGone(R.id.tv_money_left, false);
                    } else if (!TextUtils.isEmpty(bean.backredpack)) {
                        // 返红包
                        holder.setText(R.id.tv_money, bean.backredpack);
                        holder.setGone(R.id.tv_money_left, true);
                    } else {
                        // 返现
                        holder.setText(R.id.tv_money, bean.backmoney);
                        holder.setGone(R.id.tv_money_left, true);
                    }
                }
            }
        };
        rvCouponList.setAdapter(couponAdapter);
        // The empty view is attached to the list's parent and is shown while the data is empty.
        couponAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) rvCouponList.getParent());
        couponAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Replaces the whole list rather than appending to it.
     */
    public void setCoupons(@Nullable List<CouponsBean> data) {
        if (couponAdapter != null) {
            couponAdapter.setNewData(data);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CouponsBean coupon = couponAdapter.getData().get(position);
        if (coupon != null) {
            OrderInfoEvent orderInfoEvent =
                    new OrderInfoEvent(coupon.id, coupon.couponname, Integer.parseInt(coupon.limitdiscounttype),
                            Integer.parseInt(coupon.backtype), coupon.deduct, coupon.discount);
            EventBus.getDefault().post(orderInfoEvent);
            dismiss();
        }
    }
}
