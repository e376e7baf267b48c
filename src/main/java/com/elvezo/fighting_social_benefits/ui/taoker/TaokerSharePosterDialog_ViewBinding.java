/*
 * Binds TaokerSharePosterDialog's poster view and click handlers through Butter Knife. The
 * constructor looks up the image view into the dialog's field. It then attaches debounced click
 * listeners that call closePage, savePoster, wechatFriends and circleFriends. Every lookup is
 * required, so a layout missing any of these ids throws at construction. unbind nulls the field
 * and detaches the listeners, and a second call throws.
 */
package com.elvezo.fighting_social_benefits.ui.taoker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;

public class TaokerSharePosterDialog_ViewBinding implements Unbinder {
  /**
   * A null target marks the binding as cleared.
   */
  private TaokerSharePosterDialog target;

  /**
   * The view fields are held only so that unbind can detach their listeners.
   */
  private View view2131296790;

  private View view2131297577;

  private View view2131297642;

  private View view2131297425;

  @UiThread
  public TaokerSharePosterDialog_ViewBinding(final TaokerSharePosterDialog target, View source) {
    this.target = target;

    View view;
    // The share and save handlers snapshot this view, so it must be bound before any click
    // arrives.
    target.ivPosterView = Utils.findRequiredViewAsType(source, R.id.iv_poster_view, "field 'ivPosterView'", AppCompatImageView.class);
    // The close, save and two share views are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.close_page, "method 'closePage'");
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_poster, "method 'savePoster'");
    view2131297577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePoster(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_friends, "method 'wechatFriends'");
    view2131297642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatFriends(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle_friends, "method 'circleFriends'");
    view2131297425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.circleFriends(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaokerSharePosterDialog target = this.target;
    // A second unbind throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPosterView = null;

    // Detaching the listeners stops the views from keeping the dialog reachable.
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131297577.setOnClickListener(null);
    view2131297577 = null;
    view2131297642.setOnClickListener(null);
    view2131297642 = null;
    view2131297425.setOnClickListener(null);
    view2131297425 = null;
  }
}
