/*
 * Looks up the result and open text views in a ScanSuccessActivity layout, stores them in the
 * activity's fields, and routes clicks on the open view to the activity's open method through a
 * debouncing listener. unbind undoes all of this once.
 */
package com.elvezo.fighting_social_benefits.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;

/**
 * Binds the scanned text and wires the open button to open.
 */
public class ScanSuccessActivity_ViewBinding implements Unbinder {
  private ScanSuccessActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's fields have been cleared.
   */
  private View openView;

  @UiThread
  public ScanSuccessActivity_ViewBinding(final ScanSuccessActivity target, View source) {
    this.target = target;

    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    openView = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'open'");
    target.tvOpen = Utils.castView(openView, R.id.tv_open, "field 'tvOpen'", TextView.class);
    openView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.open(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanSuccessActivity target = this.target;
    // A second unbind throws here instead of touching views that were already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
    target.tvOpen = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}
