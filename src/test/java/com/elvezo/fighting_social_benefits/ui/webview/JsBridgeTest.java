/*
 * Checks the methods a web page calls on the bridge registered under "android": opening a goods
 * detail, searches by platform, an order, closing the page, paying for a coupon through the pay
 * dialog, and sharing to WeChat. Each page activity is launched with a url on the backend host.
 * PageEngine.call runs each bridge call on a thread of its own, rethrows that call's failure, and
 * then idles the main looper, so the activities and dialogs it started can be checked right after.
 */
package com.elvezo.fighting_social_benefits.ui.webview;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.SearchGoodListActivity;
import com.elvezo.fighting_social_benefits.ui.activity.pay.PaySuccessActivity;
import com.elvezo.fighting_social_benefits.ui.activity.goods.GoodsDetailActivity;
import com.elvezo.fighting_social_benefits.ui.activity.order.OrderDetailsActivity;
import com.elvezo.fighting_social_benefits.ui.dialog.CouponPayDialog;
import com.elvezo.fighting_social_benefits.ui.global.GlobalGoodsListActivity;
import com.elvezo.fighting_social_benefits.ui.taoker.TaokerGoodsListActivity;
import com.elvezo.fighting_social_benefits.ui.webpage.CouponWebActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A page calls the app through its bridge ("android"); the app opens the screen, pays, shares or closes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageEngine.class)
public class JsBridgeTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Prefixes the backend host to the path and passes the result as the "url" extra that the page
     * activity loads.
     */
    private static <T extends X5WebExplorerActivity> T page(Class<T> cls, String path) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("url", "http://api.shop.example" + path));
    }

    @Test
    public void pageOpensTheGoodsDetailTheSearchesAFinishedOrderAndClosesItself() throws Throwable {
        logIn();
        X5WebExplorerActivity page = page(X5WebExplorerActivity.class, "/app/banner.html");
        PageEngine engine = PageEngine.of(page);

        engine.<JsBridge>call("android", bridge -> bridge.gotoDetail("1"));
        assertTrue(awaitStarted(GoodsDetailActivity.class) != null);
        // The second argument picks the search screen: "0" opens SearchGoodListActivity, "1" the
        // global goods list and "2" the taoker list. The last two receive the keyword as the
        // "keywords" extra.
        engine.<JsBridge>call("android", bridge -> bridge.gotoSearch("拼团", "0"));
        assertTrue(awaitStarted(SearchGoodListActivity.class) != null);
        engine.<JsBridge>call("android", bridge -> bridge.gotoSearch("奶粉", "1"));
        assertEquals("奶粉", awaitStarted(GlobalGoodsListActivity.class).getStringExtra("keywords"));
        engine.<JsBridge>call("android", bridge -> bridge.gotoSearch("零食", "2"));
        assertEquals("零食", awaitStarted(TaokerGoodsListActivity.class).getStringExtra("keywords"));
        // seeded order 1 is finished (its after-sale request open); the page opens it by ids
        engine.<JsBridge>call("android", bridge -> bridge.seeOrder("1", "1", 1));
        OrderDetailsActivity order = launch(OrderDetailsActivity.class, awaitStarted(OrderDetailsActivity.class));
        // The order number appears only once the order detail has loaded its data from the
        // backend.
        assertTrue(awaitRunning(() -> shows(order, "SH20240518000001")));

        // closePage finishes the page activity itself.
        engine.<JsBridge>call("android", JsBridge::closePage);
        assertTrue(page.isFinishing());
    }

    /** Platform 1 picks the way to pay in the pay dialog (a coupon bought from the balance); any other sends the order to be paid at once. */
    @Test
    public void couponPagesPayOpensThePayDialog() throws Throwable {
        // The page is opened and its title checked before logIn; only the pay call comes after it.
        CouponWebActivity page = page(CouponWebActivity.class, "/app/coupon.html");
        assertTrue(shows(page, "领券中心"));

        logIn();
        PageEngine.of(page).<JsBridge>call("android", bridge -> bridge.pay("1001", "1"));
        // The pay dialog is a fragment, so it is found by type among the fragment manager's
        // fragments.
        assertTrue(await(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CouponPayDialog)));
        // paid from the balance, the coupon is the member's
        android.view.View pay = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CouponPayDialog)
                .findFirst().get().getView();
        pay.findViewById(R.id.cb_set_balance).performClick();
        await(() -> true);
        pay.findViewById(R.id.iv_submit).performClick();
        assertTrue(awaitStarted(PaySuccessActivity.class) != null);
        // A coupon query for two of goods 3 now lists 全场满100减10, which checks the purchase on the
        // backend's side.
        assertTrue(call("sale.coupon.util.query", "{\"goods\":[{\"goodsid\":\"3\",\"total\":2}]}").getString("result").contains("全场满100减10"));
        // The platform "2" call asserts nothing, so it only has to finish without the bridge
        // thread throwing, since call rethrows any failure.
        PageEngine.of(page).<JsBridge>call("android", bridge -> bridge.pay("1001", "2"));
    }

    @Test
    public void pagesShareReachesWechatWithTitleTextImageAndLink() throws Throwable {
        CouponWebActivity page = page(CouponWebActivity.class, "/app/coupon.html");
        String url = "http://api.shop.example/app/coupon.html";
        PageEngine.of(page).<JsBridge>call("android",
                bridge -> bridge.shareUrl(url, "领券中心", "满100减10", "http://img.shop.example/coupon/1001.png"));

        // Tapping the "微信好友" entry of the share dialog shares to WeChat friends.
        PageEngine.tapText(ShadowDialog.getLatestDialog(), "微信好友");
        assertTrue(awaitToast("分享成功"));
        // Reads back the share params the Wechat platform was given, so that title, text, image
        // and link can be compared with the bridge's arguments.
        Platform.ShareParams shared = ShareSDK.getPlatform(Wechat.NAME).getStandInShared();
        assertEquals("领券中心", shared.getTitle());
        assertEquals("满100减10", shared.getText());
        assertEquals("http://img.shop.example/coupon/1001.png", shared.getImageUrl());
        assertEquals(url, shared.getUrl());
    }
}
