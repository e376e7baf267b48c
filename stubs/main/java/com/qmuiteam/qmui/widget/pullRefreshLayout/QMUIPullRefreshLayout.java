// Stand-in for QMUI's QMUIPullRefreshLayout: hosts one content child, pulls it down with a spinner and reports refresh to its listener.
package com.qmuiteam.qmui.widget.pullRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class QMUIPullRefreshLayout extends FrameLayout {

    /**
     * OnPullListener. The app overrides either the real names or the obfuscated ones (a = onMoveTarget,
     * b = onMoveRefreshView), so all have defaults and the layout calls the obfuscated ones.
     */
    public interface OnPullListener {
        default void onMoveTarget(int offset) {
        }

        default void onMoveRefreshView(int offset) {
        }

        default void a(int offset) {
            onMoveTarget(offset);
        }

        default void b(int offset) {
            onMoveRefreshView(offset);
        }

        default void onRefresh() {
        }
    }

    /** Obfuscated OnPullListener: a = onMoveTarget, b = onMoveRefreshView, c = onRefresh. */
    public interface c {
        void a(int offset);

        void b(int offset);

        void c();
    }

    private final ProgressBar refreshView;
    private final int touchSlop;
    private final int refreshOffset;
    private OnPullListener pullListener;
    private c pullListenerC;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int offset;

    public QMUIPullRefreshLayout(Context context) {
        this(context, null);
    }

    public QMUIPullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIPullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        refreshOffset = (int) (56 * density + 0.5f);
        refreshView = new ProgressBar(context);
        refreshView.setIndeterminate(true);
        refreshView.setVisibility(GONE);
        int size = (int) (32 * density + 0.5f);
        LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (refreshOffset - size) / 2;
        addView(refreshView, params);
    }

    public void setOnPullListener(OnPullListener listener) {
        pullListener = listener;
    }

    public void setOnPullListener(c listener) {
        pullListenerC = listener;
    }

    /** Starts a refresh as if the user had pulled far enough. */
    public void setToRefreshDirectly() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        refreshView.setVisibility(VISIBLE);
        moveTarget(refreshOffset);
        if (pullListener != null) {
            pullListener.onRefresh();
        }
        if (pullListenerC != null) {
            pullListenerC.c();
        }
    }

    /**
     * The content snaps straight back to offset 0 in one step, while QMUI's own layout scrolls it
     * back with an animation.
     */
    public void finishRefresh() {
        refreshing = false;
        dragging = false;
        refreshView.setVisibility(GONE);
        moveTarget(0);
    }

    public void c() {
        finishRefresh();
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != refreshView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canPull() {
        View target = target();
        return isEnabled() && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    private void moveTarget(int newOffset) {
        offset = newOffset;
        View target = target();
        if (target != null) {
            target.setTranslationY(newOffset);
        }
        if (pullListener != null) {
            pullListener.a(newOffset);
            pullListener.b(newOffset);
        }
        if (pullListenerC != null) {
            pullListenerC.a(newOffset);
            pullListenerC.b(newOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
                if (dragging) {
                    int pulled = (int) Math.max(0, (ev.getY() - downY - touchSlop) / 2);
                    refreshView.setVisibility(pulled > 0 ? VISIBLE : GONE);
                    moveTarget(pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= refreshOffset && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        setToRefreshDirectly();
                    } else {
                        refreshView.setVisibility(GONE);
                        moveTarget(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
