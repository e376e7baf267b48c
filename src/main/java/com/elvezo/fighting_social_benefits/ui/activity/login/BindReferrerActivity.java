/*
 * Collects a phone number, SMS code, referrer phone number and password, and binds them to the
 * openid and token passed in by start to complete a login. The send-code button validates the
 * phone and requests an sms_reg code. Once the server answers, the button runs a 60-second
 * countdown that ends with its label changed to 重获验证码. doBindPhone checks that each field is
 * filled and calls ShopApi.oauthLogin. On a non-null UserTokenBean it returns the token to the
 * caller as an OK result and finishes.
 */
package com.elvezo.fighting_social_benefits.ui.activity.login;

import android.app.Activity;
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
import com.elvezo.fighting_social_benefits.ui.bean.UserTokenBean;
import com.elvezo.fighting_social_benefits.widget.CountDownTextView;

import java.util.concurrent.TimeUnit;

public class BindReferrerActivity extends BaseTitleActivity {
    @BindView(R.id.et_phone)
    AppCompatEditText mPhone;
    @BindView(R.id.et_code)
    AppCompatEditText mCode;
    @BindView(R.id.et_sj_phone)
    AppCompatEditText mSjPhone;
    @BindView(R.id.tv_send_code)
    CountDownTextView mBtnSendCode;
    @BindView(R.id.et_pwd)
    AppCompatEditText mPwd;

    /**
     * context must be an Activity, because the screen is started for a result with request code
     * 10002; any other Context fails the cast. uid travels under the key openid.
     */
    public static void start(Context context, String uid, String token) {
        Intent starter = new Intent(context, BindReferrerActivity.class);
        starter.putExtra("openid", uid);
        starter.putExtra("token", token);
        ((Activity) context).startActivityForResult(starter, 10002);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_referrer;
    }

    @Override
    public String getTitleText() {
        return "绑定联系人";
    }

    @Override
    protected void initContentView(View root) {
        // While counting, the button shows the remaining seconds followed by s and ignores taps;
        // the start listener shows the sent toast and the finish listener relabels the button.
        mBtnSendCode.setNormalText("发验证码")
                .setCountDownText("", "s")
                .setCloseKeepCountDown(false)
                .setCountDownClickable(false)
                .setShowFormatTime(false)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(() -> showCodeSentTip())
                .setOnCountDownFinishListener(() -> initTopBar());
    }

    private static void showCodeSentTip() {
        ToastUtils.showShort("验证码已发送，请注意查收");
    }

    /**
     * Runs when the countdown ends, replacing the initial label so the button now offers to
     * resend.
     */
    private void initTopBar() {
        mBtnSendCode.setNormalText("重获验证码");
    }

    @OnClick(R.id.tv_send_code)
    public void sendCode(View view) {
        if (mPhone.length() == 0) {
            ToastUtils.showShort("请输入手机号码");
            mPhone.requestFocus();
            return;
        }

        // Only the length is checked: 10 characters are rejected, while 11 or more pass with no
        // check of their content.
        if (mPhone.length() < 11) {
            ToastUtils.showShort("请输入正确的手机号");
            mPhone.requestFocus();
            return;
        }

        // The countdown starts only after a non-null reply, so a failed request leaves the button
        // ready to tap again.
        ShopApi.requestSmsCode(mPhone.getText().toString(), "sms_reg", new LoadingCallback<String>(context) {
            @Override
            public void onResponse(String response, int id) {
                if (response == null) {
                    return;
                }

                // With the interval unit set to seconds, this counts down 60 seconds.
                mBtnSendCode.startCountDown(60L);
            }
        });
    }

    @OnClick(R.id.tv_bind_phone)
    public void doBindPhone(View view) {
        // Fields are checked in screen order and the first empty one gets focus; unlike sendCode,
        // the phone length is not checked here.
        if (mPhone.length() == 0) {
            ToastUtils.showShort("请输入手机号码");
            mPhone.requestFocus();
            return;
        }

        if (mCode.length() == 0) {
            ToastUtils.showShort("请输入验证码");
            mCode.requestFocus();
            return;
        }

        if (mSjPhone.length() == 0) {
            ToastUtils.showShort("请输入上级推荐人号码");
            mSjPhone.requestFocus();
            return;
        }

        if (mPwd.length() <= 0) {
            ToastUtils.showShort("请输入密码");
            mPwd.requestFocus();
            return;
        }


        // openid and token come from the extras written by start; getStringExtra yields null if
        // the screen was opened another way.
        ShopApi.oauthLogin(mPhone.getText().toString(), mCode.getText().toString(),
                getIntent().getStringExtra("openid"), getIntent().getStringExtra("token"),
                mSjPhone.getText().toString(), mPwd.getText().toString(), new LoadingCallback<UserTokenBean>(context) {
                    @Override
                    public void onResponse(UserTokenBean data, int id) {
                        if (data == null) {
                            return;
                        }

                        // 返回登录信息
                        ToastUtils.showShort("绑定成功");
                        // The caller reads the new token from this result intent under the key
                        // token.
                        Intent intent = new Intent();
                        intent.putExtra("token", data.token);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }
}
