/*
 * Default pull-to-refresh header: an arrow that flips as the pull crosses headerHeight, a loading
 * indicator while refreshing, a status text and a last-refresh time. It acts as its own
 * RefreshStateListener, so every state the base class reports comes back to onStateChanged, which
 * updates the views and then stores state. The last refresh time is read from and saved through
 * RefreshTimeHelper.
 */
package com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.defaultview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.base.refreshview.BasePullToRefreshView;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.pulltorefresh.RefreshTimeHelper;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 带箭头的头部刷新
 */
public class DefaultArrowRefreshHeaderView extends BasePullToRefreshView implements BasePullToRefreshView.RefreshStateListener {
    //下拉刷新
    private ImageView arrowView;
    private TextView statusText;
    private AVLoadingIndicatorView progressBar;
    private TextView lastRefreshTime;

    //下拉刷新动画
    private Animation rotateUpAnimation, rotateDownAnimation;
    private Context context;
    private LinearLayout refreshTimeContainer;

    public DefaultArrowRefreshHeaderView(Context context) {
        super(context);
        // initView has already run inside super(context). The fields it sets have no initializers,
        // so they keep those values; adding an initializer to any of them would overwrite them.
        listener = this;
    }

    @Override
    public void initView(Context context) {
        this.context = context;
        // Inflating with a null parent drops the root's XML layout params. addView then gives
        // contentView LinearLayout params with height 0, so the header starts collapsed and the
        // base class can read and write that height.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_default_arrow_refresh, null);
        refreshTimeContainer = (LinearLayout) contentView.findViewById(R.id.refresh_time_container);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        this.setLayoutParams(layoutParams);
        this.setPadding(0, 0, 0, 0);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Bottom gravity keeps the content pinned to the bottom, so the header is revealed from
        // the bottom as its height grows.
        this.setGravity(Gravity.BOTTOM);

        // 下拉刷新
        arrowView = (ImageView) contentView.findViewById(R.id.refresh_arrow);
        statusText = (TextView) contentView.findViewById(R.id.refresh_status_tv);
        progressBar = (AVLoadingIndicatorView) contentView.findViewById(R.id.av_progressbar);
        progressBar.setIndicatorColor(0xffb5b5b5);
        lastRefreshTime = (TextView) contentView.findViewById(R.id.last_refresh_time);

        //动画
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateUpAnimation.setDuration(180);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateDownAnimation.setDuration(180);
        rotateDownAnimation.setFillAfter(true);
        // init the height
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Stored as the threshold for arming a refresh and as the height the header holds while
        // refreshing.
        headerHeight = getMeasuredHeight();
    }

    @Override
    public void setRefreshTimeVisible(boolean visible) {
        if (refreshTimeContainer != null) {
            refreshTimeContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onStateChanged(int newState) {
        // onPull reports a state on every move, so repeats are dropped here. Without this the
        // arrow animation would restart on each touch event.
        if (newState == state) {
            return;
        }
        //根据状态切换箭头和进度条的显示
        if (newState == 2) {
            arrowView.clearAnimation();
            arrowView.setVisibility(View.INVISIBLE);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // Also expands the header to full height when a refresh is reported, not only when the
            // user releases it.
            animateHeight(headerHeight);
        } else if (newState == 3) {
            arrowView.setVisibility(View.INVISIBLE);
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            arrowView.setVisibility(View.VISIBLE);
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }

        }

        switch (newState) {
            case 0:
                arrowView.clearAnimation();
                arrowView.startAnimation(rotateDownAnimation);
                statusText.setText(R.string.collection_pull_to_refresh);
                break;
            case 1:
                // Entering the armed state shows when the last refresh finished.
                lastRefreshTime.setText(RefreshTimeHelper.formatRefreshTime(RefreshTimeHelper.getLastRefreshTime(context)));
                arrowView.clearAnimation();
                arrowView.startAnimation(rotateUpAnimation);
                statusText.setText(R.string.collection_release_refresh);
                break;
            case 2:
                lastRefreshTime.setText(RefreshTimeHelper.formatRefreshTime(RefreshTimeHelper.getLastRefreshTime(context)));
                statusText.setText(R.string.collection_refreshing);
                break;
            case 3:
                // Saves the completion time, which the next states 1 and 2 then display.
                RefreshTimeHelper.setLastRefreshTime(context, System.currentTimeMillis());
                statusText.setText(R.string.collection_refresh_done);
                break;
        }
        // Written last and synchronously; BasePullToRefreshView.release reads state right after
        // reporting 2.
        state = newState;
    }
}
