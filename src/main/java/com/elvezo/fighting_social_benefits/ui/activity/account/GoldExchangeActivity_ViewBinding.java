/*
 * Connects GoldExchangeActivity's own views on top of the base list bindings. The constructor
 * first lets BaseListActivity_ViewBinding bind the base class's fields. It then binds the top bar,
 * the rate text, the amount input and the total, and wires the fill-all and exchange buttons to
 * their methods. unbind clears these in reverse roles and hands over to the base unbind last.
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

public class GoldExchangeActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * This subclass keeps its own reference to the target; the base binding holds and clears a
   * separate one.
   */
  private GoldExchangeActivity target;

  private View viewAllWithdraw;

  private View viewExchange;

  @UiThread
  public GoldExchangeActivity_ViewBinding(final GoldExchangeActivity target, View source) {
    // The base class's views must be bound before this subclass adds its own.
    super(target, source);

    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
    target.tv_txt2 = Utils.findRequiredViewAsType(source, R.id.tv_txt2, "field 'tv_txt2'", AppCompatTextView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", AppCompatEditText.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.all_withdraw, "method 'all_withdraw'");
    viewAllWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all_withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange, "method 'exchange'");
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchange();
      }
    });
  }

  @Override
  public void unbind() {
    GoldExchangeActivity target = this.target;
    // Guards against a second unbind of this subclass before any base state is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tv_txt2 = null;
    target.et_price = null;
    target.total_price = null;

    // Listeners are detached so the buttons no longer keep the activity reachable.
    viewAllWithdraw.setOnClickListener(null);
    viewAllWithdraw = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;

    // Called last, so the base bindings outlive this subclass's for the whole teardown.
    super.unbind();
  }
}
