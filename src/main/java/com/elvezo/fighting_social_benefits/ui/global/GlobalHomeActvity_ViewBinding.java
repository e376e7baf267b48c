/*
 * Looks up the four tab buttons of GlobalHomeActvity, stores them in its fields and routes each
 * click to the matching no-argument handler. It keeps the clicked views so unbind can detach the
 * listeners and clear the fields. It implements Unbinder directly and has no base binding to chain
 * to.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;

public class GlobalHomeActvity_ViewBinding implements Unbinder {
  private GlobalHomeActvity target;

  private View radioButton1View;

  private View radioButton2View;

  private View radioButton3View;

  private View radioButton4View;

  @UiThread
  public GlobalHomeActvity_ViewBinding(GlobalHomeActvity target, View source) {
    this.target = target;

    View view;
    // Each button is required: a missing id makes the lookup fail, and the message names the field
    // and the method bound to it.
    view = Utils.findRequiredView(source, R.id.radioButton1, "field 'radioButton1' and method 'radioButton1'");
    target.radioButton1 = Utils.castView(view, R.id.radioButton1, "field 'radioButton1'", AppCompatRadioButton.class);
    radioButton1View = view;
    // Debouncing drops rapid repeat clicks, so a double tap triggers at most one fragment switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handlers take no parameter, so the clicked view is not passed on.
        target.radioButton1();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton2, "field 'radioButton2' and method 'radioButton2'");
    target.radioButton2 = Utils.castView(view, R.id.radioButton2, "field 'radioButton2'", AppCompatRadioButton.class);
    radioButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radioButton2();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton3, "field 'radioButton3' and method 'radioButton3'");
    target.radioButton3 = Utils.castView(view, R.id.radioButton3, "field 'radioButton3'", AppCompatRadioButton.class);
    radioButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radioButton3();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton4, "field 'radioButton4' and method 'radioButton4'");
    target.radioButton4 = Utils.castView(view, R.id.radioButton4, "field 'radioButton4'", AppCompatRadioButton.class);
    radioButton4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radioButton4();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalHomeActvity target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;

    // Removing the listeners stops a later click from reaching the activity, whose fields are
    // already null at this point.
    radioButton1View.setOnClickListener(null);
    radioButton1View = null;
    radioButton2View.setOnClickListener(null);
    radioButton2View = null;
    radioButton3View.setOnClickListener(null);
    radioButton3View = null;
    radioButton4View.setOnClickListener(null);
    radioButton4View = null;
  }
}
