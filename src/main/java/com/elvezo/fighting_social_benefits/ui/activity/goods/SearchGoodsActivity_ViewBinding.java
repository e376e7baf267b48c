/*
 * Fills SearchGoodsActivity's search-box field and routes debounced taps on the search button to
 * clickSearch. unbind, which may run once, clears the field and the button's listener.
 */
package com.elvezo.fighting_social_benefits.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.widget.ClearEditText;

/**
 * Binds the search box and wires the search button to clickSearch.
 */
public class SearchGoodsActivity_ViewBinding implements Unbinder {
  private SearchGoodsActivity target;

  private View searchView;

  @UiThread
  public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
    this.target = target;

    target.etSearchText = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'etSearchText'", ClearEditText.class);
    // The search button is a click target only, with no field on the activity. The view is kept
    // here so unbind can remove its listener.
    searchView = Utils.findRequiredView(source, R.id.tv_click_search, "method 'clickSearch'");
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearch(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchText = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
