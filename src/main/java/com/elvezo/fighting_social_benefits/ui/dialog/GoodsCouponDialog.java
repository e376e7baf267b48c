/*
 * Bottom sheet that lists a product's coupons, each with a claim button. The constructor sets the
 * animation and layout, hooks up the close view and builds the adapter, so setCoupons can be
 * called right after construction to supply data and to register this dialog as the child-click
 * listener. Tapping a claim button sends that coupon's id to ShopApi.payGoodsDetail and shows the
 * server's message when the response status is 1002.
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
import android.view.Window;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsDetailBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCouponDialog extends BottomSheetDialog implements BaseQuickAdapter.OnItemChildClickListener {

    private Context context;
    private BaseQuickAdapter<GoodsDetailBean.CouponBean, BaseViewHolder> couponAdapter;

    public GoodsCouponDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialog_anim_bottom);
        this.setContentView(R.layout.dialog_goods_coupon);

        this.findViewById(R.id.tv_close).setOnClickListener(this::onCloseClicked);

        initCouponList();
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void initCouponList() {
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_coupon);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is stored in couponAdapter inside setAdapter so that setCoupons can reach it
        // later.
        rv.setAdapter(couponAdapter = new BaseQuickAdapter<GoodsDetailBean.CouponBean, BaseViewHolder>(R.layout.item_coupon) {
            @Override
            protected void convert(BaseViewHolder holder, GoodsDetailBean.CouponBean item) {
                bindCouponItem(holder, item);
            }

            protected void bindCouponItem(BaseViewHolder holder, GoodsDetailBean.CouponBean item) {
                holder.setText(R.id.tv_couponname, item.couponname)
                        .setText(R.id.tv_time, item.getTimeSection())
                        .setText(R.id.tv_immediate, "立即领取")
                        .addOnClickListener(R.id.tv_immediate);
                // backtype is parsed at each check and must be a numeric string; a null or
                // non-numeric value throws NumberFormatException. Values other than 0, 1 and 2 set
                // only the name, time and button text.
                if (Integer.parseInt(item.backtype) == 0) {//减
                    // Example: enough "100" and deduct "20" give "满100减20". tv_money shows
                    // backmoney with the left marker visible and the right one gone, because
                    // setGone(id, true) shows a view.
                    holder.setText(R.id.tv_enough, "满" + item.enough + "减" + item.deduct);
                    holder.setText(R.id.tv_money, item.backmoney);
                    holder.setGone(R.id.tv_money_left, true);
                    holder.setGone(R.id.tv_money_right, false);
                } else if (Integer.parseInt(item.backtype) == 1) {
                    holder.setText(R.id.tv_enough, "满" + item.enough + "可用");
                    holder.setText(R.id.tv_money, item.backmoney);
                    holder.setGone(R.id.tv_money_right, true);
                    holder.setGone(R.id.tv_money_left, false);
                } else if (Integer.parseInt(item.backtype) == 2) {
                    holder.setText(R.id.tv_enough, "满" + item.enough + "返" + item.backmoney);
                    // The amount falls back from backcredit to backredpack to backmoney; only the
                    // credit case hides tv_money_left.
                    if (!TextUtils.isEmpty(item.backcredit)) {
                        holder.setText(R.id.tv_money, item.backcredit);
                        holder.setGone(R.id.tv_money_left, false);
                    } else if (!TextUtils.isEmpty(item.backredpack)) {
                        holder.setText(R.id.tv_money, item.backredpack);
                        holder.setGone(R.id.tv_money_left, true);
                    } else {
                        holder.setText(R.id.tv_money, item.backmoney);
                        holder.setGone(R.id.tv_money_left, true);
                    }
                }
            }
        });
    }

    public void setCoupons(@Nullable List<GoodsDetailBean.CouponBean> coupons) {
        // The click listener is attached here, not in the constructor, so claim taps are handled
        // only after the first call.
        if (couponAdapter != null) {
            couponAdapter.setOnItemChildClickListener(this);
            couponAdapter.setNewData(coupons);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position indexes the adapter's current data; a null item sends nothing.
        GoodsDetailBean.CouponBean bean = (GoodsDetailBean.CouponBean) adapter.getItem(position);
        if (bean != null) {
            ShopApi.payGoodsDetail(bean.id, new LoadingCallback<String>(getContext()) {
                @Override
                public void onSuccess(String data, int totalNum) {
                    try {
                        // The reply is parsed as JSON with an int status. Only 1002 gives
                        // feedback, by showing its message, and other statuses pass silently; a
                        // missing key or bad JSON is printed, not shown.
                        JSONObject object = new JSONObject(data);
                        int status = object.getInt("status");
                        if (status == 1002) {
                            ToastUtils.showShort(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
