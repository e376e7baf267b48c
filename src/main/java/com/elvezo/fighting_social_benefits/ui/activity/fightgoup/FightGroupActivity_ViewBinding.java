/*
 * Connects FightGroupActivity to its layout by looking up five required views in the source
 * hierarchy and storing them in the activity's fields; unbind() releases them again.
 */
package com.elvezo.fighting_social_benefits.ui.activity.fightgoup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.youth.banner.Banner;

public class FightGroupActivity_ViewBinding implements Unbinder {
  private FightGroupActivity target;

  /**
   * Construction fails if any of the five ids is absent or holds a view of another type.
   */
  @UiThread
  public FightGroupActivity_ViewBinding(FightGroupActivity target, View source) {
    this.target = target;

    target.mApp_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mApp_bar'", QMUIAppBarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", QMUIPullRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.type_recycler = Utils.findRequiredViewAsType(source, R.id.type_recycler, "field 'type_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a second unbind() throw instead of acting on a
    // released activity.
    FightGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so its code must not use them once the
    // bindings are cleared.
    target.mApp_bar = null;
    target.banner = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.type_recycler = null;
  }
}
