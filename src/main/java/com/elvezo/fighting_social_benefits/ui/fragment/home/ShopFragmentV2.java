/*
 * Shows one category tab: a single-column list of that category's goods, topped by an optional
 * header image and a group of subcategory tiles. newInstance stores the category id in the
 * arguments. The first loadData copies that id into categoryId and fetches the header once, and
 * every load then requests the current goods page for categoryId. Tapping a subcategory tile
 * overwrites categoryId and refreshes, so the goods list switches to that subcategory while the
 * header and tiles stay as they were. Goods taps are routed by activity_state to a detail screen
 * or a web page, as in ShopFragmentV1.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.ui.activity.goods.GoodsDetailActivity;
import com.elvezo.fighting_social_benefits.ui.base.CommonListFragment;
import com.elvezo.fighting_social_benefits.ui.bean.HomeCatBean;
import com.elvezo.fighting_social_benefits.ui.bean.HomeGoodsBean;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebExplorerActivity;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;
import com.elvezo.fighting_social_benefits.widget.CustomItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.List;

public class ShopFragmentV2 extends CommonListFragment<HomeGoodsBean.ListBean> {
    @BindView(R.id.advRoundedImage)
    RoundedImageView mAdvRoundedImage;
    @BindView(R.id.floatLayout)
    QMUIFloatLayout mFloatLayout;
    /**
     * Empty until the first loadData; afterwards it names the category whose goods are listed, and
     * subcategory taps overwrite it.
     */
    private String categoryId;

    public static ShopFragmentV2 newInstance(String cateId) {
        ShopFragmentV2 fragment = new ShopFragmentV2();
        Bundle bundle = new Bundle();
        // This key must match the one read back in loadData.
        bundle.putString("cate_id", cateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_v2;
    }

    @Override
    protected boolean shouldLazyLoad() {
        return true;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new CustomItemDecoration(getContext(), CustomItemDecoration.LAYOUT_TYPE.VERTICAL_LIST, 0.2f, R.color.line);
    }

    @Override
    public BaseQuickAdapter<HomeGoodsBean.ListBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<HomeGoodsBean.ListBean, BaseViewHolder>(R.layout.item_home_recommend_v2) {
            @Override
            protected void convert(BaseViewHolder helper, HomeGoodsBean.ListBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, HomeGoodsBean.ListBean item) {
                GlideLoader.loadImage(mContext, item.thumb, (ImageView) helper.getView(R.id.iv_banner));
                // The price gets a currency sign in front, and the sales count from getTotalSales
                // gets a fixed text suffix.
                helper.setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_price, "￥" + item.marketprice)
                        .setText(R.id.tv_group_count, item.getTotalSales() + "人付款");
            }
        };
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return false;
    }

    @Override
    public void loadData(final boolean refresh) {
        // the category header is loaded only once, on the first load
        if (TextUtils.isEmpty(categoryId)) {
            categoryId = getArguments().getString("cate_id");
            ShopApi.getHomeCategory(categoryId, new BaseJsonCallback<HomeCatBean>(getContext()) {
                @Override
                public void onSuccess(HomeCatBean info, int id) {
                    if (info == null) return;
                    // The header image is shown only when the response has a url; the tap goes to
                    // info.link, not to info.url.
                    if (!TextUtils.isEmpty(info.url)) {
                        mAdvRoundedImage.setVisibility(View.VISIBLE);
                        mAdvRoundedImage.setOnClickListener(vie -> onBannerClick(info, vie));
                        GlideLoader.loadImage(getContext(), info.url, mAdvRoundedImage);
                    }
                    // Runs whether or not a header image was shown.
                    addNavItems(mFloatLayout, info.list);
                }

                private void onBannerClick(HomeCatBean info, View vie) {
                    AppUtils.handleUrl(getContext(), info.link, "banner");
                }
            });
        }
        // Uses categoryId as set above or by the last subcategory tap, together with the base
        // class's mPage.
        ShopApi.getGoodsByCategory(mPage, categoryId, new BaseJsonCallback<HomeGoodsBean>(getContext()) {
            @Override
            public void onSuccess(HomeGoodsBean info, int id) {
                if (info == null) return;
                setData(refresh, info.list, info.pagesize, false);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Stops the refresh spinner on failure, since setData is not reached.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeGoodsBean.ListBean goodsInfo = (HomeGoodsBean.ListBean) adapter.getItem(position);
        if (goodsInfo == null) return;
        // With a goods_url, "0" opens the detail screen, "1" and "2" open the web explorer, and
        // any other activity_state does nothing; without a url the detail screen opens.
        if (!TextUtils.isEmpty(goodsInfo.goods_url)) {
            switch (goodsInfo.activity_state) {
                case "0":
                    GoodsDetailActivity.startWithId(getContext(), goodsInfo.id);
                    break;
                case "1":
                    X5WebExplorerActivity.startWebExplorer(getContext(), goodsInfo.goods_url);
                    break;
                case "2":
                    X5WebExplorerActivity.startWebExplorer(getContext(), goodsInfo.goods_url);
                    break;
            }
        } else {
            GoodsDetailActivity.startWithId(getContext(), goodsInfo.id);
        }
    }

    private void addNavItems(QMUIFloatLayout navLayout, List<HomeCatBean.ListBean> list) {
        // A null list leaves the layout untouched; an empty one skips the show-and-clear step, so
        // the layout keeps its earlier visibility and tiles.
        if (list == null) return;
        if (list.size() > 0) {
            navLayout.setVisibility(View.VISIBLE);
            navLayout.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {
            HomeCatBean.ListBean catBean = list.get(i);
            View navItem = LayoutInflater.from(getContext()).inflate(R.layout.view_home_nav, null);
            // The id is the tile's index in the response list.
            navItem.setId(i);
            ImageView ivImage = (ImageView) navItem.findViewById(R.id.iv_nav_images);
            GlideLoader.loadImage(getContext(), catBean.thumb, ivImage);
            TextView ivNavText = (TextView) navItem.findViewById(R.id.iv_nav_text);
            ivNavText.setText(catBean.name);
            navItem.setOnClickListener(clicked -> onCategoryClick(catBean, clicked));
            // One fifth of the screen width per tile, e.g. 216 px on a 1080-px screen, giving five
            // tiles per row.
            int spaceX = QMUIDisplayHelper.getScreenWidth(getContext()) / 5;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(spaceX, ViewGroup.LayoutParams.WRAP_CONTENT);
            navLayout.addView(navItem, layoutParams);
        }
    }

    private void onCategoryClick(HomeCatBean.ListBean catBean, View view) {
        // The header is not fetched again because categoryId is no longer empty; only the goods
        // list follows the new id, starting from a refresh.
        categoryId = catBean.id;
        onRefresh();
    }
}
