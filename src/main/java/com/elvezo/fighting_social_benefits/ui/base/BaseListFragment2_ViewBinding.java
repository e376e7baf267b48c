/*
 * Connects a BaseListFragment2 to its two views. The constructor finds the pull-refresh layout and
 * the RecyclerView by id in the given root and stores them on the fragment, and unbind clears both
 * references again.
 */
package com.elvezo.fighting_social_benefits.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class BaseListFragment2_ViewBinding implements Unbinder {
  private BaseListFragment2 target;

  @UiThread
  public BaseListFragment2_ViewBinding(BaseListFragment2 target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, so a layout without these ids
    // fails when it is bound.
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListFragment2 target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
