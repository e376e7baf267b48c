/*
 * Binds GlobalPurchaseActivity's goods screen with ButterKnife. It covers the collapsing top bar,
 * bottom sheet, scroll view, banner and text fields, plus six clickable views that all route to
 * the single target.onClick. The two-argument constructor does the work, and the one-argument form
 * supplies the window's decor view as the source. Each clickable view is kept in a field so unbind
 * can detach its listener. unbind nulls all thirteen target fields, then detaches and drops the
 * six listeners; a second call throws.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.youth.banner.Banner;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Binds the purchase screen's views and click handlers. BaseActivity binds the whole window, so the
 * one-argument constructor binds against the decor view.
 */
public class GlobalPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the binding as released.
   */
  private GlobalPurchaseActivity target;

  /**
   * The six View fields exist only for unbind; the clickable views are not stored in any activity
   * field.
   */
  private View viewShopcart;

  private View viewGoodsParams;

  private View viewScrollTop;

  private View viewPromptlyBuy;

  private View viewAddCart;

  private View viewMoreEvaluate;

  @UiThread
  public GlobalPurchaseActivity_ViewBinding(GlobalPurchaseActivity target) {
    // getDecorView covers the whole window, so ids anywhere in the activity's content resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalPurchaseActivity_ViewBinding(final GlobalPurchaseActivity target, View source) {
    // Stored only for unbind; the listeners capture the final parameter directly.
    this.target = target;

    // One scratch variable reused for each of the six lookups; each result is copied into its own
    // field before the next lookup.
    View view;
    // Every id is required; a missing id or a view of another type throws here.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mApp_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mApp_bar'", QMUIAppBarLayout.class);
    target.mCollapsingTopBarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_topbar_layout, "field 'mCollapsingTopBarLayout'", QMUICollapsingTopBarLayout.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'scrollView'", NestedScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mGoodsTitle'", AppCompatTextView.class);
    target.mMarketprice = Utils.findRequiredViewAsType(source, R.id.tv_marketprice, "field 'mMarketprice'", AppCompatTextView.class);
    target.mMemberprice = Utils.findRequiredViewAsType(source, R.id.tv_memberprice, "field 'mMemberprice'", AppCompatTextView.class);
    target.mBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'mBrandName'", AppCompatTextView.class);
    target.mDeliverCity = Utils.findRequiredViewAsType(source, R.id.tv_deliver_city, "field 'mDeliverCity'", AppCompatTextView.class);
    target.mTariff = Utils.findRequiredViewAsType(source, R.id.tv_tariff, "field 'mTariff'", AppCompatTextView.class);
    target.mHtmlContent = Utils.findRequiredViewAsType(source, R.id.htv_html_content, "field 'mHtmlContent'", HtmlTextView.class);
    // All six clickable views call the same target.onClick(v), which tells them apart by v's id.
    view = Utils.findRequiredView(source, R.id.iv_shopcart, "method 'onClick'");
    // Kept before the listener is set, so unbind can later reach the same view.
    viewShopcart = view;
    // Debounced, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as iv_shopcart for ll_goods_params and every lookup that follows: find the
    // view, keep it, add a debounced listener that calls target.onClick.
    view = Utils.findRequiredView(source, R.id.ll_goods_params, "method 'onClick'");
    viewGoodsParams = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // scroll_top uses the same shared onClick; which action runs depends only on the id check
    // inside the activity.
    view = Utils.findRequiredView(source, R.id.scroll_top, "method 'onClick'");
    viewScrollTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_promptly_buy and tv_add_cart both go through onClick, so their different behaviour must
    // come from the id branch there.
    view = Utils.findRequiredView(source, R.id.tv_promptly_buy, "method 'onClick'");
    viewPromptlyBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "method 'onClick'");
    viewAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_more_evaluate is the last lookup; a missing id here throws after the five earlier
    // listeners are already attached.
    view = Utils.findRequiredView(source, R.id.ll_more_evaluate, "method 'onClick'");
    viewMoreEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fields can still be nulled after this.target is cleared.
    GlobalPurchaseActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind fails at the check above even if a step below throws.
    this.target = null;

    // Every target field set in the constructor is nulled here; a new bound field must be added in
    // both places.
    target.mTopBar = null;
    target.mApp_bar = null;
    target.mCollapsingTopBarLayout = null;
    target.bottomSheetLayout = null;
    target.scrollView = null;
    target.banner = null;
    target.mGoodsTitle = null;
    target.mMarketprice = null;
    target.mMemberprice = null;
    target.mBrandName = null;
    target.mDeliverCity = null;
    target.mTariff = null;
    target.mHtmlContent = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    viewShopcart.setOnClickListener(null);
    // Each view field is nulled only after its listener is removed, because the field is this
    // binding's only reference to the view.
    viewShopcart = null;
    viewGoodsParams.setOnClickListener(null);
    viewGoodsParams = null;
    viewScrollTop.setOnClickListener(null);
    viewScrollTop = null;
    viewPromptlyBuy.setOnClickListener(null);
    viewPromptlyBuy = null;
    viewAddCart.setOnClickListener(null);
    viewAddCart = null;
    viewMoreEvaluate.setOnClickListener(null);
    viewMoreEvaluate = null;
  }
}
