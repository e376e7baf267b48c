/*
 * Shows each goods item linked to a post as a row with its picture, its title and its market
 * price.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsBean;

/**
 * 动态详情里关联的商品：图片、名称和价格
 */
public class CircleGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public CircleGoodsAdapter() {
        super(R.layout.item_circle_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        // Bean fields are read directly, and the price is not formatted, so "59.9" shows as
        // "￥59.9".
        helper.setText(R.id.tv_good_name, item.title)
                .setText(R.id.tv_good_price, "￥" + item.marketprice);
        // The loading placeholder stays in place until the thumb image arrives.
        Glide.with(mContext).load(item.thumb)
                .apply(new RequestOptions().placeholder(R.mipmap.img_loading)).into((ImageView) helper.getView(R.id.iv_good));
    }
}
