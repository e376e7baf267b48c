/*
 * Shows the goods of an order being confirmed, one row each with thumbnail, title, option, price
 * and quantity. The list is given at construction and bound row by row through bindGoods.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.OrderConfirmBean;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;

import java.util.List;

/**
 * 订单确认
 */
public class OrderGoodsListAdapterV2 extends BaseQuickAdapter<OrderConfirmBean.GoodsLvBean.GoodsBean, BaseViewHolder> {
    /**
     * The given list becomes the base adapter's data, which rows are bound from.
     */
    public OrderGoodsListAdapterV2(List<OrderConfirmBean.GoodsLvBean.GoodsBean> data) {
        super(R.layout.layout_order_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderConfirmBean.GoodsLvBean.GoodsBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder holder, OrderConfirmBean.GoodsLvBean.GoodsBean bean) {
        ImageView img = (ImageView) holder.getView(R.id.iv_thumb);
        // The thumbnail goes through GlideLoader rather than Glide directly.
        GlideLoader.loadImage(mContext, bean.thumb, img);
        // The price gets a ￥ prefix and the quantity a × prefix, e.g. total 3 shows ×3; the option
        // text comes from getOptiontitle.
        holder.setText(R.id.tv_title, bean.title)
                .setText(R.id.tv_option_name, bean.getOptiontitle())
                .setText(R.id.tv_price, "￥" + bean.marketprice)
                .setText(R.id.tv_total, "×" + bean.total);
    }
}
