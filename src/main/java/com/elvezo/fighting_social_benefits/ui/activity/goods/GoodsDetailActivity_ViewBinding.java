/*
 * Connects GoodsDetailActivity's fields to the views in its layout and sends taps on nine views to
 * the activity's single onClick method. The constructor looks up each required view by id and
 * assigns the typed views to the activity's fields. It also keeps each click view in an array, in
 * the same order as its id list, so that unbind can later detach their listeners. unbind may run
 * once: it nulls the activity's view fields, removes every listener it set and drops its own
 * references.
 */
package com.elvezo.fighting_social_benefits.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.youth.banner.Banner;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Binds the goods detail's views; every tappable row and button calls target.onClick, which tells
 * them apart by id. BaseActivity binds the whole window.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private GoodsDetailActivity target;

  /**
   * Holds the views that were given a listener, one per entry of the ids array and in the same
   * order. It is kept only so unbind can remove those listeners.
   */
  private View[] clickViews;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's views must already be in
    // the window when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;
    // Each lookup is required: a missing id, or a view that is not of the given class, throws at
    // once with the field named in the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", AppCompatTextView.class);
    target.tvMarketprice = Utils.findRequiredViewAsType(source, R.id.tv_marketprice, "field 'tvMarketprice'", AppCompatTextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", AppCompatTextView.class);
    target.tvDispatch = Utils.findRequiredViewAsType(source, R.id.tv_dispatch, "field 'tvDispatch'", AppCompatTextView.class);
    target.tvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tvEnsure'", AppCompatTextView.class);
    // tvCoupon through tvEdareas are bound here as fields and then looked up again below as click
    // targets. Both lookups use the same id under the same source view.
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", AppCompatTextView.class);
    target.tvEnoughs = Utils.findRequiredViewAsType(source, R.id.tv_enoughs, "field 'tvEnoughs'", AppCompatTextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", AppCompatTextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", AppCompatTextView.class);
    target.tvParams = Utils.findRequiredViewAsType(source, R.id.tv_params, "field 'tvParams'", AppCompatTextView.class);
    target.tvEdareas = Utils.findRequiredViewAsType(source, R.id.tv_edareas, "field 'tvEdareas'", AppCompatTextView.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", AppCompatTextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", AppCompatTextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", AppCompatTextView.class);
    target.mHtmlContent = Utils.findRequiredViewAsType(source, R.id.htv_html_content, "field 'mHtmlContent'", HtmlTextView.class);
    // The first six ids are also bound as fields above. The last three (iv_shopcart, tv_add_cart,
    // tv_promptly_buy) are click targets only and have no field.
    int[] ids = {R.id.tv_coupon, R.id.tv_enoughs, R.id.tv_gift, R.id.tv_spec, R.id.tv_params, R.id.tv_edareas, R.id.iv_shopcart, R.id.tv_add_cart, R.id.tv_promptly_buy};
    // The array is sized from ids so the two stay index-aligned. Adding a click target only needs
    // its id added to the list.
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i] = view;
      // Debounced, so a quick double tap reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local and clears the field before anything else. A second unbind then
    // fails the null check, even if this call stops part way.
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.bottomSheetLayout = null;
    target.banner = null;
    target.tvGoodsTitle = null;
    target.tvMarketprice = null;
    target.tvSales = null;
    target.tvDispatch = null;
    target.tvEnsure = null;
    target.tvCoupon = null;
    target.tvEnoughs = null;
    target.tvGift = null;
    target.tvSpec = null;
    target.tvParams = null;
    target.tvEdareas = null;
    target.ivShopLogo = null;
    target.tvShopName = null;
    target.tvCommentCount = null;
    target.tvComment = null;
    target.mHtmlContent = null;

    // Each listener holds the activity through the captured target, so every listener is detached
    // before the array is dropped.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
