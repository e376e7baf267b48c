/*
 * Binds the views of the GlobalAddOrModifyActivity layout to that activity's fields and connects
 * four clickable views to its methods, then undoes all of it in unbind. The constructor finds each
 * view under the source view and stores it on the target. It also keeps the four clickable views
 * in its own fields so that unbind can later detach their listeners. unbind may run only once: it
 * clears target, and a second call throws.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.elvezo.fighting_social_benefits.R;
import com.suke.widget.SwitchButton;

public class GlobalAddOrModifyActivity_ViewBinding implements Unbinder {
  private GlobalAddOrModifyActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The three fields below serve the
   * same purpose for their views.
   */
  private View chooseAreaView;

  private View deleteAddressView;

  private View choosePositiveView;

  private View chooseBackView;

  @UiThread
  public GlobalAddOrModifyActivity_ViewBinding(final GlobalAddOrModifyActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is not in the layout.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", AppCompatEditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", AppCompatEditText.class);
    // The lookup and the cast are two steps because the same view is both stored on the target and
    // given a listener. The description names the field and the method, so a missing view reports
    // both.
    view = Utils.findRequiredView(source, R.id.tv_choose_area, "field 'mTvChooseArea' and method 'chooseArea'");
    target.mTvChooseArea = Utils.castView(view, R.id.tv_choose_area, "field 'mTvChooseArea'", AppCompatTextView.class);
    chooseAreaView = view;
    // The debouncing listener keeps a fast second tap from calling the handler again before the
    // first one is done.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseArea(p0);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", AppCompatEditText.class);
    target.mDefaultAddress = Utils.findRequiredViewAsType(source, R.id.sb_default_address, "field 'mDefaultAddress'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_address, "field 'mTvDeleteAddress' and method 'deleteAddress'");
    target.mTvDeleteAddress = Utils.castView(view, R.id.tv_delete_address, "field 'mTvDeleteAddress'", AppCompatTextView.class);
    deleteAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAddress(p0);
      }
    });
    target.mIdentityLayout = Utils.findRequiredViewAsType(source, R.id.ll_identity_layout, "field 'mIdentityLayout'", LinearLayout.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", AppCompatEditText.class);
    target.mEtIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'mEtIdNumber'", AppCompatEditText.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_positive, "field 'choose_positive' and method 'choose_positive'");
    target.choose_positive = Utils.castView(view, R.id.choose_positive, "field 'choose_positive'", AppCompatImageView.class);
    choosePositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // choose_positive and choose_back take no arguments, while chooseArea and deleteAddress
        // receive the clicked view.
        target.choose_positive();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_back, "field 'choose_back' and method 'choose_back'");
    target.choose_back = Utils.castView(view, R.id.choose_back, "field 'choose_back'", AppCompatImageView.class);
    chooseBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalAddOrModifyActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any repeat call fail at the check above.
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvChooseArea = null;
    target.mEtAddress = null;
    target.mDefaultAddress = null;
    target.mTvDeleteAddress = null;
    target.mIdentityLayout = null;
    target.mEtRealName = null;
    target.mEtIdNumber = null;
    target.bottomSheetLayout = null;
    target.choose_positive = null;
    target.choose_back = null;

    // Each clickable view is detached from its anonymous listener, which holds a reference to the
    // activity.
    chooseAreaView.setOnClickListener(null);
    chooseAreaView = null;
    deleteAddressView.setOnClickListener(null);
    deleteAddressView = null;
    choosePositiveView.setOnClickListener(null);
    choosePositiveView = null;
    chooseBackView.setOnClickListener(null);
    chooseBackView = null;
  }
}
