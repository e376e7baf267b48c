/*
 * Exercises registration, password reset, password change and phone change against the fake
 * backend. Codes are sent through each screen's own button and read back from the server with
 * lastSmsCode. Success is checked by asking the server for a token with the new credentials; a
 * non-empty token shows they now log in.
 */
package com.elvezo.fighting_social_benefits.ui.activity.login;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register, reset a forgotten password, change the password and the phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    @Rule
    public final Backend backend = new Backend();

    /** Presses the screen's send-code button and types the code the phone received. */
    private void receiveCode(android.app.Activity activity, int sendButton, int codeField, String phone) {
        click(activity, sendButton);
        assertTrue(awaitToast("验证码已发送，请注意查收"));
        type(activity, codeField, backend.server.lastSmsCode(phone));
    }

    @Test
    public void registerWithSmsCodeLogsTheNewUserIn() {
        RegisterActivity activity = launch(RegisterActivity.class);
        type(activity, R.id.et_loginphone, "13900000001");
        receiveCode(activity, R.id.btn_phone_register_send_code, R.id.et_logincode, "13900000001");
        type(activity, R.id.et_password, "pass01");
        type(activity, R.id.et_secondPassword, "pass01");
        // PHONE is the existing test account, entered in the superior phone field.
        type(activity, R.id.et_superior_phone, PHONE);
        click(activity, R.id.btn_doRegister);

        assertTrue(awaitToast("登录成功"));
        // Registration logs the new user in directly, so the app context reports a login and the
        // main screen starts.
        assertTrue(AppContext.getInstance().isLoggedIn());
        assertTrue(awaitStarted(MainActivity.class) != null);
    }

    @Test
    public void registerChecksItsFieldsLocally() {
        RegisterActivity activity = launch(RegisterActivity.class);
        // A three-digit number is refused before any code is sent.
        type(activity, R.id.et_loginphone, "139");
        click(activity, R.id.btn_phone_register_send_code);
        assertTrue(awaitToast("请输入正确的手机号"));

        type(activity, R.id.et_loginphone, "13900000001");
        // The code is typed without one being sent, and the mismatch between pass01 and pass02 is
        // still reported.
        type(activity, R.id.et_logincode, "123456");
        type(activity, R.id.et_password, "pass01");
        type(activity, R.id.et_secondPassword, "pass02");
        click(activity, R.id.btn_doRegister);
        assertTrue(awaitToast("两次密码不一致，请重新输入"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        FindPassActivity activity = launch(FindPassActivity.class);
        type(activity, R.id.et_loginphone, PHONE);
        receiveCode(activity, R.id.btn_phone_login_send_code, R.id.et_logincode, PHONE);
        type(activity, R.id.et_password, "newpass");
        type(activity, R.id.et_secondPassword, "newpass");
        click(activity, R.id.btn_doResetPassword);

        assertTrue(awaitToast("密码重置成功"));
        // A successful reset finishes the screen.
        assertTrue(activity.isFinishing());
        // Logging in with the new password now yields a token.
        assertTrue(!tokenFor(PHONE, "newpass").isEmpty());
    }

    @Test
    public void changePasswordNeedsTheOldOne() throws Exception {
        logIn();
        UpdatePwdActivity activity = launch(UpdatePwdActivity.class);
        type(activity, R.id.ed_input_old_pwd, "not-it");
        type(activity, R.id.ed_input_new_pwd, "changed");
        type(activity, R.id.ed_confirm_new_pwd, "changed");
        click(activity, R.id.tv_confirm_update);
        // The server refuses a wrong old password; the new fields are kept, so only the old one is
        // retyped.
        assertTrue(awaitToast("原密码错误"));

        type(activity, R.id.ed_input_old_pwd, PASSWORD);
        click(activity, R.id.tv_confirm_update);
        assertTrue(awaitToast("修改成功"));
        assertTrue(!tokenFor(PHONE, "changed").isEmpty());
    }

    @Test
    public void changePhoneMovesTheAccountToTheNewNumber() throws Exception {
        logIn();
        UpdatePhoneActivity activity = launch(UpdatePhoneActivity.class);
        type(activity, R.id.ed_input_new_phone, "13900000002");
        receiveCode(activity, R.id.btn_update_phone_send_code, R.id.ed_input_code, "13900000002");
        type(activity, R.id.ed_input_login_pwd, PASSWORD);
        click(activity, R.id.tv_confirm_update);

        assertTrue(awaitToast("修改成功"));
        // The account now logs in under the new number with the unchanged password.
        assertEquals(false, tokenFor("13900000002", PASSWORD).isEmpty());
    }
}
