/*
 * Binds the activity's four annotated view fields by their ids and clears them on unbind.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, and the field names
 * in its messages identify which binding failed.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.elvezo.fighting_social_benefits.R;

public class UserAvatarActivity_ViewBinding implements Unbinder {
  private UserAvatarActivity target;

  @UiThread
  public UserAvatarActivity_ViewBinding(UserAvatarActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", AppCompatImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", AppCompatImageView.class);
    target.user_avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'user_avatar'", AppCompatImageView.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAvatarActivity target = this.target;
    // Nulling target on the first unbind makes any second call throw instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.more = null;
    target.user_avatar = null;
    target.bottomSheetLayout = null;
  }
}
