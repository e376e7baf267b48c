/*
 * Binds the annotated view fields and click methods of TaokerGoodsDetailsActivity to a view tree
 * through ButterKnife. The constructor finds each required view by id and casts it to the field's
 * type. For clickable views it installs a DebouncingOnClickListener that forwards to the matching
 * handler method. Those views are also kept in fields of their own, so unbind can remove their
 * listeners and null every activity field, which drops all view references held by the activity.
 */
package com.elvezo.fighting_social_benefits.ui.taoker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebView;
import com.elvezo.fighting_social_benefits.widget.SlideDetailsLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

public class TaokerGoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
     */
    private TaokerGoodsDetailsActivity target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners.
     */
    private View viewSharePoster;
    private View viewSelfCorners;
    private View viewCollect;
    private View viewOpenDetails;
    private View viewScrollTop;
    private View viewBackHome;
    private View viewClosePage;
    private View viewCheckLook;
    private View viewCouponLayout;

    /**
     * Runs on the UI thread. findRequiredView and findRequiredViewAsType throw if an id is missing
     * from source or a view has another type, so the layout must contain every id listed here.
     */
    @UiThread
    public TaokerGoodsDetailsActivity_ViewBinding(final TaokerGoodsDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mSlideDetailsLayout = Utils.findRequiredViewAsType(source, R.id.slidedetails, "field 'mSlideDetailsLayout'", SlideDetailsLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", X5WebView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.tvCouponZkMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_zk_money, "field 'tvCouponZkMoney'", AppCompatTextView.class);
        target.tvWapPrice = Utils.findRequiredViewAsType(source, R.id.tv_wap_zk_price, "field 'tvWapPrice'", AppCompatTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.rbRecommendmoney = Utils.findRequiredViewAsType(source, R.id.rb_recommendmoney, "field 'rbRecommendmoney'", QMUIRoundButton.class);
        target.rbCreateordermoney = Utils.findRequiredViewAsType(source, R.id.rb_createordermoney, "field 'rbCreateordermoney'", QMUIRoundButton.class);
        target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", AppCompatTextView.class);
        target.tvCouponInfo = Utils.findRequiredViewAsType(source, R.id.tv_coupon_info, "field 'tvCouponInfo'", AppCompatTextView.class);
        target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", AppCompatTextView.class);
        target.x5WebSavemoney = Utils.findRequiredViewAsType(source, R.id.x5_web_savemoney, "field 'x5WebSavemoney'", WebView.class);
        // A view that is both a field and a click target is found once and then cast, so one
        // lookup serves both bindings.
        view = Utils.findRequiredView(source, R.id.rb_share_poster, "field 'rbSharePoster' and method 'sharePoster'");
        target.rbSharePoster = Utils.castView(view, R.id.rb_share_poster, "field 'rbSharePoster'", QMUIRoundButton.class);
        viewSharePoster = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and reset on the main thread, so a quick double tap runs sharePoster once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sharePoster(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_self_corners, "field 'rbSelfCorners' and method 'selfCorners'");
        target.rbSelfCorners = Utils.castView(view, R.id.rb_self_corners, "field 'rbSelfCorners'", QMUIRoundButton.class);
        viewSelfCorners = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selfCorners(v);
            }
        });
        // tvCollect is both an activity field and the trigger for collect.
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'collect'");
        target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", AppCompatImageView.class);
        viewCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.collect(v);
            }
        });
        // The remaining click targets have no field in the activity, so only their handlers are
        // bound.
        view = Utils.findRequiredView(source, R.id.tv_open_details, "method 'openDetails'");
        viewOpenDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openDetails(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.scroll_top, "method 'scrollTop'");
        viewScrollTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.scrollTop(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_backhome, "method 'backHome'");
        viewBackHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backHome(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_closepage, "method 'close'");
        viewClosePage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_look, "method 'checkLook'");
        viewCheckLook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkLook(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_coupon_layout, "method 'couponLayout'");
        viewCouponLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.couponLayout(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TaokerGoodsDetailsActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call fails the check above.
        this.target = null;

        // Nulling these fields drops the activity's references to the views. A handler that reads
        // them after unbind sees null.
        target.mSlideDetailsLayout = null;
        target.mWebView = null;
        target.mBanner = null;
        target.tvCouponZkMoney = null;
        target.tvWapPrice = null;
        target.tvTitle = null;
        target.rbRecommendmoney = null;
        target.rbCreateordermoney = null;
        target.tvCouponMoney = null;
        target.tvCouponInfo = null;
        target.tvCouponTime = null;
        target.x5WebSavemoney = null;
        target.rbSharePoster = null;
        target.rbSelfCorners = null;
        target.tvCollect = null;

        // Each listener holds the activity through the target captured by the constructor, so
        // removing the listener releases that reference from the view.
        viewSharePoster.setOnClickListener(null);
        viewSharePoster = null;
        viewSelfCorners.setOnClickListener(null);
        viewSelfCorners = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewOpenDetails.setOnClickListener(null);
        viewOpenDetails = null;
        viewScrollTop.setOnClickListener(null);
        viewScrollTop = null;
        viewBackHome.setOnClickListener(null);
        viewBackHome = null;
        viewClosePage.setOnClickListener(null);
        viewClosePage = null;
        viewCheckLook.setOnClickListener(null);
        viewCheckLook = null;
        viewCouponLayout.setOnClickListener(null);
        viewCouponLayout = null;
    }
}
