/*
 * Adds the sort bar to the list bindings done by CommonListActivity_ViewBinding. The constructor
 * binds after the parent, and unbind clears this field before the parent's.
 */
package com.elvezo.fighting_social_benefits.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity_ViewBinding;
import com.elvezo.fighting_social_benefits.widget.SortView;

/**
 * Binds the sort bar on top of the list that CommonListActivity_ViewBinding binds.
 */
public class AllGoodsActivity_ViewBinding extends CommonListActivity_ViewBinding {
  private AllGoodsActivity target;

  @UiThread
  public AllGoodsActivity_ViewBinding(AllGoodsActivity target, View source) {
    super(target, source);
    this.target = target;
    // Throws if the layout has no R.id.sortView or it is not a SortView, so the layout and this
    // class must change together.
    target.mSortView = Utils.findRequiredViewAsType(source, R.id.sortView, "field 'mSortView'", SortView.class);
  }

  @Override
  public void unbind() {
    AllGoodsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // The field is cleared before super.unbind(), which then clears the list views and their own
    // target.
    target.mSortView = null;
    super.unbind();
  }
}
