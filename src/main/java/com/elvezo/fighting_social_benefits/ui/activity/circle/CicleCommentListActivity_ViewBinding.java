/*
 * Connects a CicleCommentListActivity to its layout: the constructor looks up each required view
 * in source, assigns it to the activity's fields and wires the back view so a click calls
 * target.back(). unbind() reverses this, and it can run only once per binding.
 */
package com.elvezo.fighting_social_benefits.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;

public class CicleCommentListActivity_ViewBinding implements Unbinder {
  private CicleCommentListActivity target;

  /**
   * Kept only so unbind() can detach the listener installed on the back view.
   */
  private View backView;

  @UiThread
  public CicleCommentListActivity_ViewBinding(final CicleCommentListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, naming the quoted field, if source lacks the id or the view has another
    // type.
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", AppCompatTextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", AppCompatTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.comment_line = Utils.findRequiredView(source, R.id.comment_line, "field 'comment_line'");
    target.like_line = Utils.findRequiredView(source, R.id.like_line, "field 'like_line'");
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one double tap does not call
    // back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CicleCommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() throw above instead of running again.
    this.target = null;

    target.comment = null;
    target.like = null;
    target.mRefreshLayout = null;
    target.list = null;
    target.comment_line = null;
    target.like_line = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
