/*
 * Shows a paged list of goods found either by search keywords or by a category, with a switch
 * between grid and list layouts and sort buttons for coupon, sales and price. The starter methods
 * put the filter into the intent, and getTitleText copies it into fields that loadData later sends
 * to ShopApi.getTaobaoGoods along with the page number and the three sort strings. After any sort
 * click, exactly one sort string is "1" or "2" and the other two are empty. Each sort click then
 * calls onRefresh. The layout mode is held as a "0"/"1" tag on the toggle icon, which loadData
 * reads to set the item type of newly loaded items.
 */
package com.elvezo.fighting_social_benefits.ui.taoker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity;
import com.elvezo.fighting_social_benefits.ui.taoker.adapter.TaokerGoodsListAdapter;
import com.elvezo.fighting_social_benefits.ui.taoker.bean.TaokerGoodsBean;

public class TaokerGoodsListActivity extends CommonListActivity<TaokerGoodsBean.ListBean> {

    @BindView(R.id.iv_list_to_grid)
    AppCompatImageView ivListToGrid;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_sort_default)
    AppCompatTextView tvSortDefault;
    @BindView(R.id.tv_sort_coupon)
    AppCompatTextView tvSortCoupon;
    @BindView(R.id.tv_sort_sales)
    AppCompatTextView tvSortSales;
    @BindView(R.id.tv_sort_price)
    AppCompatTextView tvSortPrice;

    private TaokerGoodsListAdapter adapter;
    private String keywords;
    private String title;
    private String typeId;
    private String typeName;
    // sort orders: "1" ascending, "2" descending, "" none
    private String couponSort;
    private String salesSort;
    private String priceSort;
    /**
     * True means the last click on this button chose "1". The next click on the same button picks
     * "2" and clears the flag. Clicking another button does not reset this flag, so the coupon
     * button goes coupon → sales → coupon as "1" then "2".
     */
    private boolean couponToggled = false;
    private boolean salesToggled = false;
    private boolean priceToggled = false;

    /**
     * The "keywords" extra is checked first in getTitleText, so this filter wins if both kinds of
     * extra are present.
     */
    public static void startWithKeywords(Context context, String keywords) {
        Intent intent = new Intent(context, TaokerGoodsListActivity.class);
        intent.putExtra("keywords", keywords);
        context.startActivity(intent);
    }

    /**
     * The extra key "typeid" is all lower case, and it must match the key that getTitleText reads
     * back.
     */
    public static void startWithCategory(Context context, String title, String typeId, String typeName) {
        Intent intent = new Intent(context, TaokerGoodsListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("typeid", typeId);
        intent.putExtra("typeName", typeName);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The span count is mPageSize, the same value listToGrid uses when it switches back to
        // grid mode.
        return new GridLayoutManager(context, mPageSize);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return newGoodsAdapter();
    }

    /**
     * Keeps the adapter in a field so listToGrid can call toggleItemTypes on it without a cast.
     */
    public TaokerGoodsListAdapter newGoodsAdapter() {
        adapter = new TaokerGoodsListAdapter();
        return adapter;
    }

    @Override
    public void loadData(boolean pullRefresh) {
        // The sort strings are null until a sort button is first clicked, and keywords, typeId and
        // typeName stay null until getTitleText has assigned them.
        ShopApi.getTaobaoGoods(mPage, priceSort, salesSort, couponSort, keywords, typeId, typeName, new BaseJsonCallback<TaokerGoodsBean>(context) {
            @Override
            public void onSuccess(TaokerGoodsBean respBase, int id) {
                if (respBase == null) {
                    return;
                }
                // Sets each new item's type from the current mode tag, "0" for grid or "1" for
                // list, so a page loaded after a switch matches the layout already on screen.
                respBase.initItemType(ivListToGrid.getTag(R.id.key_to_tag).toString());
                // pullRefresh is passed through unchanged, and the page size comes from the
                // response's psize.
                setData(pullRefresh, respBase.list, respBase.psize, false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_taoker_goods_list;
    }

    @Override
    public String getTitleText() {
        // A keywords search returns the keywords as the title. A category returns its title and
        // also stores typeId and typeName. With neither extra, the title falls back to the app
        // name.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("keywords")) {
            keywords = bundle.getString("keywords");
            return keywords;
        } else if (bundle.containsKey("title")) {
            title = bundle.getString("title");
            typeId = bundle.getString("typeid");
            typeName = bundle.getString("typeName");
            return title;
        }
        return getString(R.string.app_name);
    }

    @Override
    protected void setListeners(RecyclerView mRecyclerView, BaseQuickAdapter<TaokerGoodsBean.ListBean, BaseViewHolder> mAdapter) {
        super.setListeners(mRecyclerView, mAdapter);
        // The empty view is inflated into the RecyclerView's parent, so it is laid out beside the
        // list.
        mAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent());
        // Starts in grid mode, which matches the GridLayoutManager from createLayoutManager.
        ivListToGrid.setTag(R.id.key_to_tag, "0");
    }

    @OnClick(R.id.iv_list_to_grid)
    public void listToGrid(AppCompatImageView targetView) {
        // Tag "0" means grid and "1" means list. Starting from "0", a click sets "1", shows the
        // icon_liebiao image, installs a LinearLayoutManager and toggles the adapter's item types.
        // Any other tag value does nothing.
        String currViewTag = targetView.getTag(R.id.key_to_tag).toString();
        switch (currViewTag) {
            case "1":
                targetView.setTag(R.id.key_to_tag, "0");
                targetView.setImageResource(R.mipmap.icon_kapian);
                // Every switch builds a new layout manager rather than reusing the old one.
                mRecyclerView.setLayoutManager(new GridLayoutManager(context, mPageSize));
                adapter.toggleItemTypes();
                break;
            case "0":
                targetView.setTag(R.id.key_to_tag, "1");
                targetView.setImageResource(R.mipmap.icon_liebiao);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                adapter.toggleItemTypes();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter adapter hides the field of the same name. Here it is the base adapter
        // passed in by the click callback.
        TaokerGoodsBean.ListBean entity = (TaokerGoodsBean.ListBean) adapter.getItem(position);
        if (entity == null) {
            return;
        }
        TaokerGoodsDetailsActivity.start(context, entity.num_iid, entity.tk_rate);
    }

    @OnClick(R.id.tv_sort_default)
    public void salesDefault(AppCompatTextView targetView) {
        // Resets all three sort strings to "" but leaves the toggle flags alone, so the next
        // coupon, sales or price click goes on from where that button's flag was left.
        tvSortDefault.setTextColor(getResources().getColor(R.color.color_333333));
        tvSortCoupon.setTextColor(getResources().getColor(R.color.color_999999));
        tvSortSales.setTextColor(getResources().getColor(R.color.color_999999));
        tvSortPrice.setTextColor(getResources().getColor(R.color.color_999999));
        setDrawableRight(tvSortCoupon, R.mipmap.icon_moren);
        setDrawableRight(tvSortSales, R.mipmap.icon_moren);
        setDrawableRight(tvSortPrice, R.mipmap.icon_moren);
        couponSort = "";
        salesSort = "";
        priceSort = "";
        onRefresh();
    }

    @OnClick(R.id.tv_sort_coupon)
    public void salesCoupon(AppCompatTextView targetView) {
        tvSortDefault.setTextColor(getResources().getColor(R.color.color_999999));
        tvSortCoupon.setTextColor(getResources().getColor(R.color.color_333333));
        tvSortSales.setTextColor(getResources().getColor(R.color.color_999999));
        tvSortPrice.setTextColor(getResources().getColor(R.color.color_999999));
        // Only the clicked button gets an icon_daoxu or icon_shunxu image. The other two sort
        // buttons go back to icon_moren, matching their sort strings being cleared.
        if (couponToggled) {
            couponToggled = false;
            setDrawableRight(targetView, R.mipmap.icon_daoxu);
            setDrawableRight(tvSortSales, R.mipmap.icon_moren);
            setDrawableRight(tvSortPrice, R.mipmap.icon_moren);
            couponSort = "2";
            salesSort = "";
            priceSort = "";
        } else {
            couponToggled = true;
            setDrawableRight(targetView, R.mipmap.icon_shunxu);
            setDrawableRight(tvSortSales, R.mipmap.icon_moren);
            setDrawableRight(tvSortPrice, R.mipmap.icon_moren);
            couponSort = "1";
            salesSort = "";
            priceSort = "";
        }
        onRefresh();
    }

    @OnClick(R.id.tv_sort_sales)
    public void salesSales(AppCompatTextView targetView) {
        tvSortDefault.setTextColor(getResources().getColor(R.color.color_999999));
        tvSortCoupon.setTextColor(getResources().getColor(R.color.color_999999));
        tvSortSales.setTextColor(getResources().getColor(R.color.color_333333));
        tvSortPrice.setTextColor(getResources().getColor(R.color.color_999999));
        // Same pattern as the coupon handler: true sends "2", false sends "1", and the other sort
        // strings are cleared.
        if (salesToggled) {
            salesToggled = false;
            setDrawableRight(tvSortCoupon, R.mipmap.icon_moren);
            setDrawableRight(targetView, R.mipmap.icon_daoxu);
            setDrawableRight(tvSortPrice, R.mipmap.icon_moren);
            couponSort = "";
            salesSort = "2";
            priceSort = "";
        } else {
            salesToggled = true;
            setDrawableRight(tvSortCoupon, R.mipmap.icon_moren);
            setDrawableRight(targetView, R.mipmap.icon_shunxu);
            setDrawableRight(tvSortPrice, R.mipmap.icon_moren);
            couponSort = "";
            salesSort = "1";
            priceSort = "";
        }
        onRefresh();
    }

    @OnClick(R.id.tv_sort_price)
    public void salesPrice(AppCompatTextView targetView) {
        tvSortDefault.setTextColor(getResources().getColor(R.color.color_999999));
        tvSortCoupon.setTextColor(getResources().getColor(R.color.color_999999));
        tvSortSales.setTextColor(getResources().getColor(R.color.color_999999));
        tvSortPrice.setTextColor(getResources().getColor(R.color.color_333333));
        // Same pattern for price: the flag alternates the order between "1" and "2" on each click
        // of this button.
        if (priceToggled) {
            priceToggled = false;
            setDrawableRight(tvSortCoupon, R.mipmap.icon_moren);
            setDrawableRight(tvSortSales, R.mipmap.icon_moren);
            setDrawableRight(targetView, R.mipmap.icon_daoxu);
            couponSort = "";
            salesSort = "";
            priceSort = "2";
        } else {
            priceToggled = true;
            setDrawableRight(tvSortCoupon, R.mipmap.icon_moren);
            setDrawableRight(tvSortSales, R.mipmap.icon_moren);
            setDrawableRight(targetView, R.mipmap.icon_shunxu);
            couponSort = "";
            salesSort = "";
            priceSort = "1";
        }
        onRefresh();
    }

}
