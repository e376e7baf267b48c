/*
 * Shows the goods inside one shop group of a managed order, one row each with thumbnail, title,
 * option, price and quantity. It is built with the goods list of a shop group and binds each row
 * through bindGoods.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.OrderManageBean;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;

import java.util.List;

/**
 * 订单管理
 */
public class OrderGoodsListAdapterV3 extends BaseQuickAdapter<OrderManageBean.ListBean.GoodsBeanX.GoodsBean, BaseViewHolder> {
    /**
     * The given list becomes the base adapter's data, which rows are bound from.
     */
    public OrderGoodsListAdapterV3(List<OrderManageBean.ListBean.GoodsBeanX.GoodsBean> data) {
        super(R.layout.layout_order_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderManageBean.ListBean.GoodsBeanX.GoodsBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder holder, OrderManageBean.ListBean.GoodsBeanX.GoodsBean bean) {
        ImageView img = (ImageView) holder.getView(R.id.iv_thumb);
        // The thumbnail is loaded through GlideLoader into the row's ImageView.
        GlideLoader.loadImage(mContext, bean.thumb, img);
        // The option text comes from getOption_name and the price from the price field, e.g. price
        // 9.9 shows ￥9.9 and total 2 shows ×2.
        holder.setText(R.id.tv_title, bean.title)
                .setText(R.id.tv_option_name, bean.getOption_name())
                .setText(R.id.tv_price, "￥" + bean.price)
                .setText(R.id.tv_total, "×" + bean.total);
    }
}
