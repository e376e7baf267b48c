/*
 * Shows group-buy goods. One request supplies a banner of slides and a grid of categories. The
 * goods of the chosen category are then fetched page by page into a list. pageIndex and categoryId
 * are shared state that every reload reads: category clicks, the delayed reload in c() and
 * load-more requests each set them and call loadGoods(), whose response goes through showGoods().
 * Page 1 replaces the list, later pages append to it, and an empty page ends load-more. Tapping a
 * good opens FightGoodDetailActivity with its id.
 */
package com.elvezo.fighting_social_benefits.ui.activity.fightgoup;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.adapter.FightGoodAdapter;
import com.elvezo.fighting_social_benefits.ui.adapter.FightTypeAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.ui.bean.FightGoodBean;
import com.elvezo.fighting_social_benefits.ui.bean.FightHeadBean;
import com.elvezo.fighting_social_benefits.ui.bean.SlideBean;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.utils.glide.GlideBannerImageLoader;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity registers itself in initView() as the goods adapter's item-click and load-more
 * listener and as the refresh layout's pull listener.
 */
public class FightGroupActivity extends BaseTopBarActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener/*上拉加载更多*/, QMUIPullRefreshLayout.c/*下拉刷新结构*/ {
    @BindView(R.id.app_bar)
    QMUIAppBarLayout mApp_bar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    QMUIPullRefreshLayout mRefreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.type_recycler)
    RecyclerView type_recycler;
    private FightHeadBean headBean;
    private FightGoodAdapter goodAdapter;
    private FightTypeAdapter typeAdapter;
    /**
     * Starts at 1. loadGoods() sends it unchanged, and showGoods() treats 1 as a fresh list and
     * any higher value as a page to append.
     */
    private int pageIndex = 1;//页码
    /**
     * Null until the head request returns. It is then set to the first category's id, and later to
     * the id of any tapped category.
     */
    private String categoryId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_fight_group;
    }

    @Override
    public void initView(View rootView) {
        topBar.a("拼团");
        topBar.c().setOnClickListener(this::onBackClick);
        topBar.a(R.mipmap.my_group, R.id.qmui_topbar_item_right_btn).setOnClickListener(this::onMyGroupClick);
        // An offset of 0 means the app bar is fully expanded, and a negative offset means it is
        // partly scrolled away. Refresh is therefore enabled only while the bar is fully shown.
        mApp_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        NormalLLRVDecoration decoration = new NormalLLRVDecoration(this, AppUtils.dpToPx(this, 0), R.color.color_999999);
        mRecyclerView.addItemDecoration(decoration);
        goodAdapter = new FightGoodAdapter();
        // The adapter shows this view while its data is empty, for example when the first page
        // returns no goods.
        View emptyView = LayoutInflater.from(FightGroupActivity.this).inflate(R.layout.empty_layout, null);
        goodAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(goodAdapter);
        mRefreshLayout.setOnPullListener(this);
        goodAdapter.setOnItemClickListener(this);
        // Passing mRecyclerView gives the adapter the list it watches when deciding to request the
        // next page.
        goodAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // Categories are laid out three per row; the fifth category, for example, sits in row 2,
        // column 2.
        type_recycler.setLayoutManager(new GridLayoutManager(this, 3));
        type_recycler.setHasFixedSize(true);
        type_recycler.setNestedScrollingEnabled(false);
        NormalLLRVDecoration decoration1 = new NormalLLRVDecoration(this, AppUtils.dpToPx(this, 0), R.color.color_999999);
        type_recycler.addItemDecoration(decoration1);
        typeAdapter = new FightTypeAdapter();
        type_recycler.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reset to 1 before loading so showGoods() replaces the previous category's goods
                // instead of appending to them.
                pageIndex = 1;
                categoryId = typeAdapter.getData().get(position).getId();
                typeAdapter.setSelectedPosition(position);
                loadGoods();
            }
        });
        // Fetched once in initView(). The first goods request is made from this response, once
        // categoryId holds the first category's id.
        ShopApi.getGroups(new NetErrorCallback() {
            @Override
            public void onResponse(String result, int id) {
                String data = CommonUtilsKt.getResult(result);
                // An empty result skips everything below, leaving the banner, the categories and
                // the goods as they were.
                if (!TextUtils.isEmpty(data)) {
                    headBean = GsonUtils.fromJson(data, new TypeToken<FightHeadBean>() {
                    });
                    // The banner is made visible only when there is at least one slide; with none,
                    // its visibility is left unchanged.
                    if (headBean.AdvThumbInfo().size() > 0) {
                        banner.setVisibility(View.VISIBLE);
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Collects every slide's picture on each click, so the preview
                                // holds all of them and opens at the tapped position.
                                List<String> imageList = new ArrayList<>();
                                for (SlideBean bean : headBean.AdvThumbInfo()) {
                                    imageList.add(bean.getSlide_pic());
                                }
                                BGAPhotoPreviewActivity.a photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.a(FightGroupActivity.this);
                                photoPreviewIntentBuilder.a((ArrayList<String>) imageList).a(position);
                                startActivity(photoPreviewIntentBuilder.a());
                            }
                        });
                        banner.setImageLoader(new GlideBannerImageLoader("1"))
                                .setBannerStyle(1)
                                .setIndicatorGravity(6)
                                .setImages(headBean.AdvThumbInfo())
                                .start();
                    }
                    // categoryId is taken from the first category so that the first page shown
                    // matches the first entry in the grid.
                    typeAdapter.setNewData(headBean.getCategory());
                    categoryId = headBean.getCategory().get(0).getId();
                    loadGoods();
                }
            }
        });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onMyGroupClick(View view) {
        startActivity(new Intent(this, MyFightGroupActivity.class));
    }

    /**
     * Reads pageIndex and categoryId at call time, so callers must set them first. Each response
     * is parsed as a list of FightGoodBean and handed to showGoods().
     */
    private void loadGoods() {
        ShopApi.getGroupList(pageIndex, categoryId, new NetErrorCallback() {
            @Override
            public void onResponse(String result, int id) {
                String data = CommonUtilsKt.parseResultList(result);
                List<FightGoodBean> list = GsonUtils.fromJson(data, new TypeToken<List<FightGoodBean>>() {
                });
                showGoods(list);
            }
        });
    }

    public void showGoods(List<FightGoodBean> list) {
        if (pageIndex == 1) {
            mRefreshLayout.c();
        }
        // The adapter update is queued on the list's view instead of running inline. pageIndex is
        // read again when the queued code runs, so the page check uses its value at that moment.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (pageIndex == 1) {
                    goodAdapter.setNewData(list);
                } else {
                    goodAdapter.addData(list);
                }
                // An empty page tells the adapter there is nothing more to load; otherwise it may
                // ask for another page. For example, pages 1 and 2 with goods and an empty page 3
                // leave two pages shown and load-more finished.
                if (list.isEmpty()) {
                    goodAdapter.loadMoreEnd();
                } else {
                    goodAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void a(int offset) {

    }

    @Override
    public void b(int offset) {

    }

    @Override
    public void c() {
        // Waits 1000 ms, then starts over from page 1 in the current category. If the list had
        // reached page 3, page 1 is reloaded and replaces it.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                loadGoods();
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before loading; from page 1 this requests page 2, whose goods are
        // appended.
        pageIndex++;
        loadGoods();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so the id passed on is that of the tapped
        // good.
        FightGoodDetailActivity.start4(this, goodAdapter.getData().get(position).getId());
    }
}
