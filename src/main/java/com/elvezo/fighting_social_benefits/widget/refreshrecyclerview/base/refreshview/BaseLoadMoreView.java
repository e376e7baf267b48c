/*
 * Base for the footer shown when loading more data. It gives itself full width and wrap-content
 * height, then has the subclass build its content and map an int state onto what is shown.
 */
package com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.base.refreshview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 自定义上拉加载更多的View,继承该类进行实现
 */

public abstract class BaseLoadMoreView extends LinearLayout {
    public View contentView;
    /**
     * Starts at 1, which DefaultLoadMoreView treats as hidden. setState implementations are
     * expected to store the new value here.
     */
    public int state = 1;

    public BaseLoadMoreView(Context context) {
        super(context);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initView(context);
    }

    /**
     * 初始化加载更多View
     */
    public abstract void initView(Context context);

    /**
     * 设置状态,用于界面展示加入动画加载处理
     */
    public abstract void setState(int state);

    /**
     * 返回当前的状态
     */
    public int getState() {
        return state;
    }
}
