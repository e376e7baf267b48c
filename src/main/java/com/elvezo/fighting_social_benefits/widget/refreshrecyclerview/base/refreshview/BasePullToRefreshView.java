/*
 * Drives a pull-to-refresh header by changing the layout height of contentView. onPull grows or
 * shrinks the header and reports state 0 (below headerHeight) or 1 (past it). release either
 * starts refreshing (state 2) or collapses the header. finishRefresh reports state 3, then
 * collapses and returns to 0. The base class only reports states through listener and never writes
 * state itself, so the listener must update state before it returns.
 */
package com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.base.refreshview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 自定义下拉刷新View,继承该类进行实现
 */

public abstract class BasePullToRefreshView extends LinearLayout {
    /**
     * Never assigned here; a subclass must set it, since release, onPull, finishRefresh and reset
     * all call it.
     */
    public RefreshStateListener listener;
    public View contentView;
    public int state = 0;
    /**
     * The pull distance that arms a refresh, and also the height the header rests at while
     * refreshing.
     */
    public int headerHeight;

    public BasePullToRefreshView(Context context) {
        super(context);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // initView runs from this constructor, before subclass field initializers. It must set
        // contentView with LinearLayout.LayoutParams, because getVisibleHeight casts them.
        initView(context);
    }

    /**
     * 初始化下拉刷新View
     */
    public abstract void initView(Context context);

    /**
     * 松手后,会自动判断是否触发刷新
     * @return 是否触发刷新
     */
    public boolean release() {
        if (getVisibleHeight() == 0)
        {
            // not visible.
        }
        boolean refresh = false;
        //如果已经触发刷新,则显示刷新状态,如果没有则显示重置状态
        if (getVisibleHeight() > headerHeight && state < 2) {
            listener.onStateChanged(2);
            refresh = true;

        }
        // 这里实现下拉刷新视图隐藏的效果
        if (state != 2) {
            animateHeight(0);
        }
        if (state == 2) {
            animateHeight(headerHeight);
        }
        return refresh;
    }

    /**
     * 下拉效果
     * @param delta 偏移量
     */
    public void onPull(float delta) {
        // Once the header is hidden, upward deltas are ignored. Example: visible 20 and delta -30
        // gives -10, which setVisibleHeight clamps to 0.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            //正常模式
            if (state <= 1) { // 未处于刷新状态，更新箭头
                if (getVisibleHeight() > headerHeight) {
                    listener.onStateChanged(1);
                } else {
                    listener.onStateChanged(0);
                }
            }
        }
    }

    /**
     * 刷新完毕,显示刷新完毕信息
     */
    public void finishRefresh() {
        listener.onStateChanged(3);
        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread
        // such as the main thread. The done state shows for 200 ms, then reset collapses the
        // header and reports state 0 after another 500 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                reset();
            }
        }, 200);
    }

    public void reset() {
        animateHeight(0);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //刷新完成后,进入初始化状态
                listener.onStateChanged(0);
            }
        }, 500);
    }

    /**
     * 设置是否显示刷新时间
     * @param visible 显示状态
     */
    public abstract void setRefreshTimeVisible(boolean visible);

    /**
     * 返回当前的状态
     */
    public int getState() {
        return state;
    }

    /**
     * 设置高度
     * @param height 高度
     */
    public void animateHeight(int height) {
        // Animates from the current layout height to the target over 300 ms, pushing each value
        // through setVisibleHeight.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getVisibleHeight(), height);
        valueAnimator.setDuration(300).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    public void setVisibleHeight(int height) {
        // Negative heights are clamped to 0, so a large upward pull collapses the header instead
        // of failing.
        if (height < 0) height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        lp.height = height;
        contentView.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();

        return lp.height;
    }

    public interface RefreshStateListener {
        void onStateChanged(int newState);
    }
}
