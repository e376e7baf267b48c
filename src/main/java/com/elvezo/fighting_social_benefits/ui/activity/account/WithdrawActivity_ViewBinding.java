/*
 * Connects WithdrawActivity's annotated fields and click handlers to the views under a given root.
 * The constructor looks up each id, casts the view to the field's type and assigns it. For
 * clickable ids it installs a DebouncingOnClickListener that calls the matching handler, and it
 * keeps each clickable view in its own field. unbind reverses all of this and may run only once,
 * since the first call clears target.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private WithdrawActivity target;

  /**
   * Held only so unbind can remove this view's click listener. withdraw and all_withdraw have no
   * field on the activity, so fields like this are the only references kept to them.
   */
  private View viewWeixin;

  private View viewAli;

  private View viewBank;

  private View viewWithdraw;

  private View viewChooseBank;

  private View viewAllWithdraw;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id or a view of the wrong class
   * throws, and the description string names the field or method in the message.
   */
  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Ids that are both a field and a click target are found once, cast to the field type, and
    // then get a listener. The description names both, so a failure points at either one.
    view = Utils.findRequiredView(source, R.id.cb_set_weixin, "field 'cb_set_weixin' and method 'weixin'");
    target.cb_set_weixin = Utils.castView(view, R.id.cb_set_weixin, "field 'cb_set_weixin'", RadioButton.class);
    viewWeixin = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap on withdraw does not run pay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_set_ali, "field 'cb_set_ali' and method 'ali'");
    target.cb_set_ali = Utils.castView(view, R.id.cb_set_ali, "field 'cb_set_ali'", RadioButton.class);
    viewAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ali();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_set_bank, "field 'cb_set_bank' and method 'bank'");
    target.cb_set_bank = Utils.castView(view, R.id.cb_set_bank, "field 'cb_set_bank'", RadioButton.class);
    viewBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bank();
      }
    });
    // Fields without a handler use findRequiredViewAsType, which does the lookup and the cast in
    // one call.
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", AppCompatTextView.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'tv_type_name'", AppCompatTextView.class);
    target.bank_nickname = Utils.findRequiredViewAsType(source, R.id.bank_nickname, "field 'bank_nickname'", AppCompatEditText.class);
    target.et_account_ali2 = Utils.findRequiredViewAsType(source, R.id.et_account_ali2, "field 'et_account_ali2'", AppCompatEditText.class);
    target.et_account_ali = Utils.findRequiredViewAsType(source, R.id.et_account_ali, "field 'et_account_ali'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.choose_bank, "field 'choose_bank' and method 'banklist'");
    target.choose_bank = Utils.castView(view, R.id.choose_bank, "field 'choose_bank'", LinearLayout.class);
    viewChooseBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.banklist();
      }
    });
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", AppCompatEditText.class);
    target.tv_txt2 = Utils.findRequiredViewAsType(source, R.id.tv_txt2, "field 'tv_txt2'", AppCompatTextView.class);
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", AppCompatTextView.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.people_layout = Utils.findRequiredViewAsType(source, R.id.people_layout, "field 'people_layout'", LinearLayout.class);
    target.et_card = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'et_card'", AppCompatEditText.class);
    target.actual_arrival = Utils.findRequiredViewAsType(source, R.id.actual_arrival, "field 'actual_arrival'", AppCompatTextView.class);
    target.red_envelope = Utils.findRequiredViewAsType(source, R.id.red_envelope, "field 'red_envelope'", AppCompatTextView.class);
    target.pay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'pay_type'", LinearLayout.class);
    target.title_tag = Utils.findRequiredViewAsType(source, R.id.title_tag, "field 'title_tag'", AppCompatTextView.class);
    target.weixin_layout = Utils.findRequiredViewAsType(source, R.id.weixin_layout, "field 'weixin_layout'", ConstraintLayout.class);
    target.zhifubao_layout = Utils.findRequiredViewAsType(source, R.id.zhifubao_layout, "field 'zhifubao_layout'", ConstraintLayout.class);
    target.bank_layout = Utils.findRequiredViewAsType(source, R.id.bank_layout, "field 'bank_layout'", ConstraintLayout.class);
    // The divider lines are plain View fields, so no cast is needed.
    target.weixin_line = Utils.findRequiredView(source, R.id.weixin_line, "field 'weixin_line'");
    target.zhifubao_line = Utils.findRequiredView(source, R.id.zhifubao_line, "field 'zhifubao_line'");
    target.bank_line = Utils.findRequiredView(source, R.id.bank_line, "field 'bank_line'");
    // withdraw and all_withdraw are bound only for clicks; their views are kept here rather than
    // on the activity.
    view = Utils.findRequiredView(source, R.id.withdraw, "method 'pay'");
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_withdraw, "method 'all_withdraw'");
    viewAllWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all_withdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second call throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references into the view tree.
    target.cb_set_weixin = null;
    target.cb_set_ali = null;
    target.cb_set_bank = null;
    target.total_price = null;
    target.tv_type_name = null;
    target.bank_nickname = null;
    target.et_account_ali2 = null;
    target.et_account_ali = null;
    target.choose_bank = null;
    target.et_price = null;
    target.tv_txt2 = null;
    target.bank_name = null;
    target.ll_detail = null;
    target.people_layout = null;
    target.et_card = null;
    target.actual_arrival = null;
    target.red_envelope = null;
    target.pay_type = null;
    target.title_tag = null;
    target.weixin_layout = null;
    target.zhifubao_layout = null;
    target.bank_layout = null;
    target.weixin_line = null;
    target.zhifubao_line = null;
    target.bank_line = null;

    // Removing each listener cuts the view's link back to target through the handler, and then the
    // held view is released.
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewAli.setOnClickListener(null);
    viewAli = null;
    viewBank.setOnClickListener(null);
    viewBank = null;
    viewChooseBank.setOnClickListener(null);
    viewChooseBank = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewAllWithdraw.setOnClickListener(null);
    viewAllWithdraw = null;
  }
}
