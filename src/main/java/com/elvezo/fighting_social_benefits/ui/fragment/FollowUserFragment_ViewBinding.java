/*
 * Binds FollowUserFragment's pull-refresh layout and list to the views found in the given root,
 * and unbind sets both fields back to null. Run the constructor after the layout is inflated.
 * After unbind, the null check in showUsers skips late updates.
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

/**
 * Both views are required. If the layout has no pull_refresh_layout or recycler_view with the expected
 * type, binding fails.
 */
public class FollowUserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which marks the bindings as cleared.
   */
  private FollowUserFragment target;

  @UiThread
  public FollowUserFragment_ViewBinding(FollowUserFragment target, View source) {
    this.target = target;

    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUserFragment target = this.target;
    // A second unbind fails loudly here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
