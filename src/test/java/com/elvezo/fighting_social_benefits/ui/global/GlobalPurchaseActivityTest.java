/*
 * Drives the global mall as a logged-in user, from its home list into one goods' detail screen and
 * on to that goods' comments, to the cart after two adds, and to order confirmation by buying now.
 * Each next screen is launched from the intent that the previous click started. Each check waits
 * through await until the backend's answers are shown.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elvezo.fighting_social_benefits.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A goods of the global mall's home: its detail and parameters, its comments by level, adding it
 * to the global cart and buying it now.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalPurchaseActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void detailShowsTheGoodsAndCommentsAndGoesToTheCartAndToOrderConfirm() throws Exception {
        logIn();
        GlobalHomeActvity home = GlobalHomeActvityTest.openFromShopHome();
        RecyclerView goods = home.findViewById(R.id.recyclerView);
        // The home list must hold its six goods before it scrolls, so that position 1 holds the
        // first goods below the header.
        assertTrue(await(() -> GlobalHomeActvityTest.names(goods).size() == 6));
        // the first goods below the home's header
        goods.scrollToPosition(1);
        assertTrue(await(() -> find(goods, "雪花秀滋阴水乳套装") != null));
        tap(goods, "雪花秀滋阴水乳套装");
        GlobalPurchaseActivity detail = launch(GlobalPurchaseActivity.class, awaitStarted(GlobalPurchaseActivity.class));
        assertTrue(await(() -> shows(detail, "￥398.00") && shows(detail, "（会员价:￥368.00)") && shows(detail, "宁波 保税仓")));
        click(detail, R.id.ll_goods_params);
        assertTrue(shows(detail, "产品参数") && shows(detail, "水150ml+乳125ml"));
        click(detail, R.id.ll_goods_params);

        click(detail, R.id.ll_more_evaluate);
        GlobalEvaluateActivity comments = launch(GlobalEvaluateActivity.class, awaitStarted(GlobalEvaluateActivity.class));
        assertTrue(await(() -> shows(comments, "正品，保湿效果好") && shows(comments, "物流有点慢")));
        // The "中评(1)" tab narrows the list to the middle-level comments: "物流有点慢" stays and
        // "正品，保湿效果好" goes.
        tap(comments.getWindow().getDecorView(), "中评(1)");
        assertTrue(await(() -> !shows(comments, "正品，保湿效果好") && shows(comments, "物流有点慢")));

        // Two adds of the ¥398.00 goods give a quantity of 2 in the cart and a total of 2 × 398.00
        // = ¥796.00.
        click(detail, R.id.tv_add_cart);
        click(detail, R.id.tv_add_cart);
        click(detail, R.id.iv_shopcart);
        GlobalCartActivity cart = launch(GlobalCartActivity.class, awaitStarted(GlobalCartActivity.class));
        assertTrue(await(() -> shows(cart, "雪花秀滋阴水乳套装") && shows(cart, "合计：¥796.00")));
        assertEquals("2", ((TextView) shown(cart, R.id.tv_edit_buy_number)).getText().toString());

        // Buying now is started from the same detail screen and confirms a single piece at
        // ¥398.00, so the two pieces in the cart are not what gets ordered.
        click(detail, R.id.tv_promptly_buy);
        GlobalOrderConfirmActivity confirm = launch(GlobalOrderConfirmActivity.class, awaitStarted(GlobalOrderConfirmActivity.class));
        assertTrue(await(() -> shows(confirm, "共 1 件商品 共计：¥398.00") && shows(confirm, "￥398.00")));
    }
}
