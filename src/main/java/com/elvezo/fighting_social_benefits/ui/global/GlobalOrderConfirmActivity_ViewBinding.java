/*
 * Extends the list screen's binding: the superclass binds the shared views first, then this
 * constructor fills the confirm screen's nine fields and attaches debounced clicks for address,
 * coupon and place-order. unbind clears this class's fields and listeners before calling
 * super.unbind, and a second call throws because activity is already null.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity_ViewBinding;

/**
 * Binds the global order confirm's views on top of the bindings from CommonListActivity_ViewBinding.
 */
public class GlobalOrderConfirmActivity_ViewBinding extends CommonListActivity_ViewBinding {
  /**
   * Kept apart from the superclass's reference, so the repeat-unbind check here depends only on
   * this class's state.
   */
  private GlobalOrderConfirmActivity activity;

  private View selectAddressView;
  private View selectCouponView;
  private View placeOrderView;

  @UiThread
  public GlobalOrderConfirmActivity_ViewBinding(final GlobalOrderConfirmActivity activity, View source) {
    // The parent's bindings are made before this class's.
    super(activity, source);
    this.activity = activity;

    activity.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", AppCompatTextView.class);
    activity.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", AppCompatTextView.class);
    activity.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", AppCompatTextView.class);
    // The address block is a click target only and has no activity field, so no cast is needed.
    selectAddressView = Utils.findRequiredView(source, R.id.cl_address, "method 'selectAddress'");
    selectAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.selectAddress();
      }
    });
    // The coupon row is both a field and a click target, so one lookup serves both and the view is
    // kept for unbind.
    selectCouponView = Utils.findRequiredView(source, R.id.rl_coupon_layout, "field 'rlCouponLayout' and method 'selectCoupon'");
    activity.rlCouponLayout = Utils.castView(selectCouponView, R.id.rl_coupon_layout, "field 'rlCouponLayout'", RelativeLayout.class);
    selectCouponView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.selectCoupon(v);
      }
    });
    activity.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", AppCompatTextView.class);
    activity.tvStatistic = Utils.findRequiredViewAsType(source, R.id.tv_statistic, "field 'tvStatistic'", AppCompatTextView.class);
    activity.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tvSubTotal'", AppCompatTextView.class);
    activity.tvFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_freight_price, "field 'tvFreightPrice'", AppCompatTextView.class);
    activity.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", AppCompatTextView.class);
    // Place order is likewise a click target only.
    placeOrderView = Utils.findRequiredView(source, R.id.tv_place_order, "method 'placeOrder'");
    placeOrderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.placeOrder();
      }
    });
  }

  @Override
  public void unbind() {
    GlobalOrderConfirmActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call trips the check above.
    activity = null;

    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address_detail = null;
    target.rlCouponLayout = null;
    target.tvCouponCount = null;
    target.tvStatistic = null;
    target.tvSubTotal = null;
    target.tvFreightPrice = null;
    target.tvTotalPrice = null;

    // Each listener captures the activity; detaching them lets a view that outlives the screen
    // release it.
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    selectCouponView.setOnClickListener(null);
    selectCouponView = null;
    placeOrderView.setOnClickListener(null);
    placeOrderView = null;

    // The parent's bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
