/*
 * Base activity for a paged list shown in a RecyclerView with pull-to-refresh and load-more.
 * initContentView builds the list from the subclass's adapter, layout manager and decoration,
 * registers this class as every listener, then starts the first load through onRefresh. Subclasses
 * fetch a page in loadData and hand the result back through setData. setData advances mPage,
 * replaces or appends the adapter data, and tells the adapter whether more pages remain.
 * onLoadMoreRequested reads mPage, so a request made before any result has arrived is treated as a
 * refresh.
 */
package com.elvezo.fighting_social_benefits.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;

import java.util.List;

/**
 * 带有RecyclerView（刷新、加载）的基础界面
 * 1. 提供加载更多(LoadMore)
 * 2. 提供刷新功能(SwipeRefreshLayout)
 * 3. 列表为空显示空布局
 */
public abstract class CommonListActivity<T> extends BaseTitleActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    public BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    // 当前页码
    public int mPage = 1;
    // 列表分页加载每页的数量
    public int mPageSize = 2;

    @Override
    protected void initContentView(View contentView) {
        mAdapter = createAdapter();
        // A null adapter skips all setup, including the first load.
        if (mAdapter == null) {
            return;
        }

        // 初始化布局管理器
        mRecyclerView.setLayoutManager(createLayoutManager());
        mRecyclerView.setHasFixedSize(hasFixedSize());
        mRecyclerView.setNestedScrollingEnabled(isNestedScrollingEnabled());
        // A null decoration means no decoration is added.
        if (createItemDecoration() != null) {
            mRecyclerView.addItemDecoration(createItemDecoration());
        }

        mRecyclerView.setAdapter(mAdapter);

        setListeners(mRecyclerView, mAdapter);

        // The first page loads through the same path as a pull-to-refresh, so the page is reset to
        // 1 first.
        onRefresh();
    }

    protected void setListeners(RecyclerView recyclerView, BaseQuickAdapter<T, BaseViewHolder> adapter) {
        // 设置刷新控件监听
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 设置加载更多监听
        adapter.setOnLoadMoreListener(this);
        // 设置条目监听
        adapter.setOnItemClickListener(this);
        // 设置条目控件点击监听
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        // Load-more stays off while a refresh is in flight so a load-more request cannot overlap
        // it; setData turns it back on when the refresh result arrives.
        mAdapter.setEnableLoadMore(false);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // mPage is still 1 only if no result has come back yet, so that request reloads the first
        // page instead of appending.
        loadData(mPage == 1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void a() {
        // Restarts the list from page 1.
        onRefresh();
    }

    /**
     * 初始化 布局管理
     *
     * @return 返回布局管理器
     */
    public abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * 创建添加修饰器 也可以不设置 直接返回 null
     *
     * @return 添加修饰器
     */
    public abstract RecyclerView.ItemDecoration createItemDecoration();

    /**
     * 创建适配器 如果返回空 不会调用其他代码
     *
     * @return Adapter
     */
    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    /**
     * 加载数据
     *
     * @param isRefreshOrLoadMore 是刷新还是加载更多，true：刷新，false：加载更多。
     */
    public abstract void loadData(boolean isRefreshOrLoadMore);

    /**
     * RecyclerView是否固定宽高
     * 如果是则会对RecyclerView进行优化
     *
     * @return true：固定宽高，false：不固定宽高
     */
    public boolean hasFixedSize() {
        return true;
    }

    public boolean isNestedScrollingEnabled() {
        return true;
    }

    /**
     * 设置数据，默认分页大小为10
     *
     * @param isRefresh 是否是刷新 true：刷新，则表示替换适配器数据，false：加载更多，则表示向适配器添加数据
     * @param datas     需要添加到适配器的数据
     * @param showState 是否显示状态视图
     */
    public void setData(boolean isRefresh, List<T> datas, boolean showState) {
        // Uses a page size of 10, so a result with fewer than 10 items ends paging.
        setData(isRefresh, datas, 10, showState);
    }

    /**
     * 设置数据
     *
     * @param isRefresh 是否是刷新 true：刷新，则表示替换适配器数据，false：加载更多，则表示向适配器添加数据
     * @param datas     需要添加到适配器的数据
     * @param pageSize  分页大小
     * @param showState 是否显示状态视图
     */
    public void setData(boolean isRefresh, List<T> datas, int pageSize, boolean showState) {
        setData(isRefresh, datas, mAdapter, pageSize, showState);
    }

    /**
     * 设置数据
     *
     * @param isRefresh 是否是刷新 true：刷新，则表示替换适配器数据，false：加载更多，则表示向适配器添加数据
     * @param datas     需要添加到适配器的数据
     * @param adapter   适配器
     * @param pageSize  分页大小
     * @param showState 是否显示状态视图
     */
    public void setData(boolean isRefresh, List<T> datas, BaseQuickAdapter<T, BaseViewHolder> adapter, int pageSize, boolean showState) {
        // Every result moves to the next page, even an empty one. After a refresh mPage is 1, so
        // it becomes 2 and the next load-more asks for page 2.
        mPage++;
        // A null list counts as zero items.
        int size = datas == null ? 0 : datas.size();
        if (isRefresh) {
            adapter.setNewData(datas);
            adapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // An empty or null load-more result adds nothing but still advances mPage.
            if (size > 0) {
                adapter.addData(datas);
            }
        }

        if (showState) {
            // Checks everything in the adapter, not just this batch, so an empty load-more after
            // earlier pages keeps the content showing.
            if (adapter.getData().size() > 0) {
                // 如果数据不为空，隐藏错误提示界面
                stateView.a();
            } else {
                // 如果数据为空，显示空视图
                stateView.b();
            }
        }

        // A page shorter than pageSize is taken as the last one. For example, with pageSize 10, a
        // result of 10 items allows another request, and a result of 7 ends paging. isRefresh is
        // passed on, so a short first page is ended differently from a short later page.
        if (size < pageSize) {
            // 没有更多了
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

}
