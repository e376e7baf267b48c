/*
 * Binds GlobalOrderEvaluateActivity's goods list, rating bar and text field, and routes debounced
 * taps on tv_submit to target.submit. unbind nulls those three fields and detaches the submit
 * listener; a second call throws.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;

/**
 * Binds the views of GlobalOrderEvaluateActivity and its submit button.
 */
public class GlobalOrderEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes any later unbind fail.
   */
  private GlobalOrderEvaluateActivity target;

  private View submitView;

  @UiThread
  public GlobalOrderEvaluateActivity_ViewBinding(final GlobalOrderEvaluateActivity target, View source) {
    this.target = target;

    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.rbLevel = Utils.findRequiredViewAsType(source, R.id.rb_level, "field 'rbLevel'", RatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AppCompatEditText.class);
    // tv_submit is bound only as a click target and is not stored in any activity field;
    // submitView is kept so unbind can detach it.
    submitView = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalOrderEvaluateActivity target = this.target;
    // Bindings can be released once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
    target.rbLevel = null;
    target.etContent = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
