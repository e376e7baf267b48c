/*
 * Wraps the caller's adapter in WrapAdapter, which puts one refresh header view before the rows
 * and one load-more footer view after them, with the empty view in place of the rows when the
 * caller's list is empty. onTouchEvent feeds finger movement to the header while the list is at
 * its top and starts a refresh on release. onScrollStateChanged starts loading more when the list
 * stops with the footer in view. The refreshing, loadingMore and noMore flags block new requests
 * until the caller reports back through refreshComplete, loadMoreComplete or setNoMoreDate.
 */
package com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.base.adapter.BaseViewHolder;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.base.refreshview.BaseLoadMoreView;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.base.refreshview.BasePullToRefreshView;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.defaultview.DefaultArrowRefreshHeaderView;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.defaultview.DefaultLoadMoreView;

/**
 * 下拉刷新、上拉加载更多的列表：列表头是下拉刷新头，列表尾是加载更多/没有更多，列表为空时显示空布局。
 * 在顶部下拉过刷新头高度后松手触发 onRefresh；停止滚动时列表尾露出则触发 onLoadMore。
 */
public class PullToRefreshRecyclerView extends RecyclerView {
    /**
     * Negative view types stay apart from the caller's own types as long as those are not
     * negative.
     */
    private static final int TYPE_HEADER = -1, TYPE_FOOTER = -2, TYPE_EMPTY = -3;
    /** The header moves half as far as the finger. */
    private static final float DRAG_RATE = 2f;

    /**
     * One instance each, reused as the item view whenever a header or footer holder is created.
     */
    private final BasePullToRefreshView refreshHeader;
    private final BaseLoadMoreView loadMoreView;
    private View emptyView;
    private RefreshListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    /**
     * -1 means no gesture is being tracked; the next event sets the baseline.
     */
    private float lastY = -1;

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new DefaultArrowRefreshHeaderView(context);
        loadMoreView = new DefaultLoadMoreView(context);
        // Footer states as used here: 0 while loading, 1 idle, 2 no more data.
        loadMoreView.setState(1);
    }

    public void setAdapter(BaseRecyclerViewAdapter<?> adapter) {
        // Afterwards getAdapter() returns the WrapAdapter, not the adapter passed in.
        super.setAdapter(new WrapAdapter(adapter));
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            // Disabling puts the footer back to idle.
            loadMoreView.setState(1);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setRefreshAndLoadMoreListener(RefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Ends a refresh; the list may load more again until told there is no more. */
    public void refreshComplete() {
        refreshing = false;
        refreshHeader.finishRefresh();
        setNoMoreDate(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        // The footer shows no more data if setNoMoreDate(true) came first, and idle otherwise.
        loadMoreView.setState(noMore ? 2 : 1);
    }

    /** With no more data the footer says so and scrolling to it loads nothing. */
    public void setNoMoreDate(boolean noMore) {
        this.noMore = noMore;
        // Also ends any load in progress.
        loadingMore = false;
        loadMoreView.setState(noMore ? 2 : 1);
    }

    /** The header is in the list only while the list is scrolled to its top. */
    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The first event after a reset may be a MOVE, so it becomes the baseline.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates; each move applies only the change since the previous
                // event.
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && isOnTop()) {
                    // Halved: a 40 px finger move changes the header by 20 px.
                    refreshHeader.onPull(deltaY / DRAG_RATE);
                    // While the header shows, the list does not scroll with the same move.
                    if (refreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                // Every action other than DOWN and MOVE ends the pull here, pointer and cancel
                // actions included; a refresh starts only when release() returns true.
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && isOnTop() && refreshHeader.release()) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Loads more only at rest, with a listener set, load more enabled, and no load, refresh or
        // no-more state pending.
        if (state != SCROLL_STATE_IDLE || listener == null || !loadMoreEnabled || loadingMore || noMore
                || refreshing || getAdapter() == null) {
            return;
        }
        // The caller's list must not be empty, and the last visible position must reach the
        // footer: 10 rows give 12 wrapped items, so position 11 must be showing.
        if (((WrapAdapter) getAdapter()).adapter.getItemCount() > 0
                && lastVisiblePosition() >= getAdapter().getItemCount() - 1) {
            loadingMore = true;
            // The loading flag is cleared by loadMoreComplete or setNoMoreDate.
            loadMoreView.setState(0);
            listener.onLoadMore();
        }
    }

    private int lastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        // For staggered grids this takes the largest last-visible position over all spans; other
        // managers give -1, which never reaches the footer.
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return -1;
    }

    /**
     * The caller's adapter between the refresh header and the load-more footer; when it is empty, the
     * empty view stands in its place. Any change the caller announces redraws the whole list.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final BaseRecyclerViewAdapter<?> adapter;

        WrapAdapter(BaseRecyclerViewAdapter<?> adapter) {
            this.adapter = adapter;
            // The header and the empty view shift positions, so each change is passed on as a full
            // reload.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private boolean showsEmpty() {
            return adapter.getItemCount() == 0 && emptyView != null;
        }

        @Override
        public int getItemCount() {
            // Header and footer always count: 5 rows give 7, no rows with an empty view give 3,
            // and no rows without one give 2.
            return 2 + (showsEmpty() ? 1 : adapter.getItemCount());
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            // Inner positions are shifted back by one to skip the header.
            return showsEmpty() ? TYPE_EMPTY : adapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Fixed positions reuse the single header, footer or empty view; every other type goes
            // to the caller's adapter.
            View fixed = viewType == TYPE_HEADER ? refreshHeader
                    : viewType == TYPE_FOOTER ? loadMoreView
                    : viewType == TYPE_EMPTY ? emptyView : null;
            if (fixed == null) {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            if (fixed == emptyView) {
                // The empty view gets full-width params before it joins the list.
                emptyView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewHolder holder = new ViewHolder(fixed) {
            };
            // Not recyclable, so these holders stay out of the recycled view pool.
            holder.setIsRecyclable(false);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Caller rows are bound as BaseViewHolder at their position minus one for the header.
            if (!isFixed(holder.itemView)) {
                adapter.onBindViewHolder((BaseViewHolder) holder, position - 1);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // In a staggered grid the header, footer and empty view span all columns.
            if (isFixed(holder.itemView) && params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }

        private boolean isFixed(View view) {
            return view == refreshHeader || view == loadMoreView || view == emptyView;
        }
    }
}
