/*
 * Connects GoldRecordActivity's views on top of the base list bindings, which the super
 * constructor creates first. The exchange and recharge buttons are each found once, then stored in
 * a field and wired to the click method of the same name. The back button is only wired to back.
 * unbind clears the four fields and three listeners, then calls the base unbind.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.BaseListActivity_ViewBinding;

public class GoldRecordActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; the null value is what makes a second unbind
   * throw.
   */
  private GoldRecordActivity target;

  private View viewGoWithdraw;

  private View viewGoPay;

  private View viewBack;

  @UiThread
  public GoldRecordActivity_ViewBinding(final GoldRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", AppCompatTextView.class);
    // Each lookup serves both a field and a method, so the view is found once and cast separately;
    // a wrong view type throws with the quoted field name.
    view = Utils.findRequiredView(source, R.id.go_withdraw, "field 'go_withdraw' and method 'go_withdraw'");
    target.go_withdraw = Utils.castView(view, R.id.go_withdraw, "field 'go_withdraw'", AppCompatTextView.class);
    viewGoWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go_withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_pay, "field 'go_pay' and method 'go_pay'");
    target.go_pay = Utils.castView(view, R.id.go_pay, "field 'go_pay'", AppCompatTextView.class);
    viewGoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go_pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has
    // finished posting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    GoldRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.total_price = null;
    target.go_withdraw = null;
    target.go_pay = null;

    // All three listeners are removed before the base unbind runs.
    viewGoWithdraw.setOnClickListener(null);
    viewGoWithdraw = null;
    viewGoPay.setOnClickListener(null);
    viewGoPay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
