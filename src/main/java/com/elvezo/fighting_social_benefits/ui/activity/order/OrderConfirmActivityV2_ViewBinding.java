/*
 * Connects the views in the OrderConfirmActivityV2 layout to its fields and wires three click
 * targets: the address block to selectAddress, the coupon row to selectCoupon and the place-order
 * button to placeOrder. The constructor runs the base binding first, then looks up each view by id
 * and throws if one is missing or of the wrong type. unbind undoes this: it nulls the activity's
 * fields, detaches the click listeners and then lets the base class clear its own bindings. The
 * deduction switches get their listener from the activity, not here.
 */
package com.elvezo.fighting_social_benefits.ui.activity.order;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity_ViewBinding;
import com.suke.widget.SwitchButton;

public class OrderConfirmActivityV2_ViewBinding extends CommonListActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OrderConfirmActivityV2 activity;

  /**
   * The clicked views are kept so unbind can remove the listeners attached here.
   */
  private View selectAddressView;
  private View selectCouponView;
  private View placeOrderView;

  @UiThread
  public OrderConfirmActivityV2_ViewBinding(final OrderConfirmActivityV2 activity, View source) {
    // The base class binds its own views before this class binds its fields.
    super(activity,source);
    this.activity = activity;

    activity.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", AppCompatTextView.class);
    activity.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", AppCompatTextView.class);
    activity.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", AppCompatTextView.class);
    // The address block is looked up once and used for both the field and the click listener, so
    // both refer to the same view.
    selectAddressView = Utils.findRequiredView(source, R.id.cl_address, "field 'cl_address' and method 'selectAddress'");
    activity.cl_address = Utils.castView(selectAddressView, R.id.cl_address, "field 'cl_address'", ConstraintLayout.class);
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // opens the address list only once.
    selectAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.selectAddress();
      }
    });
    activity.cl_carrier_address = Utils.findRequiredViewAsType(source, R.id.cl_carrier_address, "field 'cl_carrier_address'", ConstraintLayout.class);
    activity.et_carrier_realname = Utils.findRequiredViewAsType(source,R.id.et_carrier_realname,"field 'et_carrier_realname'", AppCompatEditText.class);
    activity.et_carrier_mobile = Utils.findRequiredViewAsType(source,R.id.et_carrier_mobile,"field 'et_carrier_mobile'", AppCompatEditText.class);
    activity.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", AppCompatEditText.class);
    // Same pattern for the coupon row; the clicked view is passed through to selectCoupon.
    View rlCouponLayoutView = Utils.findRequiredView(source, R.id.rl_coupon_layout, "field 'rlCouponLayout' and method 'selectCoupon'");
    activity.rlCouponLayout = Utils.castView(rlCouponLayoutView, R.id.rl_coupon_layout, "field 'rlCouponLayout'", RelativeLayout.class);
    selectCouponView = rlCouponLayoutView;
    rlCouponLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.selectCoupon(v);
      }
    });
    activity.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", AppCompatTextView.class);
    activity.rlDeductLayout = Utils.findRequiredViewAsType(source, R.id.rl_deduct_layout, "field 'rlDeductLayout'", RelativeLayout.class);
    activity.tvDeductPrice = Utils.findRequiredViewAsType(source, R.id.tv_deduct_money, "field 'tvDeductPrice'", AppCompatTextView.class);
    activity.sbDeduct = Utils.findRequiredViewAsType(source, R.id.sb_deduct, "field 'sbDeduct'", SwitchButton.class);
    activity.rlDeduct2Layout = Utils.findRequiredViewAsType(source, R.id.rl_deduct2_layout, "field 'rlDeduct2Layout'", RelativeLayout.class);
    activity.tvDeduct2Price = Utils.findRequiredViewAsType(source, R.id.tv_deduct2_price, "field 'tvDeduct2Price'", AppCompatTextView.class);
    activity.sbDeduct2 = Utils.findRequiredViewAsType(source, R.id.sb_deduct2, "field 'sbDeduct2'", SwitchButton.class);
    activity.tvStatistic = Utils.findRequiredViewAsType(source, R.id.tv_statistic, "field 'tvStatistic'", AppCompatTextView.class);
    activity.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'tvSubTotal'", AppCompatTextView.class);
    activity.tvFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_freight_price, "field 'tvFreightPrice'", AppCompatTextView.class);
    activity.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", AppCompatTextView.class);
    // The place-order button has no field; only its view is kept, so unbind can detach the
    // listener.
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
    OrderConfirmActivityV2 target = activity;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address_detail = null;
    target.cl_address = null;
    target.cl_carrier_address = null;
    target.et_carrier_realname = null;
    target.et_carrier_mobile = null;
    target.etCommentContent = null;
    target.rlCouponLayout = null;
    target.tvCouponCount = null;
    target.rlDeductLayout = null;
    target.tvDeductPrice = null;
    target.sbDeduct = null;
    target.rlDeduct2Layout = null;
    target.tvDeduct2Price = null;
    target.sbDeduct2 = null;
    target.tvStatistic = null;
    target.tvSubTotal = null;
    target.tvFreightPrice = null;
    target.tvTotalPrice = null;

    // Listeners are removed so the views no longer hold handlers that capture the activity.
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    selectCouponView.setOnClickListener(null);
    selectCouponView = null;
    placeOrderView.setOnClickListener(null);
    placeOrderView = null;

    // The base class is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
