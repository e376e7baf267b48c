/*
 * Assigns NearbyMainFragment's tabLayout and customVp fields from views in the inflated layout and
 * sets them back to null on unbind. findRequiredViewAsType throws if a view id is missing or has
 * another type, so the layout must contain both R.id.tabLayout and R.id.view_pager. After unbind
 * both fields are null, which is the state the fragment's category callback checks for. A second
 * unbind throws IllegalStateException because target is already cleared.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.youth.banner.view.BannerViewPager;

public class NearbyMainFragment_ViewBinding implements Unbinder {
    private NearbyMainFragment target;

    @UiThread
    public NearbyMainFragment_ViewBinding(NearbyMainFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.customVp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'customVp'", BannerViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyMainFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.customVp = null;
    }
}
