/*
 * Binds MyFightGroupActivity's tab layout and pager fields to views in the inflated layout and
 * nulls them on unbind, in ButterKnife's binding style. Both ids are required, so the layout must
 * contain them or binding fails.
 */
package com.elvezo.fighting_social_benefits.ui.activity.fightgoup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.utils.FixBugViewpager;

public class MyFightGroupActivity_ViewBinding implements Unbinder {
    private MyFightGroupActivity target;

    @UiThread
    public MyFightGroupActivity_ViewBinding(MyFightGroupActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // The view_pager id must be a FixBugViewpager in the layout, or the typed lookup throws.
        target.customVp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'customVp'", FixBugViewpager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFightGroupActivity target = this.target;
        // Calling unbind twice throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.customVp = null;
    }
}
