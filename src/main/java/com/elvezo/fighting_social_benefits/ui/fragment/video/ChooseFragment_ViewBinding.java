/*
 * Butter Knife binding for ChooseFragment. The constructor finds recycler_view in the given root
 * view, failing if it is missing, and assigns it to mRecyclerView. unbind clears the stored target
 * and the field; a second call throws IllegalStateException.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;

public class ChooseFragment_ViewBinding implements Unbinder {
  private ChooseFragment target;

  @UiThread
  public ChooseFragment_ViewBinding(ChooseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
