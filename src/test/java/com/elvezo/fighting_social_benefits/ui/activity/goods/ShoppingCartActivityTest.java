/*
 * Fills the test account's cart through two direct API calls and opens the cart from the home
 * screen. It checks that count changes and deletes reach the server's stored cart, then checks out
 * what remains. The server cart, read with cartOf, is compared as text after each change.
 */
package com.elvezo.fighting_social_benefits.ui.activity.goods;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.order.OrderConfirmActivityV2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The cart from the shop tab; counts and deletes are stored, checkout needs a choice. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsTheCartStoresCountsAndDeletesAndChecksOutTheChosen() throws Exception {
        logIn();
        // Adds goods 1 with no option at a count of 1, then goods 5 with option 53 at a count of
        // 2.
        call("member.cart.add", "{\"id\":\"1\",\"option_id\":\"\",\"gift_id\":\"\",\"total\":1}");
        call("member.cart.add", "{\"id\":\"5\",\"option_id\":\"53\",\"gift_id\":\"\",\"total\":2}");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.iv_shopcart);
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class, awaitStarted(ShoppingCartActivity.class));
        View root = cart.getWindow().getDecorView();
        assertTrue(await(() -> shows(cart, "阿克苏冰糖心苹果 5斤") && shows(cart, "已选：珍珠白+128G")));

        // Nothing is selected yet, so checkout is refused.
        click(cart, R.id.btn_order);
        assertTrue(awaitToast("请选择要结算的商品"));

        // The apple row's plus raises its stored total from 1 to 2.
        row(root, "阿克苏冰糖心苹果 5斤").findViewById(R.id.iv_edit_add).performClick();
        assertTrue(await(() -> backend.server.cartOf(PHONE).contains("\"goodsid\":\"1\",\"optionid\":\"\",\"gift_id\":\"\",\"total\":2")));
        // at most 2 phones a purchase
        row(root, "拼搏X1 智能手机").findViewById(R.id.iv_edit_add).performClick();
        assertTrue(awaitToast("超出最大购买数量"));

        // In edit mode the phone row is selected and deleted, and tv_logout_confirm confirms the
        // removal.
        tap(root, "编辑");
        row(root, "拼搏X1 智能手机").findViewById(R.id.iv_select).performClick();
        click(cart, R.id.btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_confirm).performClick();
        assertTrue(await(() -> !backend.server.cartOf(PHONE).contains("\"goodsid\":\"5\"")));
        assertTrue(await(() -> !shows(cart, "拼搏X1 智能手机")));

        click(cart, R.id.cb_select_all);
        // Only the apples remain, two of them, so 79.80 is 2 × 39.90.
        assertTrue(shows(cart, "合计：¥79.80"));
        click(cart, R.id.btn_order);
        Intent confirm = awaitStarted(OrderConfirmActivityV2.class);
        assertEquals("1", confirm.getStringExtra("from"));
    }
}
