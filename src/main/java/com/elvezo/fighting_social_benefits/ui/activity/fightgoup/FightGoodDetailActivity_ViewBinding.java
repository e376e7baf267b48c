/*
 * Connects FightGoodDetailActivity to its layout. The constructor looks up sixteen views in the
 * source hierarchy and stores them in the activity's fields. It then attaches click listeners to
 * eight more views, and every one of them forwards to the activity's single onClick(View). The
 * clickable views are also kept in fields of this object so that unbind() can detach their
 * listeners and release every reference. unbind() succeeds only once per binding.
 */
package com.elvezo.fighting_social_benefits.ui.activity.fightgoup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.youth.banner.Banner;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Holds the target only between construction and unbind(); a null target marks the bindings as
 * cleared.
 */
public class FightGoodDetailActivity_ViewBinding implements Unbinder {
  private FightGoodDetailActivity target;

  /**
   * Each of these view fields keeps one clickable view only so unbind() can later remove its
   * listener; left_button is the view stored here.
   */
  private View viewActionButton;

  private View viewShare;

  private View viewBack;

  private View viewAloneBuy;

  private View viewFightBuy;

  private View viewParameter;

  private View viewLoadMore;

  private View viewScrollTop;

  /**
   * Every lookup is a required one. A layout that lacks any of these ids, or holds a view of
   * another type under one, makes construction fail instead of leaving a null field.
   */
  @UiThread
  public FightGoodDetailActivity_ViewBinding(final FightGoodDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; its value is copied into the matching field before
    // the next lookup overwrites it.
    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mApp_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mApp_bar'", QMUIAppBarLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", AppCompatTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", AppCompatTextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", AppCompatTextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", AppCompatTextView.class);
    target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", AppCompatTextView.class);
    target.tv_group_num = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tv_group_num'", AppCompatTextView.class);
    target.tv_alone_price = Utils.findRequiredViewAsType(source, R.id.tv_alone_price, "field 'tv_alone_price'", AppCompatTextView.class);
    target.tv_fight_price = Utils.findRequiredViewAsType(source, R.id.tv_fight_price, "field 'tv_fight_price'", AppCompatTextView.class);
    target.fight_group_num = Utils.findRequiredViewAsType(source, R.id.fight_group_num, "field 'fight_group_num'", AppCompatTextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", HtmlTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fight_list, "field 'mRecyclerView'", RecyclerView.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    // All eight handlers call the same target.onClick(v), so the activity must tell the buttons
    // apart by the view it receives. The debouncing listener drops a click that follows another
    // too closely, which keeps a double tap from running the handler twice.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onClick'");
    viewActionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alone_buy, "method 'onClick'");
    viewAloneBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fight_buy, "method 'onClick'");
    viewFightBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.parameter, "method 'onClick'");
    viewParameter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.load_more, "method 'onClick'");
    viewLoadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // scroll_top is the last clickable binding. Adding another means a new field, a lookup here
    // and a matching reset in unbind().
    view = Utils.findRequiredView(source, R.id.scroll_top, "method 'onClick'");
    viewScrollTop = view;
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
    // Clearing target before anything else makes a second call reach the exception instead of
    // touching fields of an already released activity.
    FightGoodDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected even while the activity
    // object lives on. Any activity code that touches these fields after unbind() will meet null.
    target.mTopBar = null;
    target.mApp_bar = null;
    target.scrollView = null;
    target.banner = null;
    target.unit = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_price = null;
    target.tv_old_price = null;
    target.tv_group_num = null;
    target.tv_alone_price = null;
    target.tv_fight_price = null;
    target.fight_group_num = null;
    target.tv_detail = null;
    target.mRecyclerView = null;
    target.bottomSheetLayout = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // target, so a view that still held one would keep the activity reachable.
    viewActionButton.setOnClickListener(null);
    viewActionButton = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAloneBuy.setOnClickListener(null);
    viewAloneBuy = null;
    viewFightBuy.setOnClickListener(null);
    viewFightBuy = null;
    viewParameter.setOnClickListener(null);
    viewParameter = null;
    viewLoadMore.setOnClickListener(null);
    viewLoadMore = null;
    viewScrollTop.setOnClickListener(null);
    viewScrollTop = null;
  }
}
