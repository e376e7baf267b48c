// Stand-in for QMUI's QMUIContinuousNestedTopRecyclerView: a plain support RecyclerView under QMUI's name.
package com.qmuiteam.qmui.nestedScroll;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class QMUIContinuousNestedTopRecyclerView extends RecyclerView {

    public QMUIContinuousNestedTopRecyclerView(Context context) {
        super(context);
    }

    public QMUIContinuousNestedTopRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIContinuousNestedTopRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
