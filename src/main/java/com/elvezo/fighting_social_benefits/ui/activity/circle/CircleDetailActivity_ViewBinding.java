/*
 * Binds a CircleDetailActivity to its inflated layout: the constructor resolves seventeen required
 * views into the activity's fields and hooks reward_layout and parameter to the activity's
 * reward() and parameter() methods. The lookups expect library types such as QMUITopBar,
 * QMUIPullRefreshLayout, Banner and BottomSheetLayout alongside support widgets, so the layout's
 * views must match those classes. unbind() is the teardown path: it nulls every field the
 * constructor set, detaches both listeners and leaves the binding unusable afterwards.
 */
package com.elvezo.fighting_social_benefits.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.youth.banner.Banner;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null check in unbind() relies on this to reject
   * a second call.
   */
  private CircleDetailActivity target;

  /**
   * rewardView and parameterView hold the clickable views only so unbind() can remove their
   * listeners later.
   */
  private View rewardView;

  private View parameterView;

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    // Shared temporary for the two clickable views; each is copied into its own field before view
    // is reused.
    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", AppCompatTextView.class);
    target.mTvLook = Utils.findRequiredViewAsType(source, R.id.look_num, "field 'mTvLook'", AppCompatTextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", AppCompatTextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", AppCompatTextView.class);
    target.mFabRedWallet = Utils.findRequiredViewAsType(source, R.id.fab_red_wallet, "field 'mFabRedWallet'", FloatingActionButton.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.goods_list = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goods_list'", RecyclerView.class);
    target.mZanNum = Utils.findRequiredViewAsType(source, R.id.zan_num, "field 'mZanNum'", AppCompatTextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", AppCompatTextView.class);
    target.et_msg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'et_msg'", AppCompatEditText.class);
    target.zan_selected = Utils.findRequiredViewAsType(source, R.id.zan_selected, "field 'zan_selected'", AppCompatImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", QMUIPullRefreshLayout.class);
    // The field comment_list is bound to R.id.recycler_view, so this lookup follows that id, not
    // the field's name.
    target.comment_list = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'comment_list'", RecyclerView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", AppCompatTextView.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", AppCompatTextView.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    // Typed as plain View because only setOnClickListener is needed on the click targets.
    view = Utils.findRequiredView(source, R.id.reward_layout, "method 'reward'");
    rewardView = view;
    // Debouncing suppresses rapid repeated taps, so a double tap does not run reward() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reward();
      }
    });
    view = Utils.findRequiredView(source, R.id.parameter, "method 'parameter'");
    parameterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.parameter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local before clearing this.target lets the method null the activity's fields
    // after already marking the binding as cleared.
    CircleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvType = null;
    target.mTvLook = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.mFabRedWallet = null;
    target.banner = null;
    target.goods_list = null;
    target.mZanNum = null;
    target.tv_more = null;
    target.et_msg = null;
    target.zan_selected = null;
    target.mRefreshLayout = null;
    target.comment_list = null;
    target.count = null;
    target.tv_remind = null;
    target.bottomSheetLayout = null;

    // Listeners are removed so the captured final target no longer keeps the activity reachable
    // through these views.
    rewardView.setOnClickListener(null);
    rewardView = null;
    parameterView.setOnClickListener(null);
    parameterView = null;
  }
}
