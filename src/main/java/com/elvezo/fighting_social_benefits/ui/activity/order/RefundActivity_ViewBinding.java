/*
 * Butter Knife binding for RefundActivity. The constructor finds each required view in source,
 * casts it into the activity's field, and attaches debounced click listeners that call selectMode,
 * selectReason and submitApply. unbind reverses this and may run only once.
 */
package com.elvezo.fighting_social_benefits.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.elvezo.fighting_social_benefits.R;

public class RefundActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind call finds null and throws.
   */
  private RefundActivity target;

  /**
   * Kept so unbind can remove the listener attached to this view.
   */
  private View selectModeView;

  private View selectReasonView;

  private View submitApplyView;

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_select_mode, "field 'tvSelectMode' and method 'selectMode'");
    target.tvSelectMode = Utils.castView(view, R.id.tv_select_mode, "field 'tvSelectMode'", AppCompatTextView.class);
    selectModeView = view;
    // The debounced listener ignores a second tap that arrives before the first one has been
    // handled, so a double tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectMode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_reason, "field 'tvSelectReason' and method 'selectReason'");
    target.tvSelectReason = Utils.castView(view, R.id.tv_select_reason, "field 'tvSelectReason'", AppCompatTextView.class);
    selectReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectReason(v);
      }
    });
    target.etRefundContent = Utils.findRequiredViewAsType(source, R.id.et_refund_content, "field 'etRefundContent'", AppCompatEditText.class);
    target.etRefundPrice = Utils.findRequiredViewAsType(source, R.id.et_refund_price, "field 'etRefundPrice'", AppCompatEditText.class);
    target.tvTipsPrice = Utils.findRequiredViewAsType(source, R.id.tv_tips_price, "field 'tvTipsPrice'", AppCompatTextView.class);
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.refund_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    // The submit button has no field, so only its click listener is kept.
    view = Utils.findRequiredView(source, R.id.qrb_submit_apply, "method 'submitApply'");
    submitApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitApply(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectMode = null;
    target.tvSelectReason = null;
    target.etRefundContent = null;
    target.etRefundPrice = null;
    target.tvTipsPrice = null;
    target.mPhotosSnpl = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    selectModeView.setOnClickListener(null);
    selectModeView = null;
    selectReasonView.setOnClickListener(null);
    selectReasonView = null;
    submitApplyView.setOnClickListener(null);
    submitApplyView = null;
  }
}
