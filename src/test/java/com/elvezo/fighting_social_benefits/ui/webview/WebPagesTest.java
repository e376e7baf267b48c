/*
 * Checks the app's web screens under PageEngine, which fetches each page from the backend and
 * plays the started, title, progress and finished callbacks. The tests cover the terms link and
 * its back history, the mine tab's links, banner links including an empty one, links that leave
 * the page for login or a group team, and downloads. Each page is opened by launching the activity
 * from the intent the app started, then inspected by the text it shows and by tapping its links.
 */
package com.elvezo.fighting_social_benefits.ui.webview;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.login.LoginActivity;
import com.elvezo.fighting_social_benefits.ui.webpage.CouponWebActivity;
import com.elvezo.fighting_social_benefits.ui.webpage.GroupsTeamDetailWebActivity;
import com.elvezo.fighting_social_benefits.utils.AppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Web pages open from the app's links, show their title, and go back through their history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageEngine.class)
public class WebPagesTest {
    private static final String BANNER = "http://api.shop.example/app/banner.html";
    @Rule
    public final Backend backend = new Backend();

    private static X5WebExplorerActivity open(Class<? extends X5WebExplorerActivity> cls) {
        return launch(cls, awaitStarted(cls));
    }

    @Test
    public void termsLinkOpensThePageAndBackWalksItsHistoryThenCloses() {
        // Emptying clauseUrl and waiting until the main screen fills it again shows that the
        // login's terms link uses the url loaded at startup.
        ConfigKeys.clauseUrl = "";
        launch(MainActivity.class);
        assertTrue(await(() -> !ConfigKeys.clauseUrl.isEmpty()));
        click(launch(LoginActivity.class), R.id.ll_login_clause);

        X5WebExplorerActivity page = open(X5WebExplorerActivity.class);
        assertTrue(shows(page, "用户协议"));
        // The tapped link loads a second page into the history unless the client takes it over.
        PageEngine.of(page).tap("隐私政策");
        assertTrue(shows(page, "隐私政策"));

        // The first back moves the history from the privacy page back to the terms page, from
        // index 1 to 0. That page's callbacks are posted, so the looper is idled before the check.
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(page, "用户协议"));
        assertFalse(page.isFinishing());
        // At index 0 canGoBack is false, so this back finishes the activity.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void mineTabSignInAndCouponLinksOpenTheirPages() throws Exception {
        logIn();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tab_mine);
        assertTrue(await(() -> shows(main, "拼搏达人")));

        click(main, R.id.qiandao);
        assertTrue(shows(open(X5WebExplorerActivity.class), "每日签到"));

        ViewGroup menu = shown(main, R.id.floatLayout);
        // Finds the menu entry whose item text equals "我的优惠券" and clicks that entry. contentEquals
        // is used because getText returns a CharSequence.
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView key = menu.getChildAt(i).findViewById(R.id.tv_item_text);
            if ("我的优惠券".contentEquals(key.getText())) menu.getChildAt(i).performClick();
        }
        assertTrue(shows(open(CouponWebActivity.class), "我的优惠券"));
    }

    @Test
    public void bannerLinkOpensItsPageAndAnEmptyOneIsIgnored() {
        MainActivity main = launch(MainActivity.class);
        AppUtils.handleUrl(main, BANNER, "banner");
        assertTrue(shows(open(X5WebExplorerActivity.class), "限时拼团"));

        // With the "banner" kind an empty url does nothing at all, with no screen and no toast,
        // while the "float" kind shows the not-yet-open toast, so the kind decides how an empty
        // link is handled.
        AppUtils.handleUrl(main, "", "banner");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
        assertNull(ShadowToast.getTextOfLatestToast());
        AppUtils.handleUrl(main, "", "float");
        assertTrue(awaitToast(main.getString(R.string.not_function_yet_open)));
    }

    @Test
    public void linksToTheLoginAndToAGroupTeamLeaveThePage() {
        AppContext.getInstance().logout();
        X5WebExplorerActivity.startWebExplorer(launch(MainActivity.class), "http://api.shop.example/app/sign.html");
        X5WebExplorerActivity sign = open(X5WebExplorerActivity.class);
        PageEngine.of(sign).tap("登录");
        assertTrue(awaitStarted(LoginActivity.class) != null);
        // The history still cannot go back, so the login link was not loaded into the page: the
        // client's shouldOverrideUrlLoading took it.
        assertFalse(PageEngine.of(sign).canGoBack());

        X5WebExplorerActivity.startWebExplorer(sign, BANNER);
        X5WebExplorerActivity banner = open(X5WebExplorerActivity.class);
        PageEngine.of(banner).tap("去参团");
        Intent team = awaitStarted(GroupsTeamDetailWebActivity.class);
        // The team url comes from the banner's link, with &amp; turned into & by PageEngine.tap,
        // and is passed whole as the "url" extra.
        assertEquals("http://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=groups.team.detail&teamid=T1003",
                team.getStringExtra("url"));
    }

    @Test
    public void anApkDownloadAsksFirstOtherDownloadsGoToTheBrowser() {
        X5WebExplorerActivity.startWebExplorer(launch(MainActivity.class), BANNER);
        PageEngine engine = PageEngine.of(open(X5WebExplorerActivity.class));

        // A non-apk download starts a viewer at once, with the file's url as its data.
        engine.getDownloadListener().onDownloadStart("http://api.shop.example/files/rules.pdf", "", "", "application/pdf", 10);
        assertEquals("http://api.shop.example/files/rules.pdf", nextStarted().getDataString());

        String apk = "http://api.shop.example/download/app-release.apk";
        engine.getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 10);
        // An apk download starts nothing until the dialog's "确定" is tapped. The confirm tap then
        // opens the apk url with ACTION_VIEW.
        assertNull(nextStarted());
        PageEngine.tapText(ShadowDialog.getLatestDialog(), "确定");
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(apk, browser.getDataString());
    }
}
