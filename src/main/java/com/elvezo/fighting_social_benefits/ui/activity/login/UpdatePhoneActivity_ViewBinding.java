/*
 * Binds UpdatePhoneActivity's three edit texts and its countdown button into the activity's
 * fields. Debounced clicks on the send-code button and the confirm view are routed to sendCode and
 * doUpdate. unbind clears the four activity fields and both listeners, and it may run only once.
 */
package com.elvezo.fighting_social_benefits.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.widget.CountDownTextView;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a repeated unbind throw.
   */
  private UpdatePhoneActivity target;

  private View viewConfirmUpdate;

  private View viewSendCode;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mEtUserNewPhone = Utils.findRequiredViewAsType(source, R.id.ed_input_new_phone, "field 'mEtUserNewPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.ed_input_code, "field 'mEtCode'", EditText.class);
    target.mEtUserLoginPwd = Utils.findRequiredViewAsType(source, R.id.ed_input_login_pwd, "field 'mEtUserLoginPwd'", EditText.class);
    // Looked up once as a View for the listener and cast to CountDownTextView for the field; a
    // view of the wrong type throws with a message naming mBtnSendCode.
    view = Utils.findRequiredView(source, R.id.btn_update_phone_send_code, "field 'mBtnSendCode' and method 'sendCode'");
    target.mBtnSendCode = Utils.castView(view, R.id.btn_update_phone_send_code, "field 'mBtnSendCode'", CountDownTextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_update, "method 'doUpdate'");
    viewConfirmUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doUpdate(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserNewPhone = null;
    target.mEtCode = null;
    target.mEtUserLoginPwd = null;
    target.mBtnSendCode = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewConfirmUpdate.setOnClickListener(null);
    viewConfirmUpdate = null;
  }
}
