/*
 * Checks the settings screen for a logged-in user: signing out through its confirmation dialog,
 * binding WeChat, checking the version, the service hotline and the about page. setUp logs in and
 * clears the saved user id. It then launches a fresh SettingActivity for each test. Values read or
 * written through static ConfigKeys fields are set or checked directly, since they outlive a
 * single test.
 */
package com.elvezo.fighting_social_benefits.ui.activity.center;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebExplorerActivity;
import com.elvezo.fighting_social_benefits.widget.LineControllerView;

import cn.sharesdk.framework.ShareSDK;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public final Backend backend = new Backend();
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        logIn();
        // userIdValue is a static field, so it is emptied here; otherwise a bind from another test
        // would already satisfy the check in bindWechatThroughTheSignIn.
        ConfigKeys.userIdValue = "";
        activity = launch(SettingActivity.class);
    }

    @Test
    public void signOutClearsTheTokenAndGoesBackToTheStart() {
        click(activity, R.id.tv_login_sign_out);
        // Sign-out happens only after the dialog's confirm button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_confirm).performClick();

        assertTrue(!AppContext.getInstance().isLoggedIn());
        assertTrue(awaitStarted(MainActivity.class) != null);
    }

    @Test
    public void bindWechatThroughTheSignIn() {
        // The first argument is the account id that the WeChat sign-in returns; after binding it
        // ends up in ConfigKeys.userIdValue.
        ShareSDK.setStandInAccount("wx_settings", "设置页", "");
        click(activity, R.id.lv_bind_wechat);

        assertTrue(awaitToast("绑定成功"));
        assertEquals("已绑定", ((LineControllerView) activity.findViewById(R.id.lv_bind_wechat)).getContent());
        assertEquals("wx_settings", ConfigKeys.userIdValue);
    }

    @Test
    public void versionHotlineAndAbout() {
        click(activity, R.id.lv_check_version);
        assertTrue(awaitToast("已是最新版本"));

        click(activity, R.id.lv_service_hotline);
        // The hotline opens the dialer with the number filled in, not a direct call.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());

        // The about page opens whatever URL mwsHomeUrl holds, so it is set here before the tap.
        ConfigKeys.mwsHomeUrl = "http://www.shop.example/about";
        click(activity, R.id.lv_about);
        Intent about = awaitStarted(X5WebExplorerActivity.class);
        assertEquals("http://www.shop.example/about", about.getStringExtra("url"));
    }
}
