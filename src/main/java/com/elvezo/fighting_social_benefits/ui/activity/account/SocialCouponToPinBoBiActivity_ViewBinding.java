/*
 * Binds SocialCouponToPinBoBiActivity to its layout in the same way. Required views are looked up
 * by ID into the activity's fields, and the all_withdraw and exchange views call the activity
 * methods of those names through debouncing listeners. unbind clears the fields and detaches both
 * listeners, then calls the base unbind; it throws if called a second time.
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

public class SocialCouponToPinBoBiActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SocialCouponToPinBoBiActivity target;

  private View view2131296364;

  /**
   * Held only so that unbind can detach the exchange listener, as the field above does for
   * all_withdraw.
   */
  private View view2131296677;

  @UiThread
  public SocialCouponToPinBoBiActivity_ViewBinding(SocialCouponToPinBoBiActivity target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    // These lookups throw when an ID is missing from the layout or the view has another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
    target.tv_txt2 = Utils.findRequiredViewAsType(source, R.id.tv_txt2, "field 'tv_txt2'", AppCompatTextView.class);
    target.tv_txt3 = Utils.findRequiredViewAsType(source, R.id.tv_txt3, "field 'tv_txt3'", AppCompatTextView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", AppCompatEditText.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.all_withdraw, "method 'all_withdraw'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all_withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange, "method 'exchange'");
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchange();
      }
    });
  }

  @Override
  public void unbind() {
    SocialCouponToPinBoBiActivity target = this.target;
    // target also marks whether the views are bound: it is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tv_txt2 = null;
    target.tv_txt3 = null;
    target.et_price = null;
    target.total_price = null;

    // The listeners are detached before the base unbind runs, so neither button can call into the
    // cleared activity.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;

    super.unbind();
  }
}
