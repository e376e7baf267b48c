/*
 * Wires CheckoutCounterActivity's price and order-number text views and routes clicks on the pay
 * button to its pay(View).
 */
package com.elvezo.fighting_social_benefits.ui.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;

/**
 * Binds the views of CheckoutCounterActivity and its pay button.
 */
public class CheckoutCounterActivity_ViewBinding implements Unbinder {
    private CheckoutCounterActivity target;

    private View payView;

    @UiThread
    public CheckoutCounterActivity_ViewBinding(final CheckoutCounterActivity target, View source) {
        this.target = target;

        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        // The string names the bound method in the error thrown when tv_pay is absent from the
        // layout.
        payView = Utils.findRequiredView(source, R.id.tv_pay, "method 'pay'");
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap does not call pay() twice.
        payView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pay(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckoutCounterActivity target = this.target;
        // Unbind works once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrice = null;
        target.tvOrderNo = null;
        // The listener is removed so the pay view no longer holds the activity.
        payView.setOnClickListener(null);
        payView = null;
    }
}
