/*
 * Connects the aftermarket detail layout to GlobalAftermarkActivity: the constructor looks up each
 * required view by id, casts it into the activity's field, and hooks the four clickable views to
 * the activity's handlers. Construction fails at once if an id is absent from source or a view has
 * an unexpected type. The four click views are kept here so unbind can detach their listeners,
 * which hold the activity. unbind runs once; a second call throws because target is null by then.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Wires seventeen fields and four click handlers; unbind clears them all so the activity can be
 * released.
 */
public class GlobalAftermarkActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: unbind nulls it first and refuses to run when it is already
   * null.
   */
  private GlobalAftermarkActivity target;

  /**
   * These four View fields exist only for unbind, which still has to reach the listeners after the
   * activity's own fields for the same views have been nulled.
   */
  private View cancelAfterView;

  private View chooseExpressView;

  private View updataAfterView;

  private View submitApplyView;

  @UiThread
  public GlobalAftermarkActivity_ViewBinding(final GlobalAftermarkActivity target, View source) {
    this.target = target;

    // Reused for each view that has both a field and a click handler, so each such view is looked
    // up only once.
    View view;
    target.aftermarkLayout = Utils.findRequiredViewAsType(source, R.id.ll_aftermark_layout, "field 'aftermarkLayout'", LinearLayout.class);
    target.tvAftermarkContent = Utils.findRequiredViewAsType(source, R.id.tv_aftermark_content, "field 'tvAftermarkContent'", TextView.class);
    target.tvAftermarkMode = Utils.findRequiredViewAsType(source, R.id.tv_aftermark_mode, "field 'tvAftermarkMode'", TextView.class);
    target.tvAftermarkRreason = Utils.findRequiredViewAsType(source, R.id.tv_aftermark_reason, "field 'tvAftermarkRreason'", TextView.class);
    target.tvAftermarkReply = Utils.findRequiredViewAsType(source, R.id.tv_aftermark_reply, "field 'tvAftermarkReply'", TextView.class);
    // The cancel, change and submit buttons are bound fields and click targets: one lookup, cast
    // for the field, view kept for unbind.
    view = Utils.findRequiredView(source, R.id.qrb_cancel_after, "field 'qrb_cancel_after' and method 'cancelAfter'");
    target.qrb_cancel_after = Utils.castView(view, R.id.qrb_cancel_after, "field 'qrb_cancel_after'", QMUIRoundButton.class);
    cancelAfterView = view;
    // Debouncing listeners drop rapid repeat taps, so one tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // cancelAfter, updataAfter and chooseExpress each receive the tapped view as their
        // argument.
        target.cancelAfter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrb_updata_after, "field 'qrb_updata_after' and method 'updataAfter'");
    target.qrb_updata_after = Utils.castView(view, R.id.qrb_updata_after, "field 'qrb_updata_after'", QMUIRoundButton.class);
    updataAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updataAfter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrb_submit_apply, "field 'qrb_submit_apply' and method 'submitApply'");
    target.qrb_submit_apply = Utils.castView(view, R.id.qrb_submit_apply, "field 'qrb_submit_apply'", QMUIRoundButton.class);
    submitApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This is the one handler that is called without the tapped view.
        target.submitApply();
      }
    });
    // The remaining lookups all read from source directly, so their order relative to the button
    // bindings does not change the result.
    target.tvAftermarkPrice = Utils.findRequiredViewAsType(source, R.id.tv_aftermark_price, "field 'tvAftermarkPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", AppCompatTextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.ll_address_layout, "field 'addressLayout'", ConstraintLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", AppCompatTextView.class);
    target.tvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tv_address_details, "field 'tvAddressDetails'", AppCompatTextView.class);
    target.expressLayout = Utils.findRequiredViewAsType(source, R.id.ll_express_layout, "field 'expressLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_express, "field 'tvChooseExpress' and method 'chooseExpress'");
    target.tvChooseExpress = Utils.castView(view, R.id.tv_choose_express, "field 'tvChooseExpress'", AppCompatTextView.class);
    chooseExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseExpress(v);
      }
    });
    target.tvNumberExpress = Utils.findRequiredViewAsType(source, R.id.tv_number_express, "field 'tvNumberExpress'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalAftermarkActivity target = this.target;
    // A second unbind throws instead of nulling the fields of an already released activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; a handler that runs after this sees null
    // fields.
    target.aftermarkLayout = null;
    target.tvAftermarkContent = null;
    target.tvAftermarkMode = null;
    target.tvAftermarkRreason = null;
    target.tvAftermarkReply = null;
    target.qrb_cancel_after = null;
    target.qrb_updata_after = null;
    target.qrb_submit_apply = null;
    target.tvAftermarkPrice = null;
    target.tvTime = null;
    target.tv_status = null;
    target.addressLayout = null;
    target.tvAddressName = null;
    target.tvAddressDetails = null;
    target.expressLayout = null;
    target.tvChooseExpress = null;
    target.tvNumberExpress = null;

    // Removing each listener breaks the chain from view to anonymous listener to activity, so a
    // view that outlives the activity does not keep it alive; the four pairs can be cleared in any
    // order.
    cancelAfterView.setOnClickListener(null);
    cancelAfterView = null;
    chooseExpressView.setOnClickListener(null);
    chooseExpressView = null;
    updataAfterView.setOnClickListener(null);
    updataAfterView = null;
    submitApplyView.setOnClickListener(null);
    submitApplyView = null;
  }
}
