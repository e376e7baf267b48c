/*
 * Binds ShortVideoMainFragment's tab layout and pager fields to views found by id in the given
 * root, and nulls them again on unbind. Each lookup throws if the id is absent or the view has
 * another type.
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

public class ShortVideoMainFragment_ViewBinding implements Unbinder {
  private ShortVideoMainFragment target;

  @UiThread
  public ShortVideoMainFragment_ViewBinding(ShortVideoMainFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.customVp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'customVp'", BannerViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoMainFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.customVp = null;
  }
}
