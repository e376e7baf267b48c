/*
 * Resets a forgotten password: the user requests an SMS code of type sms_forget for a phone
 * number, then submits the phone, code and new password to ShopApi.forgetPassword. The send-code
 * button is set up as a 60-second countdown that starts only after the server answers and ends
 * with the label 重获验证码. doResetPassword runs validateForm first and sends nothing if any check
 * fails. A non-null reply shows a success toast and closes the screen.
 */
package com.elvezo.fighting_social_benefits.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.elvezo.fighting_social_benefits.widget.CountDownTextView;

import java.util.concurrent.TimeUnit;

public class FindPassActivity extends BaseTitleActivity {
    @BindView(R.id.et_loginphone)
    AppCompatEditText mEtUserPhone;
    @BindView(R.id.et_logincode)
    AppCompatEditText mEtCode;
    @BindView(R.id.btn_phone_login_send_code)
    CountDownTextView mBtnSendCode;
    @BindView(R.id.et_password)
    AppCompatEditText mEtUserPassword;
    @BindView(R.id.et_secondPassword)
    AppCompatEditText mEtSecondPassword;

    /**
     * Plain start with no extras or request code, so nothing is returned to the caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FindPassActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pass;
    }

    @Override
    public String getTitleText() {
        return "重置密码";
    }

    @Override
    protected void initContentView(View root) {
        // While counting, the button shows the seconds left followed by s and ignores taps.
        mBtnSendCode.setNormalText("发验证码")
                .setCountDownText("", "s")
                .setCloseKeepCountDown(false)
                .setCountDownClickable(false)
                .setShowFormatTime(false)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(() -> showCodeSentTip())
                .setOnCountDownFinishListener(() -> resetSendCodeButton());
    }

    private static void showCodeSentTip() {
        ToastUtils.showShort("验证码已发送，请注意查收");
    }

    /**
     * Called when the countdown finishes, so later taps read as a request to resend.
     */
    private void resetSendCodeButton() {
        mBtnSendCode.setNormalText("重获验证码");
    }

    @OnClick(R.id.btn_phone_login_send_code)
    public void sendCode(View view) {
        if (mEtUserPhone.length() == 0) {
            ToastUtils.showShort("请输入手机号码");
            mEtUserPhone.requestFocus();
            return;
        }

        // Only the length is checked: an entry shorter than 11 characters is rejected, and
        // anything longer passes.
        if (mEtUserPhone.length() < 11) {
            ToastUtils.showShort("请输入正确的手机号");
            mEtUserPhone.requestFocus();
            return;
        }

        // Nothing changes on a null reply, so the button stays tappable for another try.
        ShopApi.requestSmsCode(mEtUserPhone.getText().toString(), "sms_forget", new LoadingCallback<String>(context) {
            @Override
            public void onResponse(String response, int id) {
                if (response == null) {
                    return;
                }

                mBtnSendCode.startCountDown(60L);
            }
        });
    }

    @OnClick(R.id.btn_doResetPassword)
    public void doResetPassword(View view) {
        // The password sent is mEtUserPassword; the confirmation field is used only for the match
        // check.
        if (validateForm()) {
            ShopApi.forgetPassword(mEtUserPhone.getText().toString(), mEtCode.getText().toString(), mEtUserPassword.getText().toString(), new LoadingCallback<String>(context) {
                @Override
                public void onResponse(String data, int id) {
                    if (data == null) {
                        return;
                    }

                    ToastUtils.showShort("密码重置成功");
                    finish();
                }
            });
        }
    }

    /**
     * Returns false at the first failing check after showing its toast and focusing that field;
     * the phone length is not rechecked here.
     */
    public boolean validateForm() {
        if (mEtUserPhone.length() == 0) {
            ToastUtils.showShort("请输入手机号码");
            mEtUserPhone.requestFocus();
            return false;
        }

        if (mEtCode.length() == 0) {
            ToastUtils.showShort("请输入验证码");
            mEtCode.requestFocus();
            return false;
        }

        if (mEtUserPassword.length() == 0) {
            ToastUtils.showShort("请输入密码");
            mEtUserPassword.requestFocus();
            return false;
        }

        // The match is exact, so pass1 against pass1 with a trailing space fails, and on a
        // mismatch only the confirmation field is cleared. An empty confirmation also fails
        // whenever a password was entered.
        if (!mEtSecondPassword.getText().toString().equals(mEtUserPassword.getText().toString())) {
            mEtSecondPassword.setText("");
            ToastUtils.showShort("密码不一致，请重新输入");
            mEtSecondPassword.requestFocus();
            return false;
        }

        return true;
    }
}
