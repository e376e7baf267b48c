/*
 * Connects GoodsSpecDialog's annotated fields to views in its inflated layout and wires the image,
 * buy button and close view to transitionImage, promptlyBuy and close. The constructor does every
 * lookup at once, and unbind undoes them, leaving the dialog's view fields null.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.cesgroup.numpickerview.NumberPickerView;

import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class GoodsSpecDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private GoodsSpecDialog target;

  private View imageView;

  private View promptlyBuyView;

  /**
   * Kept only so unbind can remove its listener, since the dialog has no field for the close view.
   */
  private View closeView;

  @UiThread
  public GoodsSpecDialog_ViewBinding(GoodsSpecDialog target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws IllegalStateException naming the field and method when the
    // layout lacks this id, so a layout change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mImageView' and method 'transitionImage'");
    target.mImageView = Utils.castView(view, R.id.iv_image, "field 'mImageView'", QMUIRadiusImageView.class);
    imageView = view;
    // DebouncingOnClickListener drops clicks that arrive before the first one has been handled, so
    // a fast double tap calls transitionImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.transitionImage(v);
      }
    });
    target.tvMarketprice = Utils.findRequiredViewAsType(source, R.id.tv_marketprice, "field 'tvMarketprice'", AppCompatTextView.class);
    target.tvSelectSpecs = Utils.findRequiredViewAsType(source, R.id.tv_select_specs, "field 'tvSelectSpecs'", AppCompatTextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", AppCompatTextView.class);
    target.llSpecLayout = Utils.findRequiredViewAsType(source, R.id.ll_spec_layout, "field 'llSpecLayout'", LinearLayout.class);
    target.mNumberPickerView = Utils.findRequiredViewAsType(source, R.id.purchase_num, "field 'mNumberPickerView'", NumberPickerView.class);
    // The buy button is both a field and a click target, so the same view is cast into
    // tvPromptlyBuy and given the promptlyBuy listener.
    view = Utils.findRequiredView(source, R.id.tv_promptly_buy, "field 'tvPromptlyBuy' and method 'promptlyBuy'");
    target.tvPromptlyBuy = Utils.castView(view, R.id.tv_promptly_buy, "field 'tvPromptlyBuy'", QMUIRoundButton.class);
    promptlyBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.promptlyBuy(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSpecDialog target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.tvMarketprice = null;
    target.tvSelectSpecs = null;
    target.tvStock = null;
    target.llSpecLayout = null;
    target.mNumberPickerView = null;
    target.tvPromptlyBuy = null;

    // Removing the listeners means the views no longer point at the dialog after unbinding.
    imageView.setOnClickListener(null);
    imageView = null;
    promptlyBuyView.setOnClickListener(null);
    promptlyBuyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
