/*
 * Looks up the tab segment, content pager and arc menu in the inflated view and stores them on the
 * fragment. Clicks on the scan, cart and search views are routed to the fragment's scan,
 * shoppingCart and search methods. The three clickable views are kept here so unbind can detach
 * their listeners. unbind must run once, after which the target and the views are released.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  private View scanView;

  private View shopCartView;

  private View searchView;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
    target.mArcMenu = Utils.findRequiredViewAsType(source, R.id.arcMenu, "field 'mArcMenu'", ArcMenu.class);
    // findRequiredView stops the binding with an exception that names this description if the id
    // is absent, so the layout must contain all six ids used here.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'scan'");
    scanView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the first one to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scan(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopcart, "method 'shoppingCart'");
    shopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shoppingCart(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A repeated unbind finds target null here and throws, rather than calling setOnClickListener
    // on views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSegment = null;
    target.mContentViewPager = null;
    target.mArcMenu = null;

    scanView.setOnClickListener(null);
    scanView = null;
    shopCartView.setOnClickListener(null);
    shopCartView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
