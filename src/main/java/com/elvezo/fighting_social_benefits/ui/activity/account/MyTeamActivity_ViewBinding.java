/*
 * Looks up MyTeamActivity's top bar by id, on top of the bindings made by
 * BaseListActivity_ViewBinding, and clears it again on unbind.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.BaseListActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MyTeamActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private MyTeamActivity target;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time, naming mTopBar, if the topbar view is missing or is not a QMUITopBar.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    // Nulling the target first makes a second unbind throw here; super.unbind runs last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;

    super.unbind();
  }
}
