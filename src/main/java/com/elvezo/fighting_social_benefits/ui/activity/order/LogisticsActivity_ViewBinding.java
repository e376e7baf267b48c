/*
 * Fills LogisticsActivity's two required list fields from its layout and clears them again on
 * unbind, which may run only once.
 */
package com.elvezo.fighting_social_benefits.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;

/**
 * Binds the views of LogisticsActivity.
 */
public class LogisticsActivity_ViewBinding implements Unbinder {
    private LogisticsActivity target;

    @UiThread
    public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
        this.target = target;

        target.rvExpress = Utils.findRequiredViewAsType(source, R.id.rv_express, "field 'rvExpress'", RecyclerView.class);
        target.rvSteps = Utils.findRequiredViewAsType(source, R.id.rv_steps, "field 'rvSteps'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogisticsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a second unbind throw instead of silently doing
        // nothing.
        this.target = null;

        target.rvExpress = null;
        target.rvSteps = null;
    }
}
