/*
 * Shows a paged list of T in a RecyclerView inside a QMUIPullRefreshLayout; the subclass supplies
 * the adapter, the layout manager, initData and fetchData. The shared pageNum ties the paths
 * together. Pull-to-refresh and resume set it to 1, a load-more request adds 1, and showData reads
 * it to decide whether incoming rows replace the list or extend it. Results reach the screen
 * through showData, either directly or after loadCache turns a cached response string into a
 * List<T> with Gson.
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

public abstract class BaseListFragment2<T> extends ParentFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        QMUIPullRefreshLayout.c {
    @BindView(R.id.pull_refresh_layout)
    public QMUIPullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    public BaseQuickAdapter<T, BaseViewHolder> adapter ;
    public int pageNum = 1;
    /**
     * Only setUserVisibleHint sets this, so that path fetches at most once per instance;
     * onActivityCreated and onResume never check it.
     */
    private boolean dataLoaded = false;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetches here only when the fragment is already marked visible; a hidden page waits for
        // setUserVisibleHint instead.
        if (getUserVisibleHint()) {
            fetchData();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the list is reloaded from page 1 each time the fragment
        // comes back, in addition to the fetches in onActivityCreated and setUserVisibleHint.
        pageNum = 1;
        fetchData();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Also requires mViewCreated, because the results go through showData into mRecyclerView
        // and the adapter, which initView sets up.
        if (isVisibleToUser && mViewCreated && !dataLoaded) {
            fetchData();
            dataLoaded = true;
        }
    }
    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mPullRefreshLayout.setOnPullListener(this);
        // The adapter must exist before setEmptyView and setOnLoadMoreListener use it, and
        // showData later writes into this same instance.
        adapter = createAdapter();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        // With no rows, the adapter shows empty_layout, for example after page 1 comes back as an
        // empty list.
        adapter.setEmptyView(view);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(createLayoutManager());
        //如果Item大小是一致的，设置为true，RecyclerView不用每次重新计算，提高性能
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        NormalLLRVDecoration NormalLLRVDecoration = new NormalLLRVDecoration(getContext(), AppUtils.dpToPx(getContext(), 1.0F), R.color.color_f2f2f2);
        mRecyclerView.addItemDecoration(NormalLLRVDecoration);//添加分割线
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
        mPullRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                // pageNum is reset before fetchData so the response takes the setNewData branch of
                // showData. mPullRefreshLayout.c() is called as soon as fetchData returns, not
                // when the data arrives.
                fetchData();
                mPullRefreshLayout.c();
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The increment happens inside the delayed task, so each request moves one page
                // on. After page 1 is shown, a request sets pageNum to 2 and showData appends.
                pageNum++;
                fetchData();
            }
        }, 1000);
    }
    public void loadCache(String result, TypeToken<List<T>> type) {
        // A null or empty string from parseResultArray skips the update and leaves the current
        // rows in place.
        String r = CommonUtilsKt.parseResultArray(result);
        if(!TextUtils.isEmpty(r)) {
            List<T> data = GsonUtils.fromJson(r, type);
            showData(data);
        }
    }
    public void showData(final List<T> data) {
        // When no view is bound, mRecyclerView is null and the data is dropped rather than queued.
        if (mRecyclerView != null) {
            // Posting defers the adapter update to the RecyclerView's main-thread queue, so the
            // rows change on the UI thread even when showData is called from elsewhere.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (pageNum == 1) {
                        adapter.setNewData(data);
                    } else {
                        adapter.addData(data);
                    }
                    // An empty page marks the end with loadMoreEnd. For example, with pageNum 3
                    // and an empty list, nothing is appended and paging stops.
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
