/*
 * Binds SpreadActivity's pager and indicator fields to their views and routes the save and share
 * buttons to savePoster and sharePoster through debouncing click listeners. The two button views
 * are kept privately so unbind can detach their listeners. unbind also nulls the activity's two
 * fields and throws if it is called a second time.
 */
package com.elvezo.fighting_social_benefits.ui.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.elvezo.fighting_social_benefits.R;

public class SpreadActivity_ViewBinding implements Unbinder {
    private SpreadActivity target;

    private View savePosterView;
    private View sharePosterView;

    @UiThread
    public SpreadActivity_ViewBinding(final SpreadActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up and casts in one step, and throws if the id is absent or
        // the view has the wrong type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_circle_line, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
        view = Utils.findRequiredView(source, R.id.tv_save_poster, "method 'savePoster'");
        savePosterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.savePoster(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_poster, "method 'sharePoster'");
        sharePosterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sharePoster(v);
            }
        });
    }

    /**
     * target is nulled first, so the guard makes a repeated call fail before any already-cleared
     * view is touched.
     */
    @Override
    @CallSuper
    public void unbind() {
        SpreadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mViewPagerIndicator = null;

        savePosterView.setOnClickListener(null);
        savePosterView = null;
        sharePosterView.setOnClickListener(null);
        sharePosterView = null;
    }
}
