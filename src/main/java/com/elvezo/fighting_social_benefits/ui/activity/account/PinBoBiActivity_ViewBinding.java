/*
 * Connects PinBoBiActivity to its layout: six view fields are looked up by id, and three buttons
 * are wired to the activity's click methods. Each button is kept in a field so unbind can remove
 * its listener. unbind nulls the target and the activity's fields, then detaches and drops each
 * button. A second unbind throws.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class PinBoBiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which marks the binding as cleared.
   */
  private PinBoBiActivity target;

  /**
   * Kept, like the two view fields below, only so unbind can remove its listener.
   */
  private View tvOutView;

  private View withdrawView;

  private View socialCouponView;

  @UiThread
  public PinBoBiActivity_ViewBinding(final PinBoBiActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time, naming the field, if the id is absent from the layout or
    // has another view type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", AppCompatTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.comment_title = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'comment_title'", AppCompatTextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_out, "method 'tv_out'");
    tvOutView = view;
    // The debouncing listener ignores clicks until the main thread re-enables them, so a double
    // tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_out();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw, "method 'withdraw'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.social_coupon, "method 'social_coupon'");
    socialCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.social_coupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PinBoBiActivity target = this.target;
    // Throws if unbind already ran, because the target was nulled then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRecyclerView = null;
    target.total_price = null;
    target.title = null;
    target.comment_title = null;
    target.comment = null;

    // Each listener is removed before the reference is dropped, so the button no longer holds a
    // listener that refers to the activity.
    tvOutView.setOnClickListener(null);
    tvOutView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    socialCouponView.setOnClickListener(null);
    socialCouponView = null;
  }
}
