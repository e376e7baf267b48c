/*
 * Connects LoginActivity's layout to its fields and click handlers. The constructor looks up the
 * two edit texts by id and assigns them into the activity. It then attaches a
 * DebouncingOnClickListener to each of five views, and each listener forwards to clause, login,
 * goRegister, goFindPass or goWechatLogin. Each clickable view is kept in a field so that unbind
 * can detach its listener later. unbind may run only once, and afterwards the activity's two
 * fields and these references are null.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses null to detect a second call.
   */
  private LoginActivity target;

  private View viewSignIn;

  private View viewClause;

  private View viewRegister;

  private View viewFindPass;

  private View viewWechatLogin;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an AppCompatEditText;
    // the description string names the field in that error.
    target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.username, "field 'mEtUserPhone'", AppCompatEditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_login_clause, "method 'clause'");
    viewClause = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clause();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_button, "method 'login'");
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_doReg, "method 'goRegister'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // goRegister, goFindPass and goWechatLogin take the clicked view, so it is passed through,
        // while clause and login take no argument.
        target.goRegister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_findPass, "method 'goFindPass'");
    viewFindPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFindPass(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechatLogin, "method 'goWechatLogin'");
    viewWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goWechatLogin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserPhone = null;
    target.mPasswordView = null;

    // Each listener is removed so the views no longer hold the activity through the anonymous
    // listener classes.
    viewClause.setOnClickListener(null);
    viewClause = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewFindPass.setOnClickListener(null);
    viewFindPass = null;
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;
  }
}
