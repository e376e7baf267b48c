/*
 * Lists the goods of one order: each GoodsBean shows a thumbnail, title, yuan-prefixed price and
 * quantity, with the option-name line always hidden.
 */
package com.elvezo.fighting_social_benefits.ui.global.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalOrderManageBean;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;

import java.util.List;

public class GlobalGoodsListAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (GlobalOrderManageBean.ListBean.GoodsBean) o);
    }

    /**
     * The given list becomes the adapter's data, so rows appear without a later data call.
     */
    public GlobalGoodsListAdapter(List data) {
        super(R.layout.layout_order_goods_list, data);
    }

    protected void bindItem(BaseViewHolder holder, GlobalOrderManageBean.ListBean.GoodsBean bean) {
        GlideLoader.loadImage(mContext, bean.mainImages, (ImageView) holder.getView(R.id.iv_thumb));
        // The quantity is written as a multiplication sign plus total, so a total of 2 shows as
        // "×2".
        holder.setText(R.id.tv_title, bean.skuName)
                .setText(R.id.tv_price_current, "￥" + bean.price)
                .setText(R.id.tv_total, "×" + bean.total)
                .setGone(R.id.tv_option_name, false);
    }

}
