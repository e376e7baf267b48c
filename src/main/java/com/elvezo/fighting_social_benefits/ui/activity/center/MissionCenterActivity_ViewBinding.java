/*
 * Connects MissionCenterActivity's two annotated view fields to views found under a given root
 * view, and clears them again. The constructor looks up each id in source and casts the view to
 * the field's type. findRequiredViewAsType fails if the view is absent or of a different type.
 */
package com.elvezo.fighting_social_benefits.ui.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopRecyclerView;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class MissionCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used as the marker for whether the bindings are
   * still in place.
   */
  private MissionCenterActivity target;

  @UiThread
  public MissionCenterActivity_ViewBinding(MissionCenterActivity target, View source) {
    this.target = target;

    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", QMUIContinuousNestedTopRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionCenterActivity target = this.target;
    // The stored target is nulled before the fields are cleared. A second unbind call therefore
    // throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
