/*
 * Ties a GoodsEnoughsDialog to its layout by filling its two row containers, two text views and
 * recycler view, and by sending dismiss-view clicks to confirm. unbind clears every one of these
 * references.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;

public class GoodsEnoughsDialog_ViewBinding implements Unbinder {
  private GoodsEnoughsDialog target;

  private View confirmView;

  @UiThread
  public GoodsEnoughsDialog_ViewBinding(GoodsEnoughsDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    target.llFreeLayout = Utils.findRequiredViewAsType(source, R.id.ll_free_layout, "field 'llFreeLayout'", LinearLayout.class);
    target.tvFreeText = Utils.findRequiredViewAsType(source, R.id.tv_free_text, "field 'tvFreeText'", AppCompatTextView.class);
    target.llIntegralLayout = Utils.findRequiredViewAsType(source, R.id.ll_integral_layout, "field 'llIntegralLayout'", LinearLayout.class);
    target.tvIntegralText = Utils.findRequiredViewAsType(source, R.id.tv_integral_text, "field 'tvIntegralText'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.active_rule_dismiss, "method 'confirm'");
    confirmView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap calls confirm once.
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
    GoodsEnoughsDialog target = this.target;
    // Calling unbind twice fails here instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFreeLayout = null;
    target.tvFreeText = null;
    target.llIntegralLayout = null;
    target.tvIntegralText = null;
    target.mRecyclerView = null;

    // Clearing the listener drops the anonymous class's reference to the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
