/*
 * Wires RedEnvelopeActivity's three input fields and packet list, and sends clicks on btn_send to
 * send(). Unbind clears them all again.
 */
package com.elvezo.fighting_social_benefits.ui.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;

/**
 * Binds the amount, count and message fields, the list of unused red packets and the send button
 * (click → send()).
 */
public class RedEnvelopeActivity_ViewBinding implements Unbinder {
  private RedEnvelopeActivity target;

  /**
   * This view is kept only so unbind can detach its listener.
   */
  private View sendView;

  @UiThread
  public RedEnvelopeActivity_ViewBinding(final RedEnvelopeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", AppCompatEditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", AppCompatEditText.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", AppCompatEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The "method 'send'" label names the target in the error raised when btn_send is absent.
    View view = Utils.findRequiredView(source, R.id.btn_send, "method 'send'");
    sendView = view;
    // Debouncing drops a click that comes too soon after another, so one tap opens one payment
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeActivity target = this.target;
    // Unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPrice = null;
    target.etNum = null;
    target.etMsg = null;
    target.recyclerView = null;

    // Clearing the listener stops the button from holding the activity after unbind.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
