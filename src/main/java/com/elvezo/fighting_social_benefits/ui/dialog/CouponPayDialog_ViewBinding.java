/*
 * Wires CouponPayDialog to its layout. Each of the three radio buttons is looked up once, cast to
 * RadioButton for the dialog's field, and given a debouncing click listener that calls setWeixin,
 * setBalance or setAli; the submit view only gets a listener for toPay. All four views are kept
 * here so unbind can remove their listeners. unbind clears the dialog's fields and listeners and
 * can run only once.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;

public class CouponPayDialog_ViewBinding implements Unbinder {
    private CouponPayDialog target;

    private View weixinView;
    private View balanceView;
    private View aliView;
    private View submitView;

    @UiThread
    public CouponPayDialog_ViewBinding(final CouponPayDialog target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, so a missing view reports
        // which binding failed.
        view = Utils.findRequiredView(source, R.id.cb_set_weixin, "field 'cb_set_weixin' and method 'setWeixin'");
        // castView throws when the view found is not a RadioButton, so the layout must use that
        // class for these ids.
        target.cb_set_weixin = Utils.castView(view, R.id.cb_set_weixin, "field 'cb_set_weixin'", RadioButton.class);
        weixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setWeixin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_set_balance, "field 'cb_set_balance' and method 'setBalance'");
        target.cb_set_balance = Utils.castView(view, R.id.cb_set_balance, "field 'cb_set_balance'", RadioButton.class);
        balanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBalance(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_set_ali, "field 'cb_set_ali' and method 'setAli'");
        target.cb_set_ali = Utils.castView(view, R.id.cb_set_ali, "field 'cb_set_ali'", RadioButton.class);
        aliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setAli(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_submit, "method 'toPay'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPay(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CouponPayDialog target = this.target;
        // target is set to null before anything else, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cb_set_weixin = null;
        target.cb_set_balance = null;
        target.cb_set_ali = null;

        // The listeners hold the dialog, so removing them means the views no longer reach it.
        weixinView.setOnClickListener(null);
        weixinView = null;
        balanceView.setOnClickListener(null);
        balanceView = null;
        aliView.setOnClickListener(null);
        aliView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
