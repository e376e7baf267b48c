/*
 * Adds the top bar lookup to the list bindings made by BaseListActivity_ViewBinding, and clears it
 * again on unbind.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.BaseListActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binds the top bar on top of the base list bindings (DividendListActivity2 uses this binding too).
 */
public class DividendListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private DividendListActivity target;

  @UiThread
  public DividendListActivity_ViewBinding(DividendListActivity target, View source) {
    // The base bindings run first, so the list views are bound before the top bar.
    super(target, source);

    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
  }

  @Override
  public void unbind() {
    DividendListActivity target = this.target;
    // A second unbind throws here, before the base bindings are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;

    // The subclass field is cleared before super.unbind clears the base fields, the reverse of the
    // binding order.
    super.unbind();
  }
}
