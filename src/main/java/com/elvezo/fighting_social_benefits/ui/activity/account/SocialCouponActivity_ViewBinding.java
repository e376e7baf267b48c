/*
 * Generated ButterKnife binding for SocialCouponActivity: the constructor copies the line chart,
 * six text views and the RecyclerView into the activity's fields, then wires the back, more,
 * social_coupon and pin_bo views to the activity's methods of the same names. unbind undoes both
 * steps and, because it nulls target first, throws if called a second time.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.elvezo.fighting_social_benefits.R;

public class SocialCouponActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; its null value is the "already cleared" marker.
     */
    private SocialCouponActivity target;
    /**
     * The four clickable views are kept only so unbind can remove their listeners.
     */
    private View viewBack;
    private View viewMore;
    private View viewSocialCoupon;
    private View viewPinBo;

    @UiThread
    public SocialCouponActivity_ViewBinding(final SocialCouponActivity target, View source) {
        this.target = target;

        View view;
        // Any of these lookups throws if the layout lacks the id or holds a different view type,
        // so the activity does not go on with a null field.
        target.mLineChar = Utils.findRequiredViewAsType(source, R.id.mLineChar, "field 'mLineChar'", LineChart.class);
        target.tv_jiazhi = Utils.findRequiredViewAsType(source, R.id.tv_jiazhi, "field 'tv_jiazhi'", AppCompatTextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", AppCompatTextView.class);
        target.tv_total_jiazhi = Utils.findRequiredViewAsType(source, R.id.tv_total_jiazhi, "field 'tv_total_jiazhi'", AppCompatTextView.class);
        target.tv_zhangfu = Utils.findRequiredViewAsType(source, R.id.tv_zhangfu, "field 'tv_zhangfu'", AppCompatTextView.class);
        target.tv_my_coupon = Utils.findRequiredViewAsType(source, R.id.tv_my_coupon, "field 'tv_my_coupon'", AppCompatTextView.class);
        target.tv_my_gold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold, "field 'tv_my_gold'", AppCompatTextView.class);
        // The field name differs from the id: mRecyclerView is bound to recycler_view.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        viewBack = view;
        // Each listener here is debounced, so a quick double tap runs back(), more(),
        // social_coupon() or pin_bo() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.more, "method 'more'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.more();
            }
        });
        view = Utils.findRequiredView(source, R.id.social_coupon, "method 'social_coupon'");
        viewSocialCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.social_coupon();
            }
        });
        view = Utils.findRequiredView(source, R.id.pin_bo, "method 'pin_bo'");
        viewPinBo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pin_bo();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialCouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity release its views after unbinding.
        target.mLineChar = null;
        target.tv_jiazhi = null;
        target.tv_num = null;
        target.tv_total_jiazhi = null;
        target.tv_zhangfu = null;
        target.tv_my_coupon = null;
        target.tv_my_gold = null;
        target.mRecyclerView = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back into the binding or the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewSocialCoupon.setOnClickListener(null);
        viewSocialCoupon = null;
        viewPinBo.setOnClickListener(null);
        viewPinBo = null;
    }
}
