package com.elvezo.fighting_social_benefits.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.nukc.stateview.StateView;
import com.elvezo.fighting_social_benefits.R;

import java.util.List;

/**
 * 带有RecyclerView（刷新、加载）的基础界面
 * 1. 提供状态View(StateView)
 * 2. 提供加载更多(LoadMore)
 * 3. 提供刷新功能(SwipeRefreshLayout)
 * 4. 默认已经添加了空View
 */
public abstract class CommonListFragment<T> extends LazyLoadFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, StateView.OnRetryClickListener {

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    public BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    /**
     * 空View、错误View、加载View
     */
    public StateView mStateView;
    // 当前页码
    public int mPage = 1;
    // 列表分页加载每页的数量
    public int mPageSize = 2;

    @Override
    protected void initView(View contentView) {
        mAdapter = createAdapter();
        // A null adapter skips all setup below, including mStateView, so setData with showState
        // would fail.
        if (mAdapter == null) {
            return;
        }

        // 初始化布局管理器
        mRecyclerView.setLayoutManager(createLayoutManager());
        mRecyclerView.setHasFixedSize(hasFixedSize());
        mRecyclerView.setNestedScrollingEnabled(isNestedScrollingEnabled());
        // createItemDecoration is called twice, so an override must return a usable decoration on
        // both calls.
        if (createItemDecoration() != null) {
            mRecyclerView.addItemDecoration(createItemDecoration());
        }

        mRecyclerView.setAdapter(mAdapter);

        setListeners(mRecyclerView, mAdapter);

        onRefresh();
    }

    protected void setListeners(RecyclerView recyclerView, BaseQuickAdapter<T, BaseViewHolder> adapter) {
        // 设置StateView
        mStateView = StateView.a(recyclerView);
        mStateView.setLoadingResource(R.layout.view_loading);
        mStateView.setEmptyResource(R.layout.view_empty);
        mStateView.setRetryResource(R.layout.view_retry);
        // A retry click runs a full refresh from page one.
        mStateView.setOnRetryClickListener(this);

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
    protected void onLazyLoad() {
        // do nothing
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page one; load-more stays off until setData re-enables it.
        mPage = 1;
        mAdapter.setEnableLoadMore(false);
        loadData(true);
        // onLazyLoad runs after every refresh, so work placed there repeats on each pull and
        // retry.
        onLazyLoad();
    }

    @Override
    public void onLoadMoreRequested() {
        // If no page has been stored yet, a load-more request is treated as a refresh.
        loadData(mPage == 1);
    }

    @Override
    public void onRetryClick() {
        onRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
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
        // A refresh's result is page 1, so the next page is 2 even when two refreshes overlap (as
        // on a page that also refreshes in onResume); any other result advances the page, including
        // an empty one.
        mPage = isRefresh ? 2 : mPage + 1;
        int size = datas == null ? 0 : datas.size();
        if (isRefresh) {
            // On refresh the list is replaced even when datas is null or empty.
            adapter.setNewData(datas);
            adapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            if (size > 0) {
                adapter.addData(datas);
            }
        }

        if (showState) {
            // The empty view shows only when the adapter holds no items after this update.
            if (adapter.getData().size() > 0) {
                // 如果数据不为空，隐藏错误提示界面
                mStateView.a();
            } else {
                // 如果数据为空，显示空视图
                mStateView.b();
            }
        }

        // A short page means no more data, e.g. pageSize 10 with 7 items returned.
        if (size < pageSize) {
            // 没有更多了
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

}
