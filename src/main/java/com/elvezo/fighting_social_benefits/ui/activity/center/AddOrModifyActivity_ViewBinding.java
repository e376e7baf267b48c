/*
 * Binds AddOrModifyActivity's form views and two click handlers in the ButterKnife style. The
 * constructor finds each required view and stores it on the target. For the area field and the
 * delete button it also installs a debounced listener that passes the clicked view to chooseArea
 * or deleteAddress. unbind can run only once: it clears the target's six view fields and removes
 * both listeners. The save button is not bound here, because the activity wires it in
 * getTitleText.
 */
package com.elvezo.fighting_social_benefits.ui.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.suke.widget.SwitchButton;

public class AddOrModifyActivity_ViewBinding implements Unbinder {
    private AddOrModifyActivity target;

    private View viewChooseArea;
    private View viewDeleteAddress;

    @UiThread
    public AddOrModifyActivity_ViewBinding(final AddOrModifyActivity target, View source) {
        this.target = target;

        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field \'mEtName\'", AppCompatEditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field \'mEtPhone\'", AppCompatEditText.class);
        View view;
        // The area text view is both a field and a click target, so it is looked up once and kept
        // in viewChooseArea for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_choose_area, "field \'mTvChooseArea\' and method \'chooseArea\'");
        target.mTvChooseArea = Utils.castView(view, R.id.tv_choose_area, "field \'mTvChooseArea\'", AppCompatTextView.class);
        viewChooseArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseArea(p0);
            }

        });
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field \'mEtAddress\'", AppCompatEditText.class);
        target.mDefaultAddress = Utils.findRequiredViewAsType(source, R.id.sb_default_address, "field \'mDefaultAddress\'", SwitchButton.class);
        // The delete button is bound in both add and edit mode; the activity decides whether it is
        // visible.
        view = Utils.findRequiredView(source, R.id.tv_delete_address, "field \'mTvDeleteAddress\' and method \'deleteAddress\'");
        target.mTvDeleteAddress = Utils.castView(view, R.id.tv_delete_address, "field \'mTvDeleteAddress\'", AppCompatTextView.class);
        viewDeleteAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteAddress(p0);
            }

        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddOrModifyActivity target = this.target;

        // Nulling this.target right after the check makes a second call throw.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mEtPhone = null;
        target.mTvChooseArea = null;
        target.mEtAddress = null;
        target.mDefaultAddress = null;
        target.mTvDeleteAddress = null;

        // Listeners are removed after the fields are nulled; the views are still reachable through
        // these saved references.
        viewChooseArea.setOnClickListener(null);
        viewChooseArea = null;
        viewDeleteAddress.setOnClickListener(null);
        viewDeleteAddress = null;
    }
}
