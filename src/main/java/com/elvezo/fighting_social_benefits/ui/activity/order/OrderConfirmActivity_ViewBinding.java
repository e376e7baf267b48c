/*
 * Connects the views of OrderConfirmActivity's layout to its fields and routes taps on the address
 * block to cl_address() and on the confirm button to confirm(). Each lookup throws at once if the
 * id is missing or the view has the wrong type. unbind nulls every field, removes both listeners
 * and may run only once.
 */
package com.elvezo.fighting_social_benefits.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private OrderConfirmActivity target;

  private View addressView;

  private View confirmView;

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", AppCompatTextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", AppCompatTextView.class);
    target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", AppCompatTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", QMUIRadiusImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    // The view with id unit fills the field tv_unit.
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'tv_unit'", AppCompatTextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", AppCompatTextView.class);
    target.old_price = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'old_price'", AppCompatTextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", AppCompatTextView.class);
    target.et_comment_content = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'et_comment_content'", AppCompatEditText.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", AppCompatTextView.class);
    target.tv_toll = Utils.findRequiredViewAsType(source, R.id.tv_toll, "field 'tv_toll'", AppCompatTextView.class);
    target.tv_price_bottom = Utils.findRequiredViewAsType(source, R.id.tv_price_bottom, "field 'tv_price_bottom'", AppCompatTextView.class);
    // The address block and the confirm button have no fields; their views are kept only so unbind
    // can detach the listeners.
    view = Utils.findRequiredView(source, R.id.cl_address, "method 'cl_address'");
    addressView = view;
    // Debounced, so rapid repeat taps call cl_address() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cl_address();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    confirmView = view;
    // Same debouncing for the confirm button, so a quick double tap calls confirm() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address_detail = null;
    target.img = null;
    target.name = null;
    target.tv_unit = null;
    target.price = null;
    target.old_price = null;
    target.tv_stock = null;
    target.et_comment_content = null;
    target.total_price = null;
    target.tv_toll = null;
    target.tv_price_bottom = null;

    addressView.setOnClickListener(null);
    addressView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
