/*
 * Connects MyAccountActivity to its layout: four view fields are looked up by id, and eight views
 * are wired to the activity's click methods. Each clicked view is also kept in a field of its own
 * so unbind can detach its listener later. unbind undoes all of this in turn: it drops the target,
 * nulls the activity's view fields, then removes each listener and drops the view reference. A
 * second call to unbind throws.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private MyAccountActivity target;

  /**
   * Kept, like the seven view fields after it, only so unbind can reach the view and remove its
   * listener.
   */
  private View backView;

  private View withdrawView;

  private View yueView;

  private View goldView;

  private View wupiaoView;

  private View jifenView;

  private View yongjinView;

  private View teamView;

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each of the eight clickable views in turn.
    View view;
    // Each lookup throws at bind time, naming the field, if the id is absent from the layout or
    // has another view type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", QMUIRadiusImageView.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", AppCompatTextView.class);
    target.tv_jinbi = Utils.findRequiredViewAsType(source, R.id.tv_jinbi, "field 'tv_jinbi'", AppCompatTextView.class);
    // The description names the target method, so a missing back view fails with a message that
    // points at 'back'.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the main
    // thread re-enables clicks, so a fast double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw, "method 'withdraw'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withdraw();
      }
    });
    // The same pattern repeats for the six layout views below: look the view up, keep it in its
    // own field, and call the matching activity method on a debounced click.
    view = Utils.findRequiredView(source, R.id.yue_layout, "method 'Yue'");
    yueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Yue();
      }
    });
    view = Utils.findRequiredView(source, R.id.gold_layout, "method 'Gold'");
    goldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Gold();
      }
    });
    view = Utils.findRequiredView(source, R.id.wupiao_layout, "method 'WuPiao'");
    wupiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.WuPiao();
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_layout, "method 'JiFen'");
    jifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.JiFen();
      }
    });
    view = Utils.findRequiredView(source, R.id.yongjin_layout, "method 'YongJin'");
    yongjinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.YongJin();
      }
    });
    view = Utils.findRequiredView(source, R.id.team_layout, "method 'MyTeam'");
    teamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.MyTeam();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // Throws if unbind already ran, because the target was nulled then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer refers to views from the layout.
    target.title = null;
    target.avatar = null;
    target.total_price = null;
    target.tv_jinbi = null;

    // Each listener is removed before the reference is dropped, so the view stops holding the
    // anonymous listener that refers back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    yueView.setOnClickListener(null);
    yueView = null;
    goldView.setOnClickListener(null);
    goldView = null;
    wupiaoView.setOnClickListener(null);
    wupiaoView = null;
    jifenView.setOnClickListener(null);
    jifenView = null;
    yongjinView.setOnClickListener(null);
    yongjinView = null;
    teamView.setOnClickListener(null);
    teamView = null;
  }
}
