/*
 * Home screen that shows a header and a paged grid of goods below it. The header holds a banner, a
 * row of nav icons and the search hint text, all from getTaobaoIndex, and the grid comes from
 * getTaobaoGoodsPage. The index is fetched only until it first succeeds, and homeBean then also
 * gates search and banner clicks. When the app bar collapses, a compact back logo and a second
 * search box appear. Item clicks remember the chosen goods, and a CountEvent delivered through
 * EventBus, registered in setListeners and unregistered in onDestroy, writes a favorite value onto
 * that remembered item.
 */
package com.elvezo.fighting_social_benefits.ui.taoker;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.CountEvent;
import com.elvezo.fighting_social_benefits.listener.AppBarStateChangeListener;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity;
import com.elvezo.fighting_social_benefits.ui.taoker.bean.TaokerGoodsBean;
import com.elvezo.fighting_social_benefits.ui.taoker.bean.TaokerHomeBean;
import com.elvezo.fighting_social_benefits.utils.glide.GlideBannerImageLoaderG2;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaokerHomeActivity extends CommonListActivity<TaokerGoodsBean.ListBean>
        implements OnBannerListener {

    @BindView(R.id.tk_banner)
    Banner tkBanner;
    @BindView(R.id.tv_back_logo2)
    AppCompatTextView tvBackLogo2;
    @BindView(R.id.et_search_kuang2)
    AppCompatTextView etSearchKuang2;
    @BindView(R.id.et_search_kuang)
    AppCompatTextView etSearchKuang;

    /**
     * Stays null until the index request succeeds with a non-null body. A failed or empty response
     * leaves it null, so the next loadData asks again.
     */
    private TaokerHomeBean homeBean = null;
    /**
     * Set when createHeaderView inflates the header, and filled by addNavItems once the index
     * arrives.
     */
    private QMUIFloatLayout navLayout;
    /**
     * The most recently clicked goods, so onUpdateFavorite can update that same object.
     */
    private TaokerGoodsBean.ListBean selectedGoods = null;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, TaokerHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, mPageSize);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter<TaokerGoodsBean.ListBean, BaseViewHolder> createAdapter() {

        // Assigns the base class's mAdapter field as well as returning it.
        mAdapter = new BaseQuickAdapter<TaokerGoodsBean.ListBean, BaseViewHolder>(R.layout.item_taoker_home_grid) {
            @Override
            protected void convert(BaseViewHolder helper, TaokerGoodsBean.ListBean item) {
                bindGridItem(helper, item);
            }

            protected void bindGridItem(BaseViewHolder helper, TaokerGoodsBean.ListBean item) {
                // Each grid cell shows the picture, a shortened title, the coupon price, the
                // original price, the share and order earnings, and the coupon amount.
                GlideLoader.loadImage(mContext, item.pict_url, (ImageView) helper.getView(R.id.iv_pict_url));
                helper.setText(R.id.tv_title, item.getSimplifySpanTitle());
                helper.setText(R.id.tv_coupon_price, "￥" + item.coupon_zk_money);
                helper.setText(R.id.tv_wap_price, "原价：￥" + item.zk_final_price_wap);
                helper.setText(R.id.rb_recommendmoney, "分享得" + item.recommendmoney);
                helper.setText(R.id.rb_createordermoney, "下单赚" + item.createordermoney);
                helper.setText(R.id.tv_coupon_money, item.coupon_money + "券");
            }
        };

        // The header is added as adapter position 0, ahead of every goods item.
        mAdapter.addHeaderView(createHeaderView());
        return mAdapter;
    }

    public View createHeaderView() {
        // Inflated with no parent because the adapter attaches it as a header.
        View taokerHomeView = getLayoutInflater().inflate(R.layout.activity_taoker_home_item, null);
        navLayout = taokerHomeView.findViewById(R.id.floatLayout);
        return taokerHomeView;
    }

    @Override
    public void loadData(boolean pullRefresh) {
        // the header data is only fetched once
        if (homeBean == null) {
            // The two requests are independent, so the header and the goods page can arrive in
            // either order.
            ShopApi.getTaobaoIndex(new BaseJsonCallback<TaokerHomeBean>(context) {
                @Override
                public void onSuccess(TaokerHomeBean entity, int id) {
                    if (entity == null) {
                        return;
                    }
                    homeBean = entity;
                    tkBanner.setImages(entity.getAdvThumb())
                            .setImageLoader(new GlideBannerImageLoaderG2())
                            .start();
                    etSearchKuang.setText(entity.getKeywords());
                    etSearchKuang2.setText(entity.getKeywords());
                    // A second successful index load would add the nav items again, but homeBean
                    // being non-null prevents another request.
                    addNavItems(navLayout, entity.nav);
                }
            });
        }
        // Runs on every load, including refreshes and later pages, using the current mPage.
        ShopApi.getTaobaoGoodsPage(mPage, new BaseJsonCallback<TaokerGoodsBean>(context) {
            @Override
            public void onSuccess(TaokerGoodsBean entity, int id) {
                if (entity == null) {
                    return;
                }
                setData(pullRefresh, entity.list, entity.psize, false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_taoker_home;
    }

    @Override
    public String getTitleText() {
        // An empty title, since isTopBarEnabled returns false and no top bar is shown.
        return "";
    }

    @Override
    protected boolean isTopBarEnabled() {
        return false;
    }

    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @OnClick(R.id.tv_fab_scroll_top)
    public void scrollTop(View view) {
        // Expanding the app bar as well as scrolling brings the banner back into view, not just
        // the first list row.
        mAppBarLayout.setExpanded(true);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    protected void setListeners(RecyclerView mRecyclerView, BaseQuickAdapter<TaokerGoodsBean.ListBean, BaseViewHolder> mAdapter) {
        super.setListeners(mRecyclerView, mAdapter);
        tkBanner.setOnBannerListener(this);
        // Registered here and unregistered in onDestroy, so CountEvents only arrive while the
        // activity exists.
        EventBus.getDefault().register(this);
        setupAppBarListener();
    }

    private void setupAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully collapsed state shows the compact back logo and second search
                // box. Expanded and in-between states both hide them.
                if (state == State.EXPANDED) {
                    tvBackLogo2.setVisibility(View.GONE);
                    etSearchKuang2.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    tvBackLogo2.setVisibility(View.VISIBLE);
                    etSearchKuang2.setVisibility(View.VISIBLE);
                } else {
                    tvBackLogo2.setVisibility(View.GONE);
                    etSearchKuang2.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.tv_back_logo2, R.id.tv_back_logo})
    public void backLogo(View view) {
        finish();
    }

    @OnClick({R.id.et_search_kuang2, R.id.et_search_kuang})
    public void gotoSearch(View view) {
        // Ignored until the index has loaded, because the keywords come from homeBean.
        if (homeBean != null) {
            TaokerSearchActivity.startWithKeywords(context, homeBean.keywords);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored even before the null check, so a null item clears the previous selection.
        selectedGoods = (TaokerGoodsBean.ListBean) adapter.getItem(position);
        if (selectedGoods != null) {
            TaokerGoodsDetailsActivity.start(context, selectedGoods.num_iid, selectedGoods.tk_rate);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        if (homeBean != null) {
            // The banner position picks the matching advert link from homeBean.
            AppUtils.handleUrl(context,
                    homeBean.getAdvLink(position),
                    "banner");
        }
    }

    private void addNavItems(QMUIFloatLayout floatLayout,
                             List<TaokerHomeBean.NavBean> navList) {
        for (int i = 0; i < navList.size(); i++) {
            final TaokerHomeBean.NavBean itemNav = navList.get(i);
            View navView = LayoutInflater.from(context).inflate(R.layout.view_home_nav,
                    null);
            // Each nav view's id is set to its index in navList.
            navView.setId(i);
            ImageView ivNavImages = navView.findViewById(R.id.iv_nav_images);
            GlideLoader.loadImage(context, itemNav.thumb, ivNavImages);
            ((TextView) navView.findViewById(R.id.iv_nav_text)).setText(itemNav.navname);
            navView.setOnClickListener(v -> onNavClick(itemNav, v));

            // five nav items per row
            int size = QMUIDisplayHelper.getScreenWidth(context) / 5;
            floatLayout.addView(navView, new ViewGroup.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void onNavClick(TaokerHomeBean.NavBean itemNav, View v) {
        AppUtils.handleUrl(context, itemNav.link, "float");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFavorite(final CountEvent event) {
        if (selectedGoods != null) {
            // Copies the event's count onto the last clicked goods. Nothing happens if no item has
            // been clicked yet.
            selectedGoods.setIsfavorite(event.count);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the register call made in setListeners.
        EventBus.getDefault().unregister(this);
    }

}
