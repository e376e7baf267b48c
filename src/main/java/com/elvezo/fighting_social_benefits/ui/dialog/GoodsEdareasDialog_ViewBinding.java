/*
 * Ties a GoodsEdareasDialog to its inflated layout: the constructor fills the dialog's float
 * layout field and sends clicks on the dismiss view to confirm. unbind undoes both, so the dialog
 * keeps no views afterwards.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public class GoodsEdareasDialog_ViewBinding implements Unbinder {
  private GoodsEdareasDialog target;

  private View confirmView;

  @UiThread
  public GoodsEdareasDialog_ViewBinding(GoodsEdareasDialog target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the layout lacks this id or the view is not a QMUIFloatLayout,
    // so layout and field must stay in step.
    target.mFloatLayout = Utils.findRequiredViewAsType(source, R.id.floatLayout, "field 'mFloatLayout'", QMUIFloatLayout.class);
    view = Utils.findRequiredView(source, R.id.active_rule_dismiss, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEdareasDialog target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFloatLayout = null;

    // Removing the listener drops the anonymous class's reference back to the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
