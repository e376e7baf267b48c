/*
 * Lets the user change their password. The layout supplies old, new and confirm fields. A click on
 * the confirm control runs validateInput, and only when it passes is the change sent through
 * ShopApi. A non-null response shows a toast and closes the screen.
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

public class UpdatePwdActivity extends BaseTitleActivity {

    @BindView(R.id.ed_input_old_pwd)
    EditText mEtOldPassword;
    @BindView(R.id.ed_input_new_pwd)
    EditText mEtNewPassword;
    @BindView(R.id.ed_confirm_new_pwd)
    EditText mEtConfirmPassword;

    /**
     * Launches this screen with no extras, since nothing here reads intent data.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UpdatePwdActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public String getTitleText() {
        return "修改密码";
    }

    @Override
    protected void initContentView(View contentView) {
    }

    @OnClick(R.id.tv_confirm_update)
    public void doUpdate(View view) {
        // By this point validateInput has made the new and confirm fields hold equal text, so
        // passing the confirm field sends the new password.
        if (validateInput()) {
            ShopApi.resetPassword(mEtOldPassword.getText().toString(), mEtConfirmPassword.getText().toString(), new LoadingCallback<String>(context) {
                @Override
                public void onSuccess(String response, int code) {
                    // A null response skips both the toast and finish, so the screen stays open
                    // for another try.
                    if (response == null) {
                        return;
                    }
                    ToastUtils.showShort("修改成功");
                    finish();
                }
            });
        }
    }

    /**
     * Checks run in the order old, new, confirm, then equality. The first failure shows a toast,
     * moves focus to that field and returns false. Emptiness is judged by length alone, so a field
     * of spaces counts as filled.
     */
    public boolean validateInput() {
        if (mEtOldPassword.length() == 0) {
            ToastUtils.showShort("请输入旧密码");
            mEtOldPassword.requestFocus();
            return false;
        }
        if (mEtNewPassword.length() == 0) {
            ToastUtils.showShort("请输入新密码");
            mEtNewPassword.requestFocus();
            return false;
        }
        if (mEtConfirmPassword.length() == 0) {
            ToastUtils.showShort("请再次输入新密码");
            mEtConfirmPassword.requestFocus();
            return false;
        }

        if (!mEtNewPassword.getText().toString().equals(mEtConfirmPassword.getText().toString())) {
            // On a mismatch only the confirm field is cleared, so the new password stays for the
            // user to retype against.
            mEtConfirmPassword.setText("");
            ToastUtils.showShort("新密码不一致，请重新输入");
            mEtConfirmPassword.requestFocus();
            return false;
        }
        return true;
    }
}
