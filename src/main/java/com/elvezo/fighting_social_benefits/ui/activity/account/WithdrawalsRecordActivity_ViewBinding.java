/*
 * Binds WithdrawalsRecordActivity's views and click handlers in the ButterKnife style, on top of
 * the base list binding. The constructor looks up each required view in source and stores the
 * title, the balance and the two button views on the target. It routes clicks on those two buttons
 * and on the back view to the matching target methods through debounced listeners. unbind reverses
 * this once: it clears the target fields and the listeners, then lets the base binding unbind its
 * own part.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.BaseListActivity_ViewBinding;

public class WithdrawalsRecordActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private WithdrawalsRecordActivity target;

    private View viewGoWithdraw;
    private View viewGoPay;
    private View viewBack;

    @UiThread
    public WithdrawalsRecordActivity_ViewBinding(final WithdrawalsRecordActivity target, View source) {
        // The base binding runs first, so inherited fields are bound before this class's fields.
        super(target, source);

        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
        target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.go_withdraw, "field 'go_withdraw' and method 'go_withdraw'");
        target.go_withdraw = Utils.castView(view, R.id.go_withdraw, "field 'go_withdraw'", AppCompatTextView.class);
        // The view is kept separately so that unbind can still remove its listener after the
        // target field has been nulled.
        viewGoWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go_withdraw();
            }

        });
        view = Utils.findRequiredView(source, R.id.go_pay, "field 'go_pay' and method 'go_pay'");
        target.go_pay = Utils.castView(view, R.id.go_pay, "field 'go_pay'", AppCompatTextView.class);
        viewGoPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go_pay();
            }

        });
        // The back view has no field on the activity; only its click listener is bound, and
        // viewBack keeps it for unbinding.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }

        });
    }

    @Override
    public void unbind() {
        WithdrawalsRecordActivity target = this.target;

        // Nulling this.target right after the check makes a second unbind call throw instead of
        // touching cleared views.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.total_price = null;
        target.go_withdraw = null;
        target.go_pay = null;

        viewGoWithdraw.setOnClickListener(null);
        viewGoWithdraw = null;
        viewGoPay.setOnClickListener(null);
        viewGoPay = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        // The base part is unbound last, after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
