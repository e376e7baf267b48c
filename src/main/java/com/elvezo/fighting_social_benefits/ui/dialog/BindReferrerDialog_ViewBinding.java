/*
 * Wires BindReferrerDialog to its layout. The constructor finds the phone field and the submit and
 * close views in source, keeping the latter two so unbind can detach their listeners. Clicks pass
 * through DebouncingOnClickListener to submit and close on the target. unbind clears the target's
 * field and both listeners, and it can run only once.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;

public class BindReferrerDialog_ViewBinding implements Unbinder {
    private BindReferrerDialog target;

    private View submitView;
    private View closeView;

    @UiThread
    public BindReferrerDialog_ViewBinding(final BindReferrerDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw when the id is absent or the view has
        // another type, naming the given field or method in the message.
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BindReferrerDialog target = this.target;
        // A second unbind throws, because target is set to null first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNumber = null;

        submitView.setOnClickListener(null);
        submitView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
