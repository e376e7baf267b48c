/*
 * Binds CircleItemFragment's refreshRv and stateView fields to the refreshRv and state_view views
 * in the given root; the constructor fails if either is absent or of the wrong type. unbind nulls
 * both fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.widget.StateView;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class CircleItemFragment_ViewBinding implements Unbinder {
  private CircleItemFragment target;

  @UiThread
  public CircleItemFragment_ViewBinding(CircleItemFragment target, View source) {
    this.target = target;

    target.refreshRv = Utils.findRequiredViewAsType(source, R.id.refreshRv, "field 'refreshRv'", PullToRefreshRecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", StateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, which is what makes the second call
    // fail at the check above.
    this.target = null;

    target.refreshRv = null;
    target.stateView = null;
  }
}
