/*
 * Butter Knife binding for ChoosePictureFragment. The constructor finds recycler_view and
 * ll_bottom and assigns them to the fragment's fields, and it routes clicks on btn_next to
 * btn_next(). The button view is kept so that unbind can detach its listener. unbind also nulls
 * both fields, and a second call throws IllegalStateException because the target is already
 * cleared.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;

public class ChoosePictureFragment_ViewBinding implements Unbinder {
  private ChoosePictureFragment target;

  private View btnNextView;

  @UiThread
  public ChoosePictureFragment_ViewBinding(final ChoosePictureFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btn_next'");
    btnNextView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls btn_next once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePictureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_bottom = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
