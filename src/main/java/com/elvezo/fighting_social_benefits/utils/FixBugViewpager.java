/*
 * ViewPager subclass that sets a low minimum fling velocity, asks parent views not to intercept
 * its touches, can have swiping turned off, and lets the pager be dragged past its edges with a
 * rubber-band effect. onInterceptTouchEvent records the start X and the current page on each down.
 * onTouchEvent then moves the whole view by half of each move when the adapter has one page or the
 * drag starts on the first or last page, and saves the original bounds in originalRect. On
 * release, animateBack returns the view to those bounds and clears that state.
 */
package com.elvezo.fighting_social_benefits.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;

import java.lang.reflect.Field;

/**
 * @描述： 修复viewpager bug ---》触摸viewpager 滑动
 */
public class FixBugViewpager extends ViewPager {

    /**
     * Page index captured on ACTION_DOWN in onInterceptTouchEvent; onTouchEvent uses it to decide
     * which edge may be overscrolled.
     */
    private int pageAtDown = 0;
    /**
     * Layout bounds before the first overscroll shift. Empty means no shift is in progress;
     * moveView fills it once and animateBack clears it.
     */
    private Rect originalRect = new Rect();
    /**
     * False while the view is displaced by an overscroll drag; while false, onTouchEvent consumes
     * move events instead of passing them to ViewPager.
     */
    private boolean atRest = true;
    /**
     * X of the previous touch event, so each move distance is measured from the last event, not
     * from the down point.
     */
    private float lastX = 0;
    private Boolean slideEnabled = true;
    private Context context;
    /**
     * Starts true and is set to false on up or cancel; only while it is false does a move event
     * decide it again from the accumulated distances.
     */
    private boolean horizontalDrag = true;
    private float downY;
    private float downX;
    /**
     * Travel since ACTION_DOWN, summed from absolute per-event steps on each axis, so
     * back-and-forth motion still adds up.
     */
    private float totalDy;
    private float totalDx;

    public Boolean getSlide() {
        return this.slideEnabled;

    }

    public void setSlide(Boolean slide) {
        this.slideEnabled = slide;
    }

    public FixBugViewpager(Context context) {
        super(context);
        this.context = context;
        openScroll();
    }

    public FixBugViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        openScroll();
    }

    private void openScroll() {
        Field f = null;
        try {
            // Reflection on ViewPager's private minimum fling velocity field, which is then set to
            // 10 dp in pixels so that a slow fling still counts as a page fling.
            f = ViewPager.class.getDeclaredField("mMinimumVelocity");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        f.setAccessible(true);
        try {
            int i = AppUtils.dpToPx(FixBugViewpager.this.context, 10.0f);
            f.setInt(this, i);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sent on every event, including the down, so an enclosing scrolling parent does not take
        // the gesture first.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.totalDy = this.totalDx = 0.0f;
                this.downX = ev.getX();
                this.downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                this.totalDx += Math.abs(curX - this.downX);
                this.totalDy += Math.abs(curY - this.downY);
                this.downX = curX;
                this.downY = curY;
                if (!this.horizontalDrag) {
                    // The gesture counts as horizontal when vertical travel is under half of
                    // horizontal travel. For example, totalDx 40 with totalDy 15 keeps the pager
                    // in charge, while totalDy 25 gives interception back to the parent.
                    if (this.totalDy < this.totalDx * 0.5) {
                        this.horizontalDrag = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        this.horizontalDrag = false;
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.horizontalDrag = false;
                break;
            default:
                break;

        }
        // Always delegates, so the tracking above only adjusts parent interception and never
        // consumes an event itself.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With sliding off this returns false for every event, so child views keep the gesture and
        // the pager never swipes.
        if (this.slideEnabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = event.getX();
                pageAtDown = getCurrentItem();
            }
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A single page can be overscrolled both ways. A move over 10 px shifts the view
                // by half the distance, so a 30 px move shifts it by 15 px.
                if (getAdapter().getCount() == 1) {
                    float x = event.getX();
                    float distance = x - lastX;
                    lastX = x;
                    if (distance > 10) {
                        moveView(distance);
                    } else if (distance < -10) {
                        moveView(distance);
                    } else if (!atRest) {
                        int newLeft = getLeft() + (int) (distance * 0.5f);
                        // Smaller moves while displaced follow the finger at half speed; a
                        // relayout that would land exactly on the original left edge is skipped.
                        if (newLeft != originalRect.left)
                            layout(getLeft() + (int) (distance * 0.5f), getTop(), getRight() + (int) (distance * 0.5f), getBottom());
                    }
                } else if (pageAtDown == 0 || pageAtDown == getAdapter().getCount() - 1) {
                    float x = event.getX();
                    float distance = x - lastX;
                    lastX = x;
                    // The first page may only be stretched rightward: a large leftward move does
                    // not start a shift, and a displaced view is not moved left of its original
                    // edge.
                    if (pageAtDown == 0) {
                        if (distance > 10) {
                            moveView(distance);
                        } else if (!atRest) {
                            int newLeft = getLeft() + (int) (distance * 0.5f);
                            if (newLeft >= originalRect.left)
                                layout(getLeft() + (int) (distance * 0.5f), getTop(), getRight() + (int) (distance * 0.5f), getBottom());
                        }
                    } else {
                        // The last page mirrors this: only leftward moves start a shift, and the
                        // right edge is not moved past its original position.
                        if (distance < -10) {
                            moveView(distance);
                        } else if (!atRest) {
                            int newRight = getRight() + (int) (distance * 0.5f);
                            if (newRight <= originalRect.right)
                                layout(getLeft() + (int) (distance * 0.5f), getTop(), getRight() + (int) (distance * 0.5f), getBottom());
                        }
                    }
                } else
                    atRest = true;
                // While the view is displaced the move is consumed here, so ViewPager does not
                // also scroll its pages.
                if (!atRest) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // On lift, any shift is undone before ViewPager handles the up event.
                restoreOnRelease();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void moveView(float distance) {
        if (originalRect.isEmpty()) {
            // The bounds are captured only at the first shift of a drag, so later shifts add to
            // the current position while the restore target stays fixed.
            originalRect.set(getLeft(), getTop(), getRight(), getBottom());
        }
        atRest = false;
        layout(getLeft() + (int) (distance * 0.5f), getTop(), getRight() + (int) (distance * 0.5f), getBottom());
    }

    private void restoreOnRelease() {
        if (!originalRect.isEmpty()) {
            animateBack();
        }
    }

    private void animateBack() {
        // The animation runs from the displaced left value to the original one over 300 ms, while
        // the layout call below moves the real bounds back at once.
        TranslateAnimation anim = new TranslateAnimation(getLeft(), originalRect.left, 0, 0);
        anim.setDuration(300);
        startAnimation(anim);
        layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        // Clearing the rect and resetting atRest lets the next drag capture fresh bounds.
        originalRect.setEmpty();
        atRest = true;
    }
}
