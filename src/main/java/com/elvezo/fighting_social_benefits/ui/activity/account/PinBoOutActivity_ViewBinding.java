/*
 * ButterKnife binding that, when constructed, looks up PinBoOutActivity's annotated views in
 * source and attaches debounced click listeners for all_withdraw and transfer_out; unbind undoes
 * this. It extends BaseListActivity_ViewBinding, so the superclass constructor binds the inherited
 * list views first and super.unbind clears them last.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.BaseListActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class PinBoOutActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Held so unbind can null the activity's fields; null once unbound.
   */
  private PinBoOutActivity target;

  /**
   * The click views are kept so unbind can detach their listeners.
   */
  private View allWithdrawView;

  private View transferOutView;

  @UiThread
  public PinBoOutActivity_ViewBinding(final PinBoOutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout mismatch
    // fails at bind time rather than as a later null.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
    target.tv_txt2 = Utils.findRequiredViewAsType(source, R.id.tv_txt2, "field 'tv_txt2'", AppCompatTextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", AppCompatEditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", AppCompatEditText.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", AppCompatTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.all_withdraw, "method 'all_withdraw'");
    allWithdrawView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap does
    // not start two transfers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all_withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_out, "method 'transfer_out'");
    transferOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.transfer_out();
      }
    });
  }

  @Override
  public void unbind() {
    PinBoOutActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tv_txt2 = null;
    target.et_phone = null;
    target.et_price = null;
    target.total_price = null;
    target.title = null;

    // Removing the listeners stops the views from referencing the activity.
    allWithdrawView.setOnClickListener(null);
    allWithdrawView = null;
    transferOutView.setOnClickListener(null);
    transferOutView = null;

    super.unbind();
  }
}
