/*
 * Wires MineFragment to its inflated layout. Six view fields are looked up and stored on the
 * fragment, and eight views, the avatar among them, get debounced listeners that all forward to
 * the single onClick. Each clickable view is also kept in a field here so unbind can remove its
 * listener and drop the reference. unbind must be called once after construction, and a second
 * call throws IllegalStateException before touching anything.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Holds the same view as target.iv_avatar, so it stays reachable after unbind nulls the fragment
   * field and before its listener is cleared.
   */
  private View avatarView;

  private View openVipView;

  private View qiandaoView;

  private View orderLayoutView;

  private View daifukView;

  private View daifahView;

  private View daishouhuView;

  private View daipingjView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mApp_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mApp_bar'", QMUIAppBarLayout.class);
    // The avatar is both a field and a click target. It is found once and then cast, and the
    // description names both uses for any error message.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClick'");
    // castView fails with an exception if the view with this id is not a QMUIRadiusImageView.
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", QMUIRadiusImageView.class);
    avatarView = view;
    // Every listener forwards to the same onClick, which picks the action by view id; rapid repeat
    // taps are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", AppCompatTextView.class);
    target.tv_user_desc = Utils.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'tv_user_desc'", AppCompatTextView.class);
    target.mFloatLayout = Utils.findRequiredViewAsType(source, R.id.floatLayout, "field 'mFloatLayout'", QMUIFloatLayout.class);
    // The remaining seven ids are click-only. If any is missing, binding stops with an exception
    // naming "method 'onClick'".
    view = Utils.findRequiredView(source, R.id.open_vip, "method 'onClick'");
    openVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiandao, "method 'onClick'");
    qiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_layout, "method 'onClick'");
    orderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daifuk, "method 'onClick'");
    daifukView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daifah, "method 'onClick'");
    daifahView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daishouhu, "method 'onClick'");
    daishouhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daipingj, "method 'onClick'");
    daipingjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind call fail at the check above.
    this.target = null;

    target.mTopBar = null;
    target.mApp_bar = null;
    target.iv_avatar = null;
    target.tv_username = null;
    target.tv_user_desc = null;
    target.mFloatLayout = null;

    // Removing the listeners means these views no longer hold the anonymous listeners, each of
    // which references the fragment.
    avatarView.setOnClickListener(null);
    avatarView = null;
    openVipView.setOnClickListener(null);
    openVipView = null;
    qiandaoView.setOnClickListener(null);
    qiandaoView = null;
    orderLayoutView.setOnClickListener(null);
    orderLayoutView = null;
    daifukView.setOnClickListener(null);
    daifukView = null;
    daifahView.setOnClickListener(null);
    daifahView = null;
    daishouhuView.setOnClickListener(null);
    daishouhuView = null;
    daipingjView.setOnClickListener(null);
    daipingjView = null;
  }
}
