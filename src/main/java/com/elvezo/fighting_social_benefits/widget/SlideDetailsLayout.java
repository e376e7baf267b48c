/*
 * Moves between two pages one layout height apart by scrolling this layout, not its children. A
 * vertical drag is intercepted only when the current page cannot scroll further that way.
 * onTouchEvent then follows the finger, and on release the view animates to the other page or
 * springs back. Each programmatic move goes through scrollToPage, which cancels any running
 * animation first. The opened flag sets the scroll base for both layout and dragging.
 */
package com.elvezo.fighting_social_benefits.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages stacked vertically, each as tall as this layout: the front page (first child) and the
 * details page (second child). Pulling up at the end of the front page opens the details,
 * pulling down at the top of the details closes them; open(boolean) and close(boolean) do the same
 * from code. A drag past a fifth of the height switches the page, a shorter one springs back.
 */
public class SlideDetailsLayout extends ViewGroup {

    private static final long DURATION = 300;
    /**
     * Share of the height a drag must pass to switch pages: 200 px for a 1000 px layout.
     */
    private static final float SWITCH_FRACTION = 0.2f;

    /**
     * Distance the finger must move before a drag counts, scaled to the screen.
     */
    private final int touchSlop;
    private boolean opened = false;
    private float downY;
    private float downX;
    private boolean dragging = false;
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void open(boolean smooth) {
        opened = true;
        // The details page is laid out one measured height down, so scrolling by that height shows
        // it.
        scrollToPage(getMeasuredHeight(), smooth);
    }

    public void close(boolean smooth) {
        opened = false;
        scrollToPage(0, smooth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the spec sizes whatever their mode, and every child is measured to exactly that
        // size.
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // Only the first two children are placed, page i from i × height to (i + 1) × height; any
        // further child is measured but not placed.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, i * height, r - l, (i + 1) * height);
        }
        // Re-snaps to the current page on layout, but not while an animation runs, so a layout
        // pass does not jump it to its end.
        if (animator == null || !animator.isRunning()) {
            scrollTo(0, opened ? height : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                // Only a mostly vertical move beyond the slop is considered.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // The front page is shown, the finger moves up, and nothing inside the front
                    // page can scroll further down.
                    if (!opened && dy < 0 && !canScroll(getChildAt(0), 1)) {
                        dragging = true;
                    } else if (opened && dy > 0 && !canScroll(getChildAt(1), -1)) {
                        dragging = true;
                    }
                    if (dragging) {
                        // From here on the drag is measured from this point, so the page does not
                        // jump by the slop already moved.
                        downY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() < 2) {
            return false;
        }
        int height = getMeasuredHeight();
        // Scroll position of the current page, from which the drag offset is taken.
        int base = opened ? height : 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // Clamped to the two pages: with height 1000 and the front page shown, a finger
                // 300 px higher gives dy = -300 and scrolls to 300.
                int target = (int) Math.max(0, Math.min(height, base - dy));
                scrollTo(0, target);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                int moved = Math.abs(getScrollY() - base);
                // Past a fifth of the height the page switches; otherwise it animates back to
                // base.
                if (moved > height * SWITCH_FRACTION) {
                    if (opened) {
                        close(true);
                    } else {
                        open(true);
                    }
                } else {
                    scrollToPage(base, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollToPage(int targetY, boolean smooth) {
        if (animator != null) {
            animator.cancel();
        }
        // Jumps straight to the target when the move is not animated or the view is already there.
        if (!smooth || getScrollY() == targetY) {
            scrollTo(0, targetY);
            return;
        }
        animator = ValueAnimator.ofInt(getScrollY(), targetY);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> scrollTo(0, (Integer) animation.getAnimatedValue()));
        animator.start();
    }

    /**
     * True when the view, or a view inside it, can still scroll in the direction (1 down, -1 up).
     */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Only VISIBLE children count; invisible and gone ones are skipped.
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
