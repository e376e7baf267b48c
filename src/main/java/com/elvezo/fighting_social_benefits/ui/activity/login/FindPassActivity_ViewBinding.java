/*
 * Butter Knife view binding for FindPassActivity. The constructor assigns the four text fields and
 * the countdown button to the activity's fields, and forwards clicks on the send-code button to
 * sendCode and on btn_doResetPassword to doResetPassword. The reset button has no field, only a
 * listener, so the binding keeps both clicked views in order to detach them in unbind. unbind
 * clears every field it set and throws if run a second time.
 */
package com.elvezo.fighting_social_benefits.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.widget.CountDownTextView;

public class FindPassActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is caught.
   */
  private FindPassActivity target;

  private View sendCodeView;
  private View resetPasswordView;

  @UiThread
  public FindPassActivity_ViewBinding(final FindPassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has a different type,
    // naming the field quoted here.
    target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_loginphone, "field 'mEtUserPhone'", AppCompatEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_logincode, "field 'mEtCode'", AppCompatEditText.class);
    // Found once as a View, then cast for the mBtnSendCode field and given the click handler.
    view = Utils.findRequiredView(source, R.id.btn_phone_login_send_code, "field 'mBtnSendCode' and method 'sendCode'");
    target.mBtnSendCode = Utils.castView(view, R.id.btn_phone_login_send_code, "field 'mBtnSendCode'", CountDownTextView.class);
    sendCodeView = view;
    // Debouncing drops repeated taps until the first is handled, so a double tap does not request
    // two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode(p0);
      }
    });
    target.mEtUserPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtUserPassword'", AppCompatEditText.class);
    target.mEtSecondPassword = Utils.findRequiredViewAsType(source, R.id.et_secondPassword, "field 'mEtSecondPassword'", AppCompatEditText.class);
    // Bound only for its click; no field on the activity holds this view.
    view = Utils.findRequiredView(source, R.id.btn_doResetPassword, "method 'doResetPassword'");
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doResetPassword(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPassActivity target = this.target;
    // Fails loudly rather than clearing an already released binding again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserPhone = null;
    target.mEtCode = null;
    target.mBtnSendCode = null;
    target.mEtUserPassword = null;
    target.mEtSecondPassword = null;

    // Removing the listeners releases their references to the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
  }
}
