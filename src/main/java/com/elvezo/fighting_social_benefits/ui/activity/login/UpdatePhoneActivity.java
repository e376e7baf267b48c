/*
 * Screen for changing the account's phone number. sendCode checks the new-number field and
 * requests an SMS code of type change_mobile, starting a 60-second button countdown on a non-null
 * result. doUpdate runs validateInput, then sends the new number, code and login password to
 * ShopApi.changeMobile. On a non-null result it shows a toast and finishes. Field text is read
 * straight from the views at each call rather than kept in fields.
 */
package com.elvezo.fighting_social_benefits.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.elvezo.fighting_social_benefits.widget.CountDownTextView;

import java.util.concurrent.TimeUnit;

public class UpdatePhoneActivity extends BaseTitleActivity {
    @BindView(R.id.ed_input_new_phone)
    EditText mEtUserNewPhone;
    @BindView(R.id.ed_input_code)
    EditText mEtCode;
    @BindView(R.id.ed_input_login_pwd)
    EditText mEtUserLoginPwd;
    @BindView(R.id.btn_update_phone_send_code)
    CountDownTextView mBtnSendCode;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UpdatePhoneActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    public String getTitleText() {
        return "修改手机号";
    }


    @Override
    protected void initContentView(View view) {
        // Same countdown setup as registration: a plain label, then the remaining seconds with an
        // s suffix, not clickable while counting. Start shows a toast and finish changes the
        // label.
        mBtnSendCode.setNormalText("发验证码").setCountDownText("", "s")
                .setCloseKeepCountDown(false).setCountDownClickable(false).setShowFormatTime(false)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(UpdatePhoneActivity::showCodeSentToast)
                .setOnCountDownFinishListener(this::resetSendCodeButton);
    }

    private static void showCodeSentToast() {
        ToastUtils.showShort("验证码已发送，请注意查收");
    }

    private void resetSendCodeButton() {
        mBtnSendCode.setNormalText("重获验证码");
    }

    @OnClick(R.id.btn_update_phone_send_code)
    public void sendCode(View view) {
        // An empty field and one under 11 characters get different toasts. Both return focus to
        // the new-number field and return without sending a request.
        if (mEtUserNewPhone.length() == 0) {
            ToastUtils.showShort("请输入新手机号码");
            mEtUserNewPhone.requestFocus();
            return;
        }
        if (mEtUserNewPhone.length() < 11) {
            ToastUtils.showShort("请输入正确的手机号");
            mEtUserNewPhone.requestFocus();
            return;
        }
        ShopApi.requestSmsCode(mEtUserNewPhone.getText().toString(), "change_mobile", new LoadingCallback<String>(context) {
            @Override
            public void onBefore(String result, int id) {
                if (result == null) return;
                // The countdown starts only for a non-null result, so a null result leaves the
                // button showing its normal text.
                mBtnSendCode.startCountDown(60L);
            }
        });
    }

    @OnClick(R.id.tv_confirm_update)
    public void doUpdate(View view) {
        if (validateInput()) {
            // The texts are read at click time and passed straight through. validateInput checked
            // only the new number and the code, so the password is sent as typed.
            ShopApi.changeMobile(mEtUserNewPhone.getText().toString(), mEtCode.getText().toString(), mEtUserLoginPwd.getText().toString(), new LoadingCallback<String>(context) {
                @Override
                public void onBefore(String result, int id) {
                    // A null result keeps the screen open, and any non-null string counts as
                    // success.
                    if (result == null) return;
                    ToastUtils.showShort("修改成功");
                    finish();
                }
            });
        }

    }

    /**
     * Runs its checks in order, and the first one that fails shows its toast, moves focus to that
     * field and returns false. For example, a 10-character number with a filled code passes the
     * empty checks and then fails the length check.
     */
    public boolean validateInput() {
        if (mEtUserNewPhone.length() == 0) {
            ToastUtils.showShort("请输入新手机号码");
            mEtUserNewPhone.requestFocus();
            return false;
        }
        if (mEtCode.length() == 0) {
            ToastUtils.showShort("请输入验证码");
            mEtCode.requestFocus();
            return false;
        }

        if (mEtUserNewPhone.length() == 0) {
            ToastUtils.showShort("请输入新手机号");
            mEtUserNewPhone.requestFocus();
            return false;
        }
        if (mEtUserNewPhone.length() < 11) {
            ToastUtils.showShort("请输入正确的新手机号");
            mEtUserNewPhone.requestFocus();
            return false;
        }
        return true;
    }
}
