/*
 * Wires SettingActivity to its layout with Butterknife. The constructor looks up nine rows by id
 * and stores five of them into the activity's LineControllerView fields. It gives all nine a
 * debouncing click listener that forwards the clicked view to the one shared target.onClick. Each
 * looked-up view is also kept in a private field so that unbind can later detach its listener.
 * unbind clears the five activity fields and all nine listeners, and a second call throws.
 */
package com.elvezo.fighting_social_benefits.ui.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.widget.LineControllerView;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private SettingActivity target;

    /**
     * These view fields are kept only so unbind can remove the click listeners; the activity's own
     * fields are separate.
     */
    private View bindWechatView;
    private View bindTaobaoView;
    private View checkVersionView;
    private View serviceHotlineView;
    private View serviceWechatView;
    private View updatePhoneView;
    private View updatePasswordView;
    private View aboutView;
    private View signOutView;

    /**
     * Each findRequiredView call throws if the id is missing from source, and it names the field
     * or method from the description string. A layout missing any one of these nine ids therefore
     * fails here rather than on a click.
     */
    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The same view serves as both a field and a click target, hence the combined description.
        // castView then checks that it really is a LineControllerView.
        view = Utils.findRequiredView(source, R.id.lv_bind_wechat, "field 'mLvBindWechat' and method 'onClick'");
        target.mLvBindWechat = Utils.castView(view, R.id.lv_bind_wechat, "field 'mLvBindWechat'", LineControllerView.class);
        bindWechatView = view;
        // The debouncing listener ignores further clicks until its posted re-enable step has run
        // on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_bind_taobao, "field 'mLvBindTaobao' and method 'onClick'");
        target.mLvBindTaobao = Utils.castView(view, R.id.lv_bind_taobao, "field 'mLvBindTaobao'", LineControllerView.class);
        bindTaobaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_check_version, "field 'mTvCheckVersion' and method 'onClick'");
        target.mTvCheckVersion = Utils.castView(view, R.id.lv_check_version, "field 'mTvCheckVersion'", LineControllerView.class);
        checkVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_service_hotline, "field 'mLvServiceHotline' and method 'onClick'");
        target.mLvServiceHotline = Utils.castView(view, R.id.lv_service_hotline, "field 'mLvServiceHotline'", LineControllerView.class);
        serviceHotlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_service_wechat, "field 'mLvServiceWechat' and method 'onClick'");
        target.mLvServiceWechat = Utils.castView(view, R.id.lv_service_wechat, "field 'mLvServiceWechat'", LineControllerView.class);
        serviceWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views are click targets only. The activity has no field for them, so
        // unbind only clears their listeners.
        view = Utils.findRequiredView(source, R.id.lv_update_phone, "method 'onClick'");
        updatePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_update_password, "method 'onClick'");
        updatePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_about, "method 'onClick'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_sign_out, "method 'onClick'");
        signOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * target is read and nulled first, so a second call throws IllegalStateException before it
     * reaches views that are already null and would otherwise throw NullPointerException.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the five fields set in the constructor are cleared; the other four rows never had
        // activity fields.
        target.mLvBindWechat = null;
        target.mLvBindTaobao = null;
        target.mTvCheckVersion = null;
        target.mLvServiceHotline = null;
        target.mLvServiceWechat = null;

        // Each listener is removed before the reference is dropped, so the anonymous listener,
        // which holds the activity, is no longer reachable through the view.
        bindWechatView.setOnClickListener(null);
        bindWechatView = null;
        bindTaobaoView.setOnClickListener(null);
        bindTaobaoView = null;
        checkVersionView.setOnClickListener(null);
        checkVersionView = null;
        serviceHotlineView.setOnClickListener(null);
        serviceHotlineView = null;
        serviceWechatView.setOnClickListener(null);
        serviceWechatView = null;
        updatePhoneView.setOnClickListener(null);
        updatePhoneView = null;
        updatePasswordView.setOnClickListener(null);
        updatePasswordView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        signOutView.setOnClickListener(null);
        signOutView = null;
    }
}
