/*
 * Connects Withdraw2StatusItemFragment's two annotated view fields to the pull_refresh_layout and
 * recycler_view views in the given root. The constructor fails if either view is missing or has
 * the wrong type. unbind nulls both fields, which is the state showData checks for before it
 * touches the list.
 */
package com.elvezo.fighting_social_benefits.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class Withdraw2StatusItemFragment_ViewBinding implements Unbinder {
  private Withdraw2StatusItemFragment target;

  @UiThread
  public Withdraw2StatusItemFragment_ViewBinding(Withdraw2StatusItemFragment target,
      View source) {
    this.target = target;

    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Withdraw2StatusItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws
    // instead of running again.
    this.target = null;

    target.mPullRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
