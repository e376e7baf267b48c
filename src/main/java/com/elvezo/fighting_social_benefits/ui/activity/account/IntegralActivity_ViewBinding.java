/*
 * Looks up IntegralActivity's top bar by id, on top of the views bound by
 * BaseListActivity_ViewBinding, and clears that field again on unbind.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.BaseListActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class IntegralActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private IntegralActivity target;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time, naming the field, if the layout lacks a topbar view or it is not a
    // QMUITopBar.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // A nulled target marks the binding as cleared, so a second unbind fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;

    // The base bindings are cleared only after this class's own field.
    super.unbind();
  }
}
