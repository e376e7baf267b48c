/*
 * Shows one promotion's goods in a paged grid, with a banner, a title and a row of child-promotion
 * buttons above it. On the first load the category id is read from the launching intent, and the
 * header data is fetched once. Every load then requests a page of goods for whatever category id
 * is current. Tapping a child button swaps that id and refreshes, so later pages come from the
 * child category while the header stays as first loaded. Tapping a product opens its detail
 * screen.
 */
package com.elvezo.fighting_social_benefits.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsActivitysBean;
import com.elvezo.fighting_social_benefits.ui.bean.HomeGoodsBean;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.List;

/**
 * 活动
 */
public class GoodsActivitysActivity extends CommonListActivity<HomeGoodsBean.ListBean> {

    /**
     * Opens this screen for a category id; loadData reads it back under the same "cateid" key, so
     * the two keys must match.
     */
    public static void start(Context context, String cateid) {
        Intent starter = new Intent(context, GoodsActivitysActivity.class);
        starter.putExtra("cateid", cateid);
        context.startActivity(starter);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The span count is mPageSize, so the grid has as many columns as the page size value.
        return new GridLayoutManager(context, mPageSize);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter<HomeGoodsBean.ListBean, BaseViewHolder> createAdapter() {
        // Each cell fills the home recommendation layout with a thumbnail, the title, and the
        // market price prefixed with ￥, and shows the member-price label only when isMemberprice()
        // is true.
        return new BaseQuickAdapter<HomeGoodsBean.ListBean, BaseViewHolder>(R.layout.item_home_recommend) {
            @Override
            protected void convert(BaseViewHolder helper, HomeGoodsBean.ListBean item) {
                GlideLoader.loadImage(mContext, item.thumb, helper.<ImageView>getView(R.id.iv_banner));
                helper.setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_price, "￥" + item.marketprice)
                        .setVisible(R.id.tv_member_price, item.isMemberprice());
            }
        };
    }

    @Override
    protected void setListeners(RecyclerView mRecyclerView, BaseQuickAdapter<HomeGoodsBean.ListBean, BaseViewHolder> mAdapter) {
        super.setListeners(mRecyclerView, mAdapter);
        // The adapter shows this layout while it holds no items.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, null));
    }

    @Override
    public void loadData(boolean isRefresh) {
        // An empty cateId marks the first load, so the id is taken from the intent and the header
        // request runs. Once cateId is set, later loads skip this block and fetch goods only.
        if (TextUtils.isEmpty(cateId)) {
            cateId = getIntent().getStringExtra("cateid");
            ShopApi.getCategoryActivity(cateId, new LoadingCallback<GoodsActivitysBean>(context) {
                @Override
                public void onResponse(GoodsActivitysBean bean, int id) {
                    // A null body leaves the banner, title and child buttons untouched.
                    if (bean == null) return;
                    showChildrenActs(mFloatLayout, bean.childrenActs);
                    GlideLoader.loadImage(context, bean.act.advimg, ivActsImage);
                    ivActsImage.setOnClickListener(v -> onBannerClick(bean, v));
                    topBar.a(bean.act.name);
                }

                private void onBannerClick(GoodsActivitysBean bean, View view) {
                    AppUtils.handleUrl(context, bean.act.advurl, "banner");
                }
            });
        }
        // Runs on every load, both refresh and next page, for whatever cateId now holds, with
        // mPage as the page number.
        ShopApi.getGoodsBySubCategory(mPage, cateId, new BaseJsonCallback<HomeGoodsBean>(context) {
            @Override
            public void onResponse(HomeGoodsBean bean, int arg1) {
                if (bean == null) return;
                // Passes the caller's isRefresh flag through, together with the page's list and
                // page size.
                setData(isRefresh, bean.list, bean.pagesize, false);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Stops the pull-to-refresh spinner, so a failed request does not leave it
                // running.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_activitys;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.app_name);
    }

    /**
     * This is the current category. It stays empty until the first load reads the intent, and each
     * child-button tap replaces it.
     */
    private String cateId;

    @Override
    public void onItemClick(BaseQuickAdapter cAdapter, View view, int position) {
        HomeGoodsBean.ListBean item = (HomeGoodsBean.ListBean) cAdapter.getItem(position);
        // The null check skips positions for which the adapter returns no item.
        if (item != null)
            GoodsDetailActivity.start(context, item.id);
    }

    @BindView(R.id.iv_acts_image)
    AppCompatImageView ivActsImage;
    @BindView(R.id.floatLayout)
    QMUIFloatLayout mFloatLayout;
    private void showChildrenActs(QMUIFloatLayout layout, List<GoodsActivitysBean.ChildrenActsBean> list) {
        if (list == null) return;
        // Only a non-empty list shows the layout and clears the old buttons; an empty list adds
        // nothing and leaves any earlier buttons in place.
        if (list.size() > 0) {
            layout.setVisibility(View.VISIBLE);
            layout.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {
            GoodsActivitysBean.ChildrenActsBean link = list.get(i);
            View item = LayoutInflater.from(context).inflate(R.layout.view_home_nav, null);
            // Each button's view id is its index in the list.
            item.setId(i);
            ImageView image = item.findViewById(R.id.iv_nav_images);
            GlideLoader.loadImage(context, link.thumb, image);
            TextView textView = item.findViewById(R.id.iv_nav_text);
            textView.setText(link.name);
            item.setOnClickListener(v -> onChildActClick(link, v));
            // Each button is a fifth of the screen width, e.g. 216 px on a 1080 px screen, so five
            // fit per row before the float layout wraps.
            int width = QMUIDisplayHelper.getScreenWidth(context) / 5;
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.addView(item, lp);
        }
    }

    /**
     * Switches the list to the child category and reloads it. Because cateId is now non-empty,
     * loadData fetches goods only, and the banner, title and buttons stay as they were.
     */
    private void onChildActClick(GoodsActivitysBean.ChildrenActsBean bean, View v) {
        cateId = bean.id;
        onRefresh();
    }
}
