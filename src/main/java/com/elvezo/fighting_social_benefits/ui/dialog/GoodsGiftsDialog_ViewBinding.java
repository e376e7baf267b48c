/*
 * Ties a GoodsGiftsDialog to its layout by filling its recycler view field and sending
 * dismiss-view clicks to confirm. unbind reverses this and may run only once.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;

public class GoodsGiftsDialog_ViewBinding implements Unbinder {
  private GoodsGiftsDialog target;

  private View confirmView;

  @UiThread
  public GoodsGiftsDialog_ViewBinding(GoodsGiftsDialog target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the layout has no view with this id or that view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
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
    GoodsGiftsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Detaching the listener stops later clicks from reaching the released dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
