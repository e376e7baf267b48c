/*
 * Shows the first shop tab: a two-column grid of recommended goods under a header with two banners
 * and three groups of navigation tiles. createAdapter inflates the header and stores its banner
 * and layout fields, and the callbacks in loadData fill those fields, so the header must exist
 * before any slideshow response arrives. Each load sends four getSlideshow requests, with
 * arguments 1, 3, 4 and 5, plus one request for the current page of recommended goods. onResume
 * triggers a refresh, so the whole screen is fetched again every time it returns to view. Banner
 * and tile taps go to AppUtils.handleUrl with a source tag, while goods taps open a detail screen
 * or a web page.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.home;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.ui.activity.goods.GoodsDetailActivity;
import com.elvezo.fighting_social_benefits.ui.base.CommonListFragment;
import com.elvezo.fighting_social_benefits.ui.bean.AdvBean;
import com.elvezo.fighting_social_benefits.ui.bean.HomeGoodsBean;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebExplorerActivity;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.utils.glide.GlideImageLoaderG2;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.a.b;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ShopFragmentV1 extends CommonListFragment<HomeGoodsBean.ListBean> {

    /**
     * Header views, assigned only in createHeaderView and null before it runs.
     */
    private XBanner advBanner;
    private Banner topBanner;
    private QMUIFloatLayout navLayout,navLayout2,navLayout3;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_v1;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so all five requests in loadData are sent
        // again each time.
        onRefresh();
    }

    @Override
    public void loadData(final boolean refresh) {
        // Each response replaces the banner's data and its click listener, and the listener
        // indexes into this same response list.
        ShopApi.getSlideshow(1, new BaseJsonCallback<List<AdvBean>>(getContext()) {
            @Override
            public void onSuccess(final List<AdvBean> list, int id) {
                if (list == null) return;
                advBanner.a(new XBanner.c() {
                    @Override
                    public void a(XBanner banner, Object model, View view, int position) {
                        // model is one of the wrapper objects built below, whose a() returns the
                        // item's thumb URL.
                        String url = (String) ((b) model).a();
                        // Draws the image with 15-pixel rounded corners; the cast assumes the
                        // banner hands over an AppCompatImageView.
                        Glide.with(getContext())
                                .load(url)
                                .apply(new RequestOptions().transform(new RoundedCorners(15)))
                                .into((AppCompatImageView) view);
                    }
                });
                List<b> mBanners = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // A final copy of i lets the anonymous wrapper read its entry by index later,
                    // when the banner asks for it.
                    int finalI = i;
                    mBanners.add(new b() {
                        @Override
                        public Object a() {
                            return list.get(finalI).thumb;
                        }
                    });
                }
                advBanner.setBannerData(mBanners);
                advBanner.setOnItemClickListener(new XBanner.b() {
                    @Override
                    public void a(XBanner banner, Object model, View view, int position) {
                        // position indexes the response list directly, so banner order must match
                        // list order; an empty link makes the tap do nothing.
                        String link = list.get(position).link;
                        if (!TextUtils.isEmpty(link)) {
                            AppUtils.handleUrl(getContext(), link, "banner");
                        }

                    }
                });
            }
        });

        ShopApi.getSlideshow(3, new BaseJsonCallback<List<AdvBean>>(getContext()) {
            @Override
            public void onSuccess(final List<AdvBean> info, int id) {
                if (info == null) return;
                // Clearing first keeps repeated refreshes from stacking duplicate tiles.
                navLayout.removeAllViews();
                for (int i = 0; i < info.size(); i++) {
                    AdvBean advBean = info.get(i);
                    addNavItem(navLayout,advBean, i);
                }
            }
        });

        ShopApi.getSlideshow(4, new BaseJsonCallback<List<AdvBean>>(getContext()) {
            @Override
            public void onSuccess(final List<AdvBean> list, int id) {
                if (list == null) return;
                // The banner images are the thumb URLs in response order, so click positions line
                // up with the same list.
                List<String> images = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    images.add(list.get(i).thumb);
                }
                topBanner.setImages(images)
                        .setImageLoader(new GlideImageLoaderG2())
                        .start();

                topBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        String link = list.get(position).link;
                        if (!TextUtils.isEmpty(link)) {
                            AppUtils.handleUrl(getContext(), link, "banner");
                        }
                    }
                });
            }
        });

        ShopApi.getSlideshow(5, new BaseJsonCallback<List<AdvBean>>(getContext()) {
            @Override
            public void onSuccess(List<AdvBean> list, int id) {
                if(list==null) return;
                navLayout2.removeAllViews();
                navLayout3.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                    // The first two entries become wide tiles in navLayout2 and the rest quarter
                    // tiles in navLayout3; with six entries that is two wide and four quarter
                    // tiles.
                    if(i<2){
                        addNavItemWide(navLayout2, list.get(i), i);
                    }else{
                        addNavItemQuarter(navLayout3, list.get(i), i);
                    }
                }
            }
        });

        ShopApi.getRecommendedGoods(mPage, new BaseJsonCallback<HomeGoodsBean>(getContext()) {
            @Override
            public void onSuccess(HomeGoodsBean info, int id) {
                if (info == null) return;
                // Passes the page to the base class along with the refresh flag given to loadData
                // and the response's pagesize.
                setData(refresh, info.list, info.pagesize, false);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Stops the pull-to-refresh spinner on failure, since setData is not reached.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public BaseQuickAdapter<HomeGoodsBean.ListBean, BaseViewHolder> createAdapter() {
        mAdapter = new BaseQuickAdapter<HomeGoodsBean.ListBean, BaseViewHolder>(R.layout.item_home_recommend) {
            @Override
            protected void convert(BaseViewHolder helper, HomeGoodsBean.ListBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, HomeGoodsBean.ListBean item) {
                GlideLoader.loadImage(mContext, item.thumb, (ImageView) helper.getView(R.id.iv_banner));
                helper.setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_price, "￥" + item.marketprice);
            }
        };
        // Attaching the header here is what sets the banner and layout fields that the slideshow
        // callbacks write to.
        mAdapter.addHeaderView(createHeaderView());
        return mAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeGoodsBean.ListBean goodsInfo = (HomeGoodsBean.ListBean) adapter.getItem(position);
        if (goodsInfo == null) return;
        // With a goods_url, activity_state picks the target: "0" opens the detail screen, "1" and
        // "2" open goods_url in the web explorer, and any other value does nothing; without a url
        // the detail screen opens.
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

    public View createHeaderView() {
        // Inflated without a parent; the adapter attaches it as a header.
        View headView = getLayoutInflater().inflate(R.layout.layout_home_top_view, null);
        advBanner = (XBanner) headView.findViewById(R.id.advBanner);
        topBanner = (Banner) headView.findViewById(R.id.banner);
        navLayout = (QMUIFloatLayout) headView.findViewById(R.id.floatLayout);
        // All three tile layouts center their rows horizontally; navLayout3 is switched to full
        // centering once quarter tiles are added.
        navLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        navLayout2 = (QMUIFloatLayout) headView.findViewById(R.id.floatLayout2);
        navLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
        navLayout3 = (QMUIFloatLayout) headView.findViewById(R.id.floatLayout3);
        navLayout3.setGravity(Gravity.CENTER_HORIZONTAL);
        return headView;
    }

    private void addNavItem(QMUIFloatLayout navLayout, final AdvBean advItem, int id) {
        View navItem = LayoutInflater.from(getContext()).inflate(R.layout.view_home_nav, null);
        // The id is the item's index in its response list, so tiles in different layouts can share
        // an id.
        navItem.setId(id);
        ImageView ivImage = (ImageView) navItem.findViewById(R.id.iv_nav_images);
        GlideLoader.loadImage(getContext(), advItem.thumb, ivImage);
        TextView ivNavText = (TextView) navItem.findViewById(R.id.iv_nav_text);
        ivNavText.setText(advItem.advname);
        navItem.setOnClickListener(clicked -> onNavClick(advItem, clicked));
        // One fifth of the screen width per tile, e.g. 1080 / 5 = 216 px on a 1080-px screen, so
        // five tiles fit on a row.
        int spaceX = QMUIDisplayHelper.getScreenWidth(getContext()) / 5;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(spaceX, ViewGroup.LayoutParams.WRAP_CONTENT);
        navLayout.addView(navItem, layoutParams);
    }

    private void onNavClick(AdvBean advItem, View view) {
        // All three tile kinds pass the same "float" source tag, so the handler cannot tell them
        // apart.
        AppUtils.handleUrl(getContext(), advItem.link, "float");
    }

    private void addNavItemWide(QMUIFloatLayout navLayout, final AdvBean advItem, int id) {
        View navItem = LayoutInflater.from(getContext()).inflate(R.layout.view_home_nav2, null);
        navItem.setId(id);
        QMUIRadiusImageView ivImage = (QMUIRadiusImageView) navItem.findViewById(R.id.iv_nav_images);
        ivImage.setCornerRadius(10);
        ivImage.setBorderWidth(0);
        GlideLoader.loadImage(getContext(), advItem.thumb, ivImage);
        navItem.setOnClickListener(clicked -> onNavWideClick(advItem, clicked));
        // Half the screen minus 53 px, e.g. 1080 / 2 - 53 = 487 px, so two wide tiles share a row;
        // the height is fixed at 73dp.
        int spaceX = getResources().getDisplayMetrics().widthPixels / 2 - 53;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(spaceX, QMUIDisplayHelper.dp2px(getContext(), 73));
        navLayout.addView(navItem, layoutParams);
    }

    private void onNavWideClick(AdvBean advItem, View view) {
        AppUtils.handleUrl(getContext(), advItem.link, "float");
    }

    private void addNavItemQuarter(QMUIFloatLayout navLayout, final AdvBean advItem, int id) {
        View navItem = LayoutInflater.from(getContext()).inflate(R.layout.view_home_nav2, null);
        navItem.setId(id);
        QMUIRadiusImageView ivImage = (QMUIRadiusImageView) navItem.findViewById(R.id.iv_nav_images);
        ivImage.setCornerRadius(10);
        ivImage.setBorderWidth(0);
        GlideLoader.loadImage(getContext(), advItem.thumb, ivImage);
        navItem.setOnClickListener(clicked -> onNavQuarterClick(advItem, clicked));
        // Division binds first: on a 1080-px screen this is 1080 / 4 - 35 = 235 px, so four
        // quarter tiles fit on a row.
        int spaceX = getResources().getDisplayMetrics().widthPixels / 4-35;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(spaceX, QMUIDisplayHelper.dp2px(getContext(), 73));
        // Set again for every added tile, overriding the CENTER_HORIZONTAL set in
        // createHeaderView.
        navLayout.setGravity(Gravity.CENTER);
        navLayout.addView(navItem, layoutParams);
    }

    private void onNavQuarterClick(AdvBean advItem, View view) {
        AppUtils.handleUrl(getContext(), advItem.link, "float");
    }
}
