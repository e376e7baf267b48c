/*
 * Binds RegisterActivity's five edit texts and its countdown button into the activity's fields.
 * Clicks on the send-code button and the register button are routed to sendCode and doRegister
 * through debouncing listeners. The two clickable views are remembered so that unbind can detach
 * their listeners after nulling the activity's fields.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as bindings already cleared.
   */
  private RegisterActivity target;

  private View viewDoRegister;

  private View viewSendCode;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_loginphone, "field 'mEtUserPhone'", AppCompatEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_logincode, "field 'mEtCode'", AppCompatEditText.class);
    // The send-code view is both a field and a click target. It is found once as a plain View for
    // the listener and then cast to CountDownTextView for the field, and a view of another type
    // fails the cast with an error naming mBtnSendCode.
    view = Utils.findRequiredView(source, R.id.btn_phone_register_send_code, "field 'mBtnSendCode' and method 'sendCode'");
    target.mBtnSendCode = Utils.castView(view, R.id.btn_phone_register_send_code, "field 'mBtnSendCode'", CountDownTextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode(p0);
      }
    });
    target.mEtUserPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtUserPassword'", AppCompatEditText.class);
    target.mEtSecondPassword = Utils.findRequiredViewAsType(source, R.id.et_secondPassword, "field 'mEtSecondPassword'", AppCompatEditText.class);
    target.mEtSuperiorPhone = Utils.findRequiredViewAsType(source, R.id.et_superior_phone, "field 'mEtSuperiorPhone'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_doRegister, "method 'doRegister'");
    viewDoRegister = view;
    // Debounced so that a quick double tap does not start two registration requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRegister(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserPhone = null;
    target.mEtCode = null;
    target.mBtnSendCode = null;
    target.mEtUserPassword = null;
    target.mEtSecondPassword = null;
    target.mEtSuperiorPhone = null;

    // Listeners are cleared after the fields, so neither anonymous listener keeps the activity
    // reachable through these views.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewDoRegister.setOnClickListener(null);
    viewDoRegister = null;
  }
}
