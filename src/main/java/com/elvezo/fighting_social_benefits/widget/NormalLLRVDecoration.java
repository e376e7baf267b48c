package com.elvezo.fighting_social_benefits.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider for LinearLayoutManager lists: a line of the given height in pixels and colour below
 * every row but the last, as wide as the row (so it also works in grids). A height of 0 draws
 * nothing.
 */
public class NormalLLRVDecoration extends RecyclerView.ItemDecoration {

    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NormalLLRVDecoration(Context context, int dividerHeight, @ColorRes int colorRes) {
        // A negative height becomes 0, and a height of 0 makes onDraw skip drawing.
        this.dividerHeight = Math.max(0, dividerHeight);
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // state.getItemCount() is the count for the current layout pass, so the row that is last
        // right now gets no gap.
        boolean last = position == state.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (dividerHeight == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the row's bottom margin and fills the space getItemOffsets
            // left there.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(child.getLeft() - params.leftMargin, top, child.getRight() + params.rightMargin,
                    top + dividerHeight, paint);
        }
    }
}
