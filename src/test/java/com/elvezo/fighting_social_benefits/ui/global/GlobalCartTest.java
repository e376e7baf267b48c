package com.elvezo.fighting_social_benefits.ui.global;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.pay.PaySuccessActivity;
import com.elvezo.fighting_social_benefits.ui.dialog.OrderPayDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The global cart tab: counts, deleting, checking out to the order confirm with an address of
 * the member's and a coupon, placing the order and paying at the global cashier (Alipay unpaid unless the test says paid).
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalCartTest {
    @Rule
    public final Backend backend = new Backend();

    @After
    public void unpaid() {
        // Reset after each test, so a test that set paid leaves the next one unpaid.
        PayTask.setStandInPaid(false);
    }

    /** What the backend answers this call of the member's, as text. */
    static String answer(String route, String body) {
        try {
            // Turns the checked exception into an unchecked one, so the call can run inside await
            // lambdas.
            return call(route, body).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks a way in the cashier's pay dialog and pays. */
    static void payBy(GlobalCheckoutActivity cashier, int way) {
        click(cashier, R.id.tv_pay);
        View[] pay = new View[1];
        assertTrue(await(() -> {
            for (Fragment f : cashier.getSupportFragmentManager().getFragments()) {
                // A pay dialog whose view is not made yet is passed over until a later poll finds
                // its view.
                if (f instanceof OrderPayDialog && f.getView() != null) pay[0] = f.getView();
            }
            return pay[0] != null;
        }));
        pay[0].findViewById(way).performClick();
        await(() -> true);
        pay[0].findViewById(R.id.iv_submit).performClick();
    }

    /** Taps the Swisse row's plus or minus and waits for the new count to reach the backend. */
    static void count(View root, int button) {
        row(root, "Swisse钙+维生素D 150粒").findViewById(button).performClick();
        // Waiting for the network keeps one tap's count from racing the next tap's count to the
        // backend.
        awaitNetworkIdle();
    }

    @Test
    public void cartCountsDeletesAndChecksOutThenTheOrderIsPaidAtTheCashier() throws Exception {
        logIn();
        call("goods.detail.pay", "{\"id\":\"1\"}");
        call("gpslmalls.cart.add", "{\"id\":\"1\",\"total\":1}");
        call("gpslmalls.cart.add", "{\"id\":\"3\",\"total\":1}");
        GlobalHomeActvity home = launch(GlobalHomeActvity.class);
        click(home, R.id.radioButton3);
        View root = home.getWindow().getDecorView();
        // One of each is in the cart: 527.00 = 398.00 for goods 1 plus 129.00 for the Swisse.
        assertTrue(await(() -> shows(home, "Swisse钙+维生素D 150粒") && shows(home, "合计：¥527.00")));

        row(root, "Swisse钙+维生素D 150粒").findViewById(R.id.iv_edit_add).performClick();
        // One more Swisse: 527.00 + 129.00 = 656.00.
        assertTrue(await(() -> shows(home, "合计：¥656.00")));
        // The backend holds the count as the string "2".
        assertTrue(await(() -> answer("gpslmalls.cart.get_list", "{}").contains("\"goodsid\":\"3\",\"total\":\"2\"")));
        // only three are in stock; each new count reaches the backend before the next click, as a user's taps do
        count(root, R.id.iv_edit_add);
        count(root, R.id.iv_edit_add);
        assertTrue(awaitToast("Swisse钙+维生素D 150粒 库存不足"));
        count(root, R.id.iv_edit_subtract);
        count(root, R.id.iv_edit_subtract);
        assertTrue(answer("gpslmalls.cart.get_list", "{}").contains("\"goodsid\":\"3\",\"total\":\"2\""));

        tap(root, "编辑");
        // After this tap only 雪花秀 is deleted and the Swisse stays, as the check below shows.
        row(root, "Swisse钙+维生素D 150粒").findViewById(R.id.iv_select).performClick();
        click(home, R.id.btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_confirm).performClick();
        assertTrue(await(() -> !shows(home, "雪花秀滋阴水乳套装") && shows(home, "Swisse钙+维生素D 150粒")));
        // the reloaded tab's top bar reads 编辑 again, while its bottom bar still deletes
        tap(root, "编辑");
        tap(root, "完成");
        click(home, R.id.btn_order);

        GlobalOrderConfirmActivity confirm = launch(GlobalOrderConfirmActivity.class, awaitStarted(GlobalOrderConfirmActivity.class));
        // Only the two Swisse are left: 2 × 129.00 = 258.00.
        assertTrue(await(() -> shows(confirm, "共 2 件商品 共计：¥258.00")));
        click(confirm, R.id.cl_address);
        Intent pick = awaitStarted(GlobalAddressActivity.class);
        GlobalAddressActivity addresses = launch(GlobalAddressActivity.class, pick);
        assertTrue(await(() -> shows(addresses, "默认 上海市上海市浦东新区 世纪大道100号")));
        tap(addresses.getWindow().getDecorView(), "张三");
        // The picked address reaches the order confirm by hand, as Robolectric does not pass the
        // result on.
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertTrue(shows(confirm, "13800000001"));
        // the member's coupon of 10 off 100
        assertTrue(await(() -> shown(confirm, R.id.rl_coupon_layout).isShown()));
        click(confirm, R.id.rl_coupon_layout);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即使用");
        // The coupon takes 10 off: 258.00 − 10.00 = 248.00.
        assertTrue(shows(confirm, "全场满100减10") && shows(confirm, "￥248.00"));
        click(confirm, R.id.tv_place_order);

        GlobalCheckoutActivity cashier = launch(GlobalCheckoutActivity.class, awaitStarted(GlobalCheckoutActivity.class));
        assertTrue(shows(cashier, "￥248.00"));
        // Placing the order empties the cart.
        assertTrue(await(() -> answer("gpslmalls.cart.get_list", "{}").contains("\"list\":[]")));
        // the Alipay app is on the phone; its payment answers unpaid unless the test says paid
        alipayInstalled();
        payBy(cashier, R.id.cb_set_ali);
        assertTrue(awaitToast("取消支付"));
        // Status "0" lists the order as still unpaid after the first payment comes back unpaid.
        assertTrue(answer("gpslmalls.order.get_list", "{\"page\":1,\"status\":\"0\"}").contains("248.00"));

        PayTask.setStandInPaid(true);
        payBy(cashier, R.id.cb_set_ali);
        launch(PaySuccessActivity.class, awaitStarted(PaySuccessActivity.class));
        // After the paid attempt the same 248.00 order is under status "1".
        assertTrue(await(() -> answer("gpslmalls.order.get_list", "{\"page\":1,\"status\":\"1\"}").contains("248.00")));
    }
}
