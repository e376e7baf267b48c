/*
 * Runs a paged list for a subclass-supplied adapter, layout manager and fetchData. Lifecycle
 * callbacks and the pull-refresh and load-more handlers set pageNum and call fetchData. showData
 * then replaces the rows or appends to them, depending on whether pageNum is 1. loadCache is the
 * entry point for a stored response string: it parses the string and routes the result through
 * showData.
 */
package com.elvezo.fighting_social_benefits.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.List;

/**
 * Same paging flow as BaseListFragment2, except that the cached result is parsed through
 * CommonUtilsKt.getResult.
 */
public abstract class BaseListFragment3<T> extends ParentFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        QMUIPullRefreshLayout.c {
    @BindView(R.id.pull_refresh_layout)
    public QMUIPullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    public BaseQuickAdapter<T, BaseViewHolder> adapter ;
    /**
     * The current page, starting at 1; showData compares it with 1 to choose setNewData over
     * addData.
     */
    public int pageNum = 1;
    /**
     * Guards only the fetch triggered by the visibility hint; once set to true, it stays true for
     * this instance.
     */
    private boolean dataLoaded = false;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            fetchData();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts at the first page, so the next showData replaces any rows loaded
        // from later pages.
        pageNum = 1;
        fetchData();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three conditions must hold: the fragment is visible, its view exists, and it has not
        // yet fetched through this path.
        if (isVisibleToUser && mViewCreated && !dataLoaded) {
            fetchData();
            dataLoaded = true;
        }
    }
    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mPullRefreshLayout.setOnPullListener(this);
        adapter = createAdapter();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        adapter.setEmptyView(view);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(createLayoutManager());
        //如果Item大小是一致的，设置为true，RecyclerView不用每次重新计算，提高性能
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The divider is 1 dp converted to pixels and drawn in color_f2f2f2 between items.
        NormalLLRVDecoration NormalLLRVDecoration = new NormalLLRVDecoration(getContext(), AppUtils.dpToPx(getContext(), 1.0F), R.color.color_f2f2f2);
        mRecyclerView.addItemDecoration(NormalLLRVDecoration);//添加分割线
        // pageNum is reset here, so after the view is recreated, showData replaces the list.
        pageNum = 1;
        initData();
    }

    public abstract void initData();
    public abstract void fetchData();
    @Override
    public void a(int fraction) {

    }
    @Override
    public void b(int fraction) {

    }
    @Override
    public void c() {
        // The refresh waits 1000 ms and then overwrites whatever pageNum holds with 1 before
        // fetching.
        mPullRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                fetchData();
                mPullRefreshLayout.c();
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Each request schedules its own increment, so two requests within the 1000 ms window
        // advance pageNum by two.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum++;
                fetchData();
            }
        }, 1000);
    }
    public void loadCache(String result, TypeToken<List<T>> type) {
        // A null or empty extracted string leaves the list untouched; otherwise Gson builds the
        // List<T> described by type.
        String r = CommonUtilsKt.getResult(result);
        if(!TextUtils.isEmpty(r)) {
            List<T> data = GsonUtils.fromJson(r, type);
            showData(data);
        }
    }
    public void showData(final List<T> data) {
        // Without a bound RecyclerView, the rows are discarded and not retried later.
        if (mRecyclerView != null) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (pageNum == 1) {
                        adapter.setNewData(data);
                    } else {
                        adapter.addData(data);
                    }
                    // An empty list ends paging through loadMoreEnd; a non-empty list finishes the
                    // current load-more with loadMoreComplete.
                    if (data.isEmpty()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            });
        }
    }

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();
}
