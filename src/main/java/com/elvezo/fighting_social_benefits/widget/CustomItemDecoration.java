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
 * Divider for vertical lists, horizontal lists and grids. The size is in dp and the colour a
 * colour resource; without them a 0.5dp light grey line is drawn.
 * VERTICAL_LIST puts the gap below each row but the last, HORIZONTAL_LIST to the right of each
 * item but the last, GRID_LIST to the right of and below every cell.
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    public enum LAYOUT_TYPE {
        VERTICAL_LIST, HORIZONTAL_LIST, GRID_LIST
    }

    private static final float DEFAULT_SIZE_DP = 0.5f;
    private static final int DEFAULT_COLOR = 0xFFEEEEEE;

    private final LAYOUT_TYPE type;
    private final int dividerSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomItemDecoration(Context context, LAYOUT_TYPE type) {
        this.type = type;
        // 0.5dp becomes 2px at density 3 and 1px at density 1.5. At density 0.75 it rounds to 0,
        // so the minimum of 1 applies.
        this.dividerSize = dpToPx(context, DEFAULT_SIZE_DP);
        paint.setColor(DEFAULT_COLOR);
    }

    public CustomItemDecoration(Context context, LAYOUT_TYPE type, float dividerSize, @ColorRes int color) {
        this.type = type;
        this.dividerSize = dpToPx(context, dividerSize);
        paint.setColor(ContextCompat.getColor(context, color));
    }

    private static int dpToPx(Context context, float dp) {
        float px = dp * context.getResources().getDisplayMetrics().density;
        // A positive size is never rounded away to nothing.
        return dp > 0 ? Math.max(1, Math.round(px)) : 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Uses the state's item count, which during changes reflects the items after the change.
        int count = state.getItemCount();
        boolean last = position == count - 1;
        switch (type) {
            case VERTICAL_LIST:
                outRect.set(0, 0, 0, last ? 0 : dividerSize);
                break;
            case HORIZONTAL_LIST:
                outRect.set(0, 0, last ? 0 : dividerSize, 0);
                break;
            default:
                // Every grid cell gets both gaps, including the last column and row.
                outRect.set(0, 0, dividerSize, dividerSize);
                break;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A zero size or a fully transparent colour leaves nothing to draw.
        if (dividerSize == 0 || paint.getAlpha() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins are added so the line starts just outside the item's margin, where the
            // offset gap begins.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (type != LAYOUT_TYPE.HORIZONTAL_LIST) {
                // In a grid the bottom line runs on by one divider width so it meets the right
                // line at the corner.
                c.drawRect(left, bottom, type == LAYOUT_TYPE.GRID_LIST ? right + dividerSize : right,
                        bottom + dividerSize, paint);
            }
            if (type != LAYOUT_TYPE.VERTICAL_LIST) {
                c.drawRect(right, top, right + dividerSize, bottom, paint);
            }
        }
    }
}
