package com.elvezo.fighting_social_benefits.ui.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.List;

/**
 * 分页列表界面（BaseListFragment 的 Activity 版）：布局自带 pull_refresh_layout 与 recycler_view；
 * pageIndex 从 1 开始，下拉刷新回到第 1 页，上拉加载更多翻到下一页，然后调用子类的 loadData；
 * 子类把返回的数组交给 loadCachedData（也叫 handleListResponse）：第 1 页替换列表，之后的页追加，空页表示没有更多了。
 */
public abstract class BaseListActivity<T> extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        QMUIPullRefreshLayout.OnPullListener {
    /**
     * Both must be bound before initViews runs. BaseActivity calls initViews after
     * ButterKnife.bind, so a binding annotation is enough.
     */
    public QMUIPullRefreshLayout mPullRefreshLayout;
    public RecyclerView mRecyclerView;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    public int pageIndex = 1;

    public abstract void initLayout();

    public abstract void loadData();

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    @Override
    public void initViews() {
        mPullRefreshLayout.setOnPullListener(this);
        adapter = createAdapter();
        // The load-more listener is attached before setAdapter and tied to this RecyclerView.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // No load more is offered while the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // The subclass layout hook runs after the adapter is installed, and before the first
        // request.
        initLayout();
        loadData();
    }

    /** Back to the first page, e.g. after a transfer added a record. */
    public void refresh() {
        // Reset before loading, so the reply is treated as page 1 and replaces the rows.
        pageIndex = 1;
        loadData();
    }

    public void refreshList() {
        refresh();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // loadData reads pageIndex to request the next page.
        pageIndex++;
        loadData();
    }

    /**
     * Shows one page of a list reply: page 1 replaces the rows, a later page is appended, and an empty page ends
     * loading more. A reply that is no list leaves the rows as they are.
     */
    public void loadCachedData(String response, TypeToken<List<T>> type) {
        // After onDestroy, ButterKnife unbinding nulls the views, so late replies are ignored.
        if (mRecyclerView == null) {
            return;
        }
        // The refresh spinner stops even when the reply holds no list.
        mPullRefreshLayout.finishRefresh();
        String array = CommonUtilsKt.parseResultArray(response);
        // When there is no array, the rows and the load-more state stay as they are.
        if (TextUtils.isEmpty(array)) {
            return;
        }
        List<T> data = GsonUtils.fromJson(array, type);
        if (pageIndex == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        // An empty page ends load more. On page 1 it has also cleared the rows.
        if (data.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Same as loadCachedData.
     */
    public void handleListResponse(String response, TypeToken<List<T>> type) {
        loadCachedData(response, type);
    }
}
