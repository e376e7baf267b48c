/*
 * Connects the view fields of a MyRedPacketRecordActivity to views found under a root view, and
 * later clears them. The constructor looks up each id and casts the view to the field's widget
 * type. unbind() sets the same eight fields back to null. One binder serves one target and can be
 * unbound only once.
 */
package com.elvezo.fighting_social_benefits.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;

public class MyRedPacketRecordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(). A null value here means the bindings were already cleared.
   */
  private MyRedPacketRecordActivity target;

  @UiThread
  public MyRedPacketRecordActivity_ViewBinding(MyRedPacketRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or has a different view type.
    // The quoted field name only labels that failure.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'mLeftButton'", AppCompatImageView.class);
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'mRightButton'", AppCompatImageView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", AppCompatImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", AppCompatTextView.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", AppCompatTextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRedPacketRecordActivity target = this.target;
    // A second unbind() throws here instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so this binder no longer refers to the
    // activity.
    this.target = null;

    // Nulling each field lets the activity drop its references to the view hierarchy once it is
    // unbound.
    target.mTitle = null;
    target.mLeftButton = null;
    target.mRightButton = null;
    target.recycler_view = null;
    target.avatar = null;
    target.username = null;
    target.total_price = null;
    target.unit = null;
  }
}
