/*
 * Drives LoginActivity under Robolectric against the Backend rule's local server, typing into
 * fields and clicking views by id through the AppTestSupport helpers, then waiting for a toast,
 * AppContext's logged-in flag or the start of MainActivity. The password tests share loginWith.
 * The WeChat tests first set the account ShareSDK will report, then click the WeChat button. The
 * referrer test runs BindReferrerActivity itself and passes its result back to the login screen
 * through receiveResult.
 */
package com.elvezo.fighting_social_benefits.ui.activity.login;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;

import cn.sharesdk.framework.ShareSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Logging in with a password or WeChat, and binding a referrer on the first WeChat log-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Each call launches a new LoginActivity, fills both fields and presses sign-in, then returns
     * the activity so callers can check whether it is finishing.
     */
    private LoginActivity loginWith(String phone, String password) {
        LoginActivity activity = launch(LoginActivity.class);
        type(activity, R.id.username, phone);
        type(activity, R.id.password, password);
        click(activity, R.id.sign_in_button);
        return activity;
    }

    @Test
    public void rightPasswordSavesTokenAndOpensMain() {
        // the password goes over HTTPS alone: the plain-HTTP way to the server is closed
        System.clearProperty("http.proxyHost");
        LoginActivity activity = loginWith(PHONE, PASSWORD);

        assertTrue(awaitToast("登录成功"));
        assertTrue(AppContext.getInstance().isLoggedIn());
        assertTrue(awaitStarted(MainActivity.class) != null);
        // Finishing shows the log-in screen closed itself after opening MainActivity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = loginWith(PHONE, "wrong");

        assertTrue(awaitToast("密码错误"));
        assertTrue(!AppContext.getInstance().isLoggedIn());
        // A refused password leaves the log-in screen open.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() {
        loginWith("", PASSWORD);

        assertTrue(awaitToast("手机号不能为空"));
    }

    @Test
    public void boundWechatAccountLogsInDirectly() {
        // This openid is one the server already links to a member, so the click leads straight to
        // MainActivity with no referrer screen.
        ShareSDK.setStandInAccount("wx_openid_0001", "拼搏达人", "");
        LoginActivity activity = launch(LoginActivity.class);
        click(activity, R.id.iv_wechatLogin);

        assertTrue(await(() -> AppContext.getInstance().isLoggedIn()));
        assertTrue(awaitStarted(MainActivity.class) != null);
    }

    @Test
    public void firstWechatLoginBindsAReferrerThenLogsIn() {
        // This openid has no member yet, so the app opens BindReferrerActivity instead of
        // MainActivity.
        ShareSDK.setStandInAccount("wx_new_user", "新朋友", "");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.iv_wechatLogin);
        // The returned intent is used twice: to launch the bind screen, and as the request matched
        // by receiveResult.
        Intent bind = awaitStarted(BindReferrerActivity.class);
        assertTrue(bind != null);

        BindReferrerActivity activity = launch(BindReferrerActivity.class, bind);
        type(activity, R.id.et_phone, "13900000009");
        click(activity, R.id.tv_send_code);
        // The send is asynchronous and lastSmsCode stays null until the server has recorded a
        // code, so the test waits before reading it.
        assertTrue(await(() -> backend.server.lastSmsCode("13900000009") != null));
        type(activity, R.id.et_code, backend.server.lastSmsCode("13900000009"));
        // The referrer's phone goes in et_sj_phone and is an existing member's PHONE.
        type(activity, R.id.et_sj_phone, PHONE);
        type(activity, R.id.et_pwd, "secret1");
        click(activity, R.id.tv_bind_phone);

        assertTrue(await(activity::isFinishing));
        Intent result = shadowOf(activity).getResultIntent();
        shadowOf(login).receiveResult(bind, Activity.RESULT_OK, result);
        // This is asserted without await, so the log-in must be complete when receiveResult
        // returns.
        assertTrue(AppContext.getInstance().isLoggedIn());
    }
}
