/*
 * Attaches a BaseListFragment3 to its layout. The constructor resolves the pull-refresh layout and
 * the RecyclerView by id inside the source view and assigns them to the fragment's public fields,
 * and unbind sets both fields back to null.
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

public class BaseListFragment3_ViewBinding implements Unbinder {
  private BaseListFragment3 target;

  @UiThread
  public BaseListFragment3_ViewBinding(BaseListFragment3 target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, so the layout must contain both ids
    // with matching types.
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListFragment3 target = this.target;
    // Since target is set to null on the first unbind, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
