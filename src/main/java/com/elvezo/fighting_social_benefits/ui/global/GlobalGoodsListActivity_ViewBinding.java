/*
 * Looks up the three sort tabs of GlobalGoodsListActivity, stores them in its fields and routes
 * their clicks to comprehensive, salesVolume and priceVolume. It keeps each clicked view so unbind
 * can detach the listeners and clear the fields, then lets the base class release the shared list
 * views.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity_ViewBinding;

public class GlobalGoodsListActivity_ViewBinding extends CommonListActivity_ViewBinding {
  private GlobalGoodsListActivity target;

  private View comprehensiveView;

  private View salesVolumeView;

  private View priceVolumeView;

  @UiThread
  public GlobalGoodsListActivity_ViewBinding(GlobalGoodsListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required view: the lookup fails when the id is missing from the layout. The message names
    // both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_comprehensive, "field 'tvComprehensive' and method 'comprehensive'");
    target.tvComprehensive = Utils.castView(view, R.id.tv_comprehensive, "field 'tvComprehensive'", AppCompatTextView.class);
    comprehensiveView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run the sort twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam passes the clicked view as a TextView, which is what the handler's parameter
        // expects.
        target.comprehensive(Utils.castParam(p0, "doClick", 0, "comprehensive", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales_volume, "field 'tvSalesVolume' and method 'salesVolume'");
    target.tvSalesVolume = Utils.castView(view, R.id.tv_sales_volume, "field 'tvSalesVolume'", AppCompatTextView.class);
    salesVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.salesVolume(Utils.castParam(p0, "doClick", 0, "salesVolume", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_volume, "field 'tvPriceVolume' and method 'priceVolume'");
    target.tvPriceVolume = Utils.castView(view, R.id.tv_price_volume, "field 'tvPriceVolume'", AppCompatTextView.class);
    priceVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priceVolume(Utils.castParam(p0, "doClick", 0, "priceVolume", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    GlobalGoodsListActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComprehensive = null;
    target.tvSalesVolume = null;
    target.tvPriceVolume = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind. The view
    // references are then dropped.
    comprehensiveView.setOnClickListener(null);
    comprehensiveView = null;
    salesVolumeView.setOnClickListener(null);
    salesVolumeView = null;
    priceVolumeView.setOnClickListener(null);
    priceVolumeView = null;

    super.unbind();
  }
}
