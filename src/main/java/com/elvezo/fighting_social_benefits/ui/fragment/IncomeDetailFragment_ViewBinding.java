/*
 * Binds IncomeDetailFragment's bar view and four text views on top of the views bound by
 * BaseListFragment_ViewBinding. The constructor lets the base bind first. unbind clears this
 * class's fields before calling super.unbind, so the base cleanup comes last.
 */
package com.elvezo.fighting_social_benefits.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.BaseListFragment_ViewBinding;
import com.elvezo.fighting_social_benefits.widget.CircleBarView;

public class IncomeDetailFragment_ViewBinding extends BaseListFragment_ViewBinding {
  /**
   * This reference is separate from the base binding's own. It becomes null after unbind, so a
   * second call throws.
   */
  private IncomeDetailFragment target;

  @UiThread
  public IncomeDetailFragment_ViewBinding(IncomeDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each view is required and must have the given type, otherwise binding fails with a message
    // naming the field.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CircleBarView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", AppCompatTextView.class);
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", AppCompatTextView.class);
    target.tv_team = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tv_team'", AppCompatTextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    IncomeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tv_time = null;
    target.tv_live = null;
    target.tv_team = null;
    target.tv_price = null;

    // Releases the views bound by the base class after this class's own fields are cleared.
    super.unbind();
  }
}
