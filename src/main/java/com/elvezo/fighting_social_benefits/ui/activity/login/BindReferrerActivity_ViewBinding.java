/*
 * Butter Knife view binding for BindReferrerActivity. The constructor fills the four text-field
 * fields and the countdown button, and routes clicks on the send-code view to sendCode and clicks
 * on tv_bind_phone to doBindPhone. The bind button gets no field on the activity, only a listener,
 * so its view is kept here for unbind. unbind nulls every field it set, detaches both listeners
 * and throws if called twice.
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

public class BindReferrerActivity_ViewBinding implements Unbinder {
  private BindReferrerActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View sendCodeView;
  private View bindPhoneView;

  @UiThread
  public BindReferrerActivity_ViewBinding(final BindReferrerActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", AppCompatEditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCode'", AppCompatEditText.class);
    target.mSjPhone = Utils.findRequiredViewAsType(source, R.id.et_sj_phone, "field 'mSjPhone'", AppCompatEditText.class);
    // The send-code view is both a field and a click target, so it is found once and then cast to
    // CountDownTextView.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mBtnSendCode' and method 'sendCode'");
    target.mBtnSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mBtnSendCode'", CountDownTextView.class);
    sendCodeView = view;
    // Debouncing ignores repeated taps until the first is handled, so a double tap does not
    // request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode(p0);
      }
    });
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwd'", AppCompatEditText.class);
    // Only the click handler is bound here; the description names the method in the error thrown
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_bind_phone, "method 'doBindPhone'");
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBindPhone(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindReferrerActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mCode = null;
    target.mSjPhone = null;
    target.mBtnSendCode = null;
    target.mPwd = null;

    // Detaching the listeners drops their references to the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
  }
}
