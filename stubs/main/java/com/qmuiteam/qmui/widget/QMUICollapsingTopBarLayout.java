// Stand-in for QMUI's QMUICollapsingTopBarLayout: a CollapsingToolbarLayout that also shows its title on a direct QMUITopBar child.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;

public class QMUICollapsingTopBarLayout extends CollapsingToolbarLayout {

    public QMUICollapsingTopBarLayout(Context context) {
        super(context);
    }

    public QMUICollapsingTopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUICollapsingTopBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        QMUITopBar bar = findTopBar();
        if (bar != null) {
            bar.a(title == null ? "" : title.toString());
        }
    }

    @Override
    public void setCollapsedTitleTextColor(int color) {
        super.setCollapsedTitleTextColor(color);
        QMUITopBar bar = findTopBar();
        if (bar != null) {
            bar.titleView().setTextColor(color);
        }
    }

    private QMUITopBar findTopBar() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof QMUITopBar) {
                return (QMUITopBar) getChildAt(i);
            }
        }
        return null;
    }
}
