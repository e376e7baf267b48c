/*
 * Looks up each of CircleFragment's eight annotated views in the given root by id and type, and
 * assigns it to the matching field, such as view_pager to customVp. The constructor fails if any
 * of these views is missing or has another type. unbind nulls all eight fields and the stored
 * target, so a second call throws IllegalStateException. The null customVp left behind is what the
 * category callback in CircleFragment checks before it touches any view.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.utils.FixBugViewpager;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  @UiThread
  public CircleFragment_ViewBinding(CircleFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'mLeftButton'", AppCompatImageView.class);
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'mRightButton'", AppCompatImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // customVp is declared as FixBugViewpager, so the view_pager view in the layout must be of
    // that class or the lookup fails.
    target.customVp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'customVp'", FixBugViewpager.class);
    target.switch_btn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switch_btn'", AppCompatImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", QMUIRadiusImageView.class);
    target.mArcMenu = Utils.findRequiredViewAsType(source, R.id.arcMenu, "field 'mArcMenu'", ArcMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call is caught by the check above instead
    // of running twice.
    this.target = null;

    target.mTitle = null;
    target.mLeftButton = null;
    target.mRightButton = null;
    target.tabLayout = null;
    target.customVp = null;
    target.switch_btn = null;
    target.avatar = null;
    target.mArcMenu = null;
  }
}
