/*
 * Registration screen built on BaseTitleActivity. sendCode checks the phone field and asks ShopApi
 * for an SMS code of type sms_reg, and it starts the 60-second countdown on the button only when a
 * non-null result arrives. doRegister runs validateInput, which copies all five fields, then sends
 * the phone, password, code and superior phone to ShopApi.registerAccount. A non-null token logs
 * the user in the same way LoginActivity does: it saves the token, opens MainActivity and finishes
 * this screen.
 */
package com.elvezo.fighting_social_benefits.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.elvezo.fighting_social_benefits.ui.bean.UserTokenBean;
import com.elvezo.fighting_social_benefits.widget.CountDownTextView;

import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseTitleActivity {
    /**
     * Written by validateInput right before registering (phone is also written by sendCode), so
     * they mirror the fields at the last click.
     */
    private String phone, password, confirmPassword, superiorPhone, code;

    @BindView(R.id.et_loginphone)
    AppCompatEditText mEtUserPhone;
    @BindView(R.id.et_logincode)
    AppCompatEditText mEtCode;
    @BindView(R.id.btn_phone_register_send_code)
    CountDownTextView mBtnSendCode;
    @BindView(R.id.et_password)
    AppCompatEditText mEtUserPassword;
    @BindView(R.id.et_secondPassword)
    AppCompatEditText mEtSecondPassword;
    @BindView(R.id.et_superior_phone)
    AppCompatEditText mEtSuperiorPhone;

    public static void start(Context context){
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public String getTitleText() {
        return "注册";
    }

    @Override
    protected void initContentView(View view) {
        // Sets up the countdown button. It shows plain text until started, then the remaining
        // count with an s suffix and no prefix, ticking in seconds and not clickable while
        // counting. Start shows the code-sent toast, and finish replaces the label with a second
        // one.
        mBtnSendCode.setNormalText("发验证码").setCountDownText("", "s")
                .setCloseKeepCountDown(false).setCountDownClickable(false).setShowFormatTime(false)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(RegisterActivity::showCodeSentToast)
                .setOnCountDownFinishListener(this::resetSendCodeButton);
    }

    private static void showCodeSentToast() {
        ToastUtils.showShort("验证码已发送，请注意查收");
    }

    private void resetSendCodeButton() {
        mBtnSendCode.setNormalText("重获验证码");
    }


    @OnClick(R.id.btn_phone_register_send_code)
    public void sendCode(View view){
        // length counts the characters of the current text. An empty field and one under 11
        // characters get separate toasts, and both move focus back to the phone field. For
        // example, 10 characters fail, while 11 or 12 pass, and non-digits are not rejected here.
        if(mEtUserPhone.length() == 0){
            ToastUtils.showShort("请输入手机号码");
            mEtUserPhone.requestFocus();
            return;
        }
        if(mEtUserPhone.length() < 11){
            ToastUtils.showShort("请输入正确的手机号");
            mEtUserPhone.requestFocus();
            return;
        }
        phone = mEtUserPhone.getText().toString();
        ShopApi.requestSmsCode(phone, "sms_reg", new LoadingCallback<String>(context) {
            @Override
            public void onBefore(String result, int id) {
                if(result == null)return;
                // The countdown starts only after a non-null result, so a null result leaves the
                // button showing its normal text.
                mBtnSendCode.startCountDown(60L);
            }
        });
    }

    /**
     * Reads all five fields before any check, then checks the phone, code, password, confirmation
     * and superior phone in that order. The first failure shows a toast and returns false. The
     * confirmation must equal the password exactly, and the phone length is not checked here,
     * unlike in sendCode.
     */
    private boolean validateInput(){
        phone = mEtUserPhone.getText().toString();
        code = mEtCode.getText().toString();
        password = mEtUserPassword.getText().toString();
        confirmPassword = mEtSecondPassword.getText().toString();
        superiorPhone = mEtSuperiorPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号不能为空");
            return false;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("验证码不能为空");
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("密码不能为空");
            return false;
        }
        if(!confirmPassword.equals(password)){
            ToastUtils.showShort("两次密码不一致，请重新输入");
            return false;
        }

        if (TextUtils.isEmpty(superiorPhone)) {
            ToastUtils.showShort("请输入上级联系人手机号");
            return false;
        }
        return true;
    }

    @OnClick(R.id.btn_doRegister)
    public void doRegister(View view){
        if(validateInput()){
            ShopApi.registerAccount(phone, password, code, superiorPhone, new LoadingCallback<UserTokenBean>(context) {
                @Override
                public void onBefore(UserTokenBean result, int id) {
                    // A null result keeps the user on this screen. Otherwise the returned token
                    // logs the user in directly, with no separate login request.
                    if(result == null)return;
                    onLoginSuccess(result.token);
                }
            });
        }

    }

    /**
     * Same steps as LoginActivity.onLoginSuccess: save the token, open MainActivity, then finish
     * this screen.
     */
    public void onLoginSuccess(String token) {
        ToastUtils.showShort("登录成功");
        AppContext.getInstance().saveToken(token);
        MainActivity.start(this);
        finish();
    }
}
