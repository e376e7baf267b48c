/*
 * Bridges RecyclerView's ItemTouchHelper gestures to an ItemTouchListener. ItemTouchHelper calls
 * these callbacks, and each one forwards adapter positions or drag start and end events to the
 * listener. The listener does the actual data change, such as reordering or removing adapter
 * items.
 */
package com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.base.helper;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * item整理拖拽实现类
 */

public class BaseRecycleItemTouchHelper extends ItemTouchHelper.Callback {
    /**
     * Must be assigned before the helper is attached to a RecyclerView, because every gesture
     * callback calls it directly.
     */
    public ItemTouchListener listener;

    /**
     * Items can be dragged in all four directions but swiped only horizontally. START and END
     * follow the layout direction, so in right-to-left layouts they map to right and left.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //启用拖动和滑动功能
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END,
                ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return super.isLongPressDragEnabled();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return super.isItemViewSwipeEnabled();
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        // Returning true tells ItemTouchHelper the move happened, so the listener must really move
        // the adapter item. Otherwise the dragged view and the data fall out of step.
        listener.onItemMoved(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        // This is also called with ACTION_STATE_IDLE when the gesture ends, and a swipe start uses
        // ACTION_STATE_SWIPE. Only a drag start reaches the listener.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            listener.onDragStarted();
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs when any drag or swipe interaction ends, so onDragFinished fires after a
        // swipe as well as after a drag.
        listener.onDragFinished();
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public interface ItemTouchListener {
        /**
         * Item左右滑动
         * @param index：滑动item位置
         */
        void onItemSwiped(int index);

        /**
         * Item排序
         * @param sourceIndex 移动前位置
         * @param targetIndex 移动后位置
         */
        void onItemMoved(int sourceIndex, int targetIndex);

        /**
         * 开始拖动item回调
         */
        void onDragStarted();

        /**
         * 拖动结束回调
         */
        void onDragFinished();
    }
}
