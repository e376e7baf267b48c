/*
 * Centered dialog that takes a phone number and submits it through ShopApi.bindParent. A
 * successful non-null response closes it, and the close button dismisses it directly.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import android.support.v7.widget.AppCompatEditText;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.base.CommonDialogFragment;

public class BindReferrerDialog extends CommonDialogFragment {
    @BindView(R.id.et_phone_number)
    AppCompatEditText etPhoneNumber;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bind_referrer;
    }

    @Override
    public void setupData() {
        setGravity(Gravity.CENTER);
        setAnimation(AnimInType.CENTER);
    }

    @Override
    public void initViews(ViewHolder holder, CommonDialogFragment baseDialogFragment) {

    }

    @OnClick(R.id.tv_submit)
    public void submit(View view) {
        // Only the character count is checked: any input of 11 or more characters is sent as
        // typed, while 10 characters show the toast and send nothing.
        if (etPhoneNumber.length() >= 11) {
            ShopApi.bindParent(etPhoneNumber.getText().toString(), new LoadingCallback<String>(getContext()) {
                @Override
                public void onSuccess(String data, int totalNum) {
                    // A null result leaves the dialog open; BindReferrerDialog.this is needed
                    // because plain this is the callback.
                    if (data == null) return;
                    BindReferrerDialog.this.dismiss();
                }
            });
        } else {
            ToastUtils.showShort("请填写正确的手机号");
        }
    }

    @OnClick(R.id.close)
    public void close(View view) {
        dismiss();
    }
}
