/*
 * Connects MissionMyActivity's tab layout and pager fields to views found under a root view, and
 * clears them later. Each lookup is required and checks the view's type, so a missing or
 * mismatched view fails at bind time rather than later.
 */
package com.elvezo.fighting_social_benefits.ui.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.utils.FixBugViewpager;

public class MissionMyActivity_ViewBinding implements Unbinder {
  private MissionMyActivity target;

  @UiThread
  public MissionMyActivity_ViewBinding(MissionMyActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.customVp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'customVp'", FixBugViewpager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionMyActivity target = this.target;
    // unbind works only once: the target is nulled first, so a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.customVp = null;
  }
}
