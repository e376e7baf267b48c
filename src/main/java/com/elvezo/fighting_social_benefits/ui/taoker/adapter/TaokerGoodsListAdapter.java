package com.elvezo.fighting_social_benefits.ui.taoker.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.taoker.bean.TaokerGoodsBean;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;

/**
 * Taoker goods shown as grid cards or list rows, by each item's type. Both rows bind the same
 * ids.
 */
public class TaokerGoodsListAdapter extends BaseMultiItemQuickAdapter<TaokerGoodsBean.ListBean, BaseViewHolder> {

    public TaokerGoodsListAdapter() {
        // Starts with no data; items are supplied later by the list screen.
        super(null);
        // Type values select the row layout. Both layouts must contain every id that convert sets,
        // since convert does not check the type.
        addItemType(TaokerGoodsBean.ListBean.TYPE_GRID, R.layout.item_taoker_home_grid);
        addItemType(TaokerGoodsBean.ListBean.TYPE_LIST, R.layout.item_taoker_home_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaokerGoodsBean.ListBean item) {
        // iv_pict_url must be an ImageView in both layouts, or the cast throws.
        GlideLoader.loadImage(mContext, item.pict_url, (ImageView) helper.getView(R.id.iv_pict_url));
        // A null amount prints as "null" through string concatenation, for example "null券".
        helper.setText(R.id.tv_title, item.getSimplifySpanTitle())
                .setText(R.id.tv_coupon_price, "￥" + item.coupon_zk_money)
                .setText(R.id.tv_wap_price, "原价：￥" + item.zk_final_price_wap)
                .setText(R.id.rb_recommendmoney, "分享得" + item.recommendmoney)
                .setText(R.id.rb_createordermoney, "下单赚" + item.createordermoney)
                .setText(R.id.tv_coupon_money, item.coupon_money + "券");
    }

    /**
     * Switches every item between the grid and the list row and redraws.
     */
    public void toggleItemTypes() {
        // Before any data has been set, there is nothing to toggle.
        if (mData == null) {
            return;
        }
        for (TaokerGoodsBean.ListBean item : mData) {
            // Null items are skipped. Every other item flips to the opposite type.
            if (item != null) {
                item.setItemType(item.getItemType() == TaokerGoodsBean.ListBean.TYPE_GRID
                        ? TaokerGoodsBean.ListBean.TYPE_LIST : TaokerGoodsBean.ListBean.TYPE_GRID);
            }
        }
        // The whole list is redrawn, since every row may have changed layout.
        notifyDataSetChanged();
    }
}
