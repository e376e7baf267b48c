/*
 * Builds the whole list in one pass of onCreateView. It then keeps one shared counter, pageIndex:
 * loadData reads it, and loadCachedData uses it to choose between replacing and appending rows.
 * The pull and load-more callbacks only move that counter before calling loadData. A reply is
 * therefore placed by the value pageIndex holds when the reply arrives, not the value it held when
 * requested. Views are bound before any listener is set and unbound in onDestroyView, after which
 * loadCachedData returns early.
 */
package com.elvezo.fighting_social_benefits.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.List;

/**
 * 分页列表 Fragment：pageIndex 从 1 开始，下拉刷新回到第 1 页，上拉加载更多翻到下一页，然后调用子类的 loadData；
 * 子类把返回的数组交给 loadCachedData：第 1 页替换列表，之后的页追加，空页表示没有更多了。
 */
public abstract class BaseListFragment<T> extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener,
        QMUIPullRefreshLayout.OnPullListener {
    public QMUIPullRefreshLayout mPullRefreshLayout;
    public RecyclerView mRecyclerView;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * Shared by the subclass request code and loadCachedData. Nothing here guards it against a
     * reply that arrives out of order.
     */
    public int pageIndex = 1;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void loadData();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mPullRefreshLayout.setOnPullListener(this);
        adapter = createAdapter();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Keeps load-more off while the rows don't fill the screen, so a short first page doesn't
        // at once request page 2.
        adapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.setLayoutManager(createLayoutManager());
        mRecyclerView.setAdapter(adapter);
        // The fragment keeps its fields when only its view is recreated, so the counter is reset
        // here to make the first load page 1.
        pageIndex = 1;
        // Runs after the adapter and layout manager are in place and before the first loadData, so
        // subclasses can configure both there.
        initView();
        loadData();
        return view;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        loadData();
    }

    /**
     * Shows one page of a list reply: page 1 replaces the rows, a later page is appended, and an empty page ends
     * loading more. A reply that is no list leaves the rows as they are.
     */
    public void loadCachedData(String result, TypeToken<List<T>> type) {
        // The view fields are null once unbinding has cleared them, so a reply that comes back
        // after the view is destroyed is dropped.
        if (mRecyclerView == null) {
            return;
        }
        // Ends the pull spinner even when the reply is rejected below.
        mPullRefreshLayout.finishRefresh();
        String array = CommonUtilsKt.parseResultArray(result);
        // With no array in the reply, the rows stay as they are and the load-more state is not
        // finished either.
        if (TextUtils.isEmpty(array)) {
            return;
        }
        List<T> data = GsonUtils.fromJson(array, type);
        // For example, after two load-mores pageIndex is 3, so a 10-row reply is appended below
        // the earlier rows. After a pull it is 1, and the same reply replaces them.
        if (pageIndex == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        // Only an empty page ends load-more. Any non-empty page, even a short one, leaves it open
        // for another request.
        if (data.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is what makes the null check in loadCachedData see
        // that the view is gone.
        unbinder.unbind();
    }
}
