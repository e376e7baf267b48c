/*
 * Connects OrderPayDialog's three method buttons to its fields and routes clicks on them and on
 * the submit view to setWeixin, setBalance, setAli and toPay. unbind clears those fields and
 * listeners, and may run only once.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;

public class OrderPayDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which throws if it finds this already null.
   */
  private OrderPayDialog target;

  private View weixinView;

  private View balanceView;

  private View aliView;

  /**
   * Held only for unbind, since the dialog keeps no field for the submit view.
   */
  private View submitView;

  @UiThread
  public OrderPayDialog_ViewBinding(OrderPayDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, with a message naming the field and
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.cb_set_weixin, "field 'cb_set_weixin' and method 'setWeixin'");
    target.cb_set_weixin = Utils.castView(view, R.id.cb_set_weixin, "field 'cb_set_weixin'", RadioButton.class);
    weixinView = view;
    // Debounced, so a tap that repeats before the first has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setWeixin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_set_balance, "field 'cb_set_balance' and method 'setBalance'");
    target.cb_set_balance = Utils.castView(view, R.id.cb_set_balance, "field 'cb_set_balance'", RadioButton.class);
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBalance(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_set_ali, "field 'cb_set_ali' and method 'setAli'");
    target.cb_set_ali = Utils.castView(view, R.id.cb_set_ali, "field 'cb_set_ali'", RadioButton.class);
    aliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setAli(v);
      }
    });
    // The submit view has no field, only the toPay click.
    view = Utils.findRequiredView(source, R.id.iv_submit, "method 'toPay'");
    submitView = view;
    // The debounce keeps a tap repeated before the first is handled from starting a second pay
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPay(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_set_weixin = null;
    target.cb_set_balance = null;
    target.cb_set_ali = null;

    // Removing the listeners means the views no longer point at the dialog.
    weixinView.setOnClickListener(null);
    weixinView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    aliView.setOnClickListener(null);
    aliView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
