/*
 * Shows the user's collected goods as a paged vertical list. loadData fetches the page numbered by
 * the inherited mPage through ShopApi.getCollection and passes the list and page size to setData.
 * Each row is filled by the adapter from createAdapter. Tapping a row opens
 * TaokerGoodsDetailsActivity with that item's num_iid and tk_rate.
 */
package com.elvezo.fighting_social_benefits.ui.taoker;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity;
import com.elvezo.fighting_social_benefits.ui.taoker.bean.TaokerGoodsBean;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;

public class TaokerCollectActivity extends CommonListActivity<TaokerGoodsBean.ListBean> {

    /**
     * Holds the last tapped row. It is set in onItemClick and read only there.
     */
    private TaokerGoodsBean.ListBean clickedItem = null;

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter<TaokerGoodsBean.ListBean, BaseViewHolder> createAdapter() {
        // Rows reuse the Taoker home list layout, so every view id bound below must exist in
        // item_taoker_home_list.
        return new BaseQuickAdapter<TaokerGoodsBean.ListBean, BaseViewHolder>(R.layout.item_taoker_home_list) {
            @Override
            protected void convert(BaseViewHolder helper, TaokerGoodsBean.ListBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, TaokerGoodsBean.ListBean item) {
                // Prices get a leading yuan sign and the coupon amount gets a trailing label.
                // Fields are joined by string concatenation, so a null field shows as the text
                // null.
                GlideLoader.loadImage(mContext, item.pict_url, (ImageView) helper.getView(R.id.iv_pict_url));
                helper.setText(R.id.tv_title, item.getSimplifySpanTitle())
                        .setText(R.id.tv_coupon_price, "￥" + item.coupon_zk_money)
                        .setText(R.id.tv_wap_price, "￥" + item.zk_final_price_wap)
                        .setText(R.id.rb_recommendmoney, "分享得" + item.recommendmoney)
                        .setText(R.id.rb_createordermoney, "下单赚" + item.createordermoney)
                        .setText(R.id.tv_coupon_money, item.coupon_money + "券");
            }
        };
    }

    @Override
    public void loadData(final boolean loadMore) {
        // loadMore is passed unchanged to setData, together with the list and page size from the
        // response.
        ShopApi.getCollection(mPage, new LoadingCallback<TaokerGoodsBean>(context) {
            @Override
            public void parseNetworkResponse(TaokerGoodsBean response, int id) {
                // A null body leaves the list as it is, because setData is never called.
                if (response == null) {
                    return;
                }
                setData(loadMore, response.list, response.pagesize, true);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    public String getTitleText() {
        return "我的收藏";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The null check skips navigation when the adapter has no item at the tapped position.
        clickedItem = (TaokerGoodsBean.ListBean) adapter.getItem(position);
        if (clickedItem != null) {
            TaokerGoodsDetailsActivity.start(context,clickedItem.num_iid,clickedItem.tk_rate);
        }
    }
}
