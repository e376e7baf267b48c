/*
 * Wires OrderManageActivity's tab strip and pager fields from the inflated layout when
 * constructed, and clears them again on unbind.
 */
package com.elvezo.fighting_social_benefits.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.utils.FixBugViewpager;

/**
 * Binds the views of OrderManageActivity.
 */
public class OrderManageActivity_ViewBinding implements Unbinder {
    private OrderManageActivity target;

    @UiThread
    public OrderManageActivity_ViewBinding(OrderManageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another class; the quoted string names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", FixBugViewpager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderManageActivity target = this.target;
        // Unbind works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is dropped before its fields are cleared, so this binding no longer holds the
        // activity.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
