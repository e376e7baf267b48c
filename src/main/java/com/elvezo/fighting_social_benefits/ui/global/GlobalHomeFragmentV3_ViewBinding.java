/*
 * Binds GlobalHomeFragmentV3's views for Butter Knife, on top of the base list bindings set by the
 * superclass constructor. The order and delete buttons get debouncing click listeners that call
 * settlement and deleteGoods. Those views are kept in fields so unbind can detach the listeners.
 * unbind clears the fragment's fields and listeners, then calls the superclass, and throws
 * IllegalStateException if it is called twice.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.CommonListFragment_ViewBinding;

public class GlobalHomeFragmentV3_ViewBinding extends CommonListFragment_ViewBinding {
  private GlobalHomeFragmentV3 target;

  private View orderView;

  private View deleteView;

  @UiThread
  public GlobalHomeFragmentV3_ViewBinding(GlobalHomeFragmentV3 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // The description string names the field and the method, and it appears in the exception
    // thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'settlement'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    orderView = view;
    // Butter Knife's DebouncingOnClickListener filters out rapid repeated clicks before calling
    // the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settlement(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'deleteGoods'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteGoods(v);
      }
    });
  }

  @Override
  public void unbind() {
    GlobalHomeFragmentV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelectAll = null;
    target.tvTotalPrice = null;
    target.btnOrder = null;
    target.btnDelete = null;

    // The listeners are removed so the buttons no longer reference the fragment after unbinding.
    orderView.setOnClickListener(null);
    orderView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    // The base list bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
