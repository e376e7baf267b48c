// Stand-in for QMUI's QMUITabSegment: a row of text tabs (fixed or scrollable) kept in step with a ViewPager.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUITabSegment extends HorizontalScrollView {

    private static final int MODE_FIXED = 1;

    /** Tab (obfuscated f). */
    public static class f {
        final CharSequence text;

        public f(CharSequence text) {
            this.text = text;
        }
    }

    private final LinearLayout container;
    private final Paint indicatorPaint = new Paint();
    private boolean hasIndicator = true;
    private int mode = MODE_FIXED;
    private int itemSpace;
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private int selected = -1;
    private ViewPager viewPager;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        container = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (hasIndicator && selected >= 0 && selected < getChildCount()) {
                    View tab = getChildAt(selected);
                    int height = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
                    indicatorPaint.setColor(selectedColor);
                    canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
                }
            }
        };
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        container.invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        setFillViewport(mode == MODE_FIXED);
        relayoutTabs();
    }

    public void setItemSpaceInScrollMode(int itemSpace) {
        this.itemSpace = itemSpace;
        relayoutTabs();
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        updateColors();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        updateColors();
    }

    /** addTab(Tab) */
    public QMUITabSegment a(f tab) {
        TextView view = new TextView(getContext());
        view.setText(tab.text);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        final int index = container.getChildCount();
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(index);
                if (viewPager != null && viewPager.getAdapter() != null && index < viewPager.getAdapter().getCount()) {
                    viewPager.setCurrentItem(index);
                }
            }
        });
        container.addView(view);
        relayoutTabs();
        if (selected < 0) {
            select(viewPager != null ? viewPager.getCurrentItem() : 0);
        } else {
            updateColors();
        }
        return this;
    }

    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        viewPager = pager;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Titles are read from the adapter only here, once. QMUI's two-argument setup also watches
        // the adapter and rebuilds the tabs when its data changes.
        PagerAdapter adapter = pager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            container.removeAllViews();
            selected = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                a(new f(title == null ? "" : title));
            }
        }
        if (container.getChildCount() > 0) {
            select(pager.getCurrentItem());
        }
    }

    private void select(int index) {
        selected = index;
        updateColors();
        container.invalidate();
        if (index >= 0 && index < container.getChildCount()) {
            final View tab = container.getChildAt(index);
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
                }
            });
        }
    }

    private void updateColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selected ? selectedColor : normalColor);
        }
    }

    private void relayoutTabs() {
        int padding = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < container.getChildCount(); i++) {
            LinearLayout.LayoutParams params;
            if (mode == MODE_FIXED) {
                params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            } else {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.leftMargin = i == 0 ? 0 : itemSpace;
            }
            View tab = container.getChildAt(i);
            tab.setPadding(mode == MODE_FIXED ? 0 : padding, 0, mode == MODE_FIXED ? 0 : padding, 0);
            tab.setLayoutParams(params);
        }
    }
}
