/*
 * Shows goods in one of two layouts, chosen per item by its item type: 1 for the grid layout and 0
 * for the list layout, both registered in the constructor. Each layout is bound the same way, with
 * image, title, price, origin and member price, hiding origin and member price when the bean
 * reports them absent. toggleItemType flips each bean's type and redraws, so rows are rebuilt with
 * the other layout.
 */
package com.elvezo.fighting_social_benefits.ui.global.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalGoodsBean;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;

public class GlobalGoodListAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (GlobalGoodsBean) o);
    }

    // Item type 1 is the grid layout, 0 the list layout
    public GlobalGoodListAdapter() {
        // Starts without items; they are supplied later through the adapter's data methods.
        super(null);
        addItemType(1, R.layout.item_global_grid);
        addItemType(0, R.layout.item_global_list);
    }

    protected void bindItem(BaseViewHolder holder, GlobalGoodsBean bean) {
        // Both branches set the same view ids, so each layout must contain iv_banner, tv_title,
        // tv_price_current, tv_originName and tv_member_price.
        switch (holder.getItemViewType()) {
            case 1:
                GlideLoader.loadImage(mContext, bean.mainImages,
                        (ImageView) holder.getView(R.id.iv_banner));
                // Prices get a yuan sign prefix; the member-price label is shown only when
                // isMemberprice is true, and the origin only when isOriginName is true.
                holder.setText(R.id.tv_title, bean.skuName)
                        .setText(R.id.tv_price_current, "￥" + bean.price)
                        .setText(R.id.tv_originName, bean.originName)
                        .setText(R.id.tv_member_price, "会员价:￥" + bean.memberprice)
                        .setVisible(R.id.tv_member_price, bean.isMemberprice())
                        .setVisible(R.id.tv_originName, bean.isOriginName());
                break;
            case 0:
                GlideLoader.loadImage(mContext, bean.mainImages,
                        (ImageView) holder.getView(R.id.iv_banner));
                holder.setText(R.id.tv_title, bean.skuName)
                        .setText(R.id.tv_price_current, "￥" + bean.price)
                        .setText(R.id.tv_originName, bean.originName)
                        .setText(R.id.tv_member_price, "会员价:￥" + bean.memberprice)
                        .setVisible(R.id.tv_member_price, bean.isMemberprice())
                        .setVisible(R.id.tv_originName, bean.isOriginName());
                break;
        }
    }

    // Switches every item between grid and list layout
    public void toggleItemType() {
        // With no data list, nothing is toggled and no redraw happens.
        if (mData != null) {
            for (int index = 0; index < mData.size(); index++) {
                GlobalGoodsBean bean = (GlobalGoodsBean) getItem(index);
                if (bean != null) {
                    // Any type other than 1 becomes 1, so after a toggle every item is 0 or 1; a
                    // mixed list [1, 0] becomes [0, 1].
                    if (bean.getItemType() == 1) {
                        bean.setItemType(0);
                    } else {
                        bean.setItemType(1);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

}
