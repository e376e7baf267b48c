/*
 * Generated ButterKnife binding for RechargeActivity: the constructor copies eight views by id
 * into the activity's fields and wires the recharge view to recharge(). It implements Unbinder
 * directly, with no parent binding, so it binds and clears only these views and unbind has no
 * super call.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class RechargeActivity_ViewBinding implements Unbinder {

    private RechargeActivity target;

    private View viewRecharge;

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is of another type, so a layout
        // mismatch fails at creation instead of leaving a null field.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", QMUIRadiusImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
        target.gold = Utils.findRequiredViewAsType(source, R.id.gold, "field 'gold'", AppCompatTextView.class);
        target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", AppCompatTextView.class);
        target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", AppCompatEditText.class);
        target.ali_layout = Utils.findRequiredViewAsType(source, R.id.ali_layout, "field 'ali_layout'", ConstraintLayout.class);
        target.weixin_layout = Utils.findRequiredViewAsType(source, R.id.weixin_layout, "field 'weixin_layout'", ConstraintLayout.class);
        target.yue_layout = Utils.findRequiredViewAsType(source, R.id.yue_layout, "field 'yue_layout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.recharge, "method 'recharge'");
        viewRecharge = view;
        // Debounced: a second tap that arrives before the first is handled is dropped, so a quick
        // double tap calls recharge() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recharge();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.gold = null;
        target.txt1 = null;
        target.et_price = null;
        target.ali_layout = null;
        target.weixin_layout = null;
        target.yue_layout = null;

        // The listener is removed so the view no longer holds the binding and, through it, the
        // activity.
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
    }
}
