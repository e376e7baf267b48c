/*
 * Checks the goods detail screen for goods 5 against the fake backend. Dialog fragments are
 * located among the activity's fragments and their labels are tapped by text. Cart and order
 * results are read back from the server or from the started intent. The spec test runs add to cart
 * through its refusals (no choice, then a sold-out option) before a valid add, and then buy now.
 * The second test opens the coupon, gift, parameter and area dialogs in turn.
 */
package com.elvezo.fighting_social_benefits.ui.activity.goods;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.order.OrderConfirmActivityV2;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsBean;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.start.ScreenText;

/** A5: the goods detail, its spec dialog (cart, buy now) and its coupon, gift, parameter and area dialogs. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    /**
     * Fake server holding the goods, cart and coupon data.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * The review label 评价(2) appears only once the goods data has loaded, so callers start from a
     * filled screen.
     */
    private static GoodsDetailActivity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", goodsId);
        GoodsDetailActivity activity = launch(GoodsDetailActivity.class, intent);
        assertTrue(await(() -> shows(activity, "评价(2)")));
        return activity;
    }

    /** The dialog fragment of this type that the screen shows. */
    private static <T extends DialogFragment> T dialog(GoodsDetailActivity activity, Class<T> type) {
        // A one-element array is used because the lambda cannot assign a local; when several
        // showing fragments match, the last one wins.
        Object[] found = new Object[1];
        assertTrue(await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Requiring a view and a showing dialog skips fragments of this type that were
                // dismissed or not yet laid out.
                if (type.isInstance(f) && f.getView() != null && ((DialogFragment) f).getDialog().isShowing()) found[0] = f;
            }
            return found[0] != null;
        }));
        return type.cast(found[0]);
    }

    @Test
    public void chosenSpecGoesToTheCartAndBuyNowOpensOrderConfirm() throws Exception {
        logIn();
        GoodsDetailActivity activity = open("5");
        // The price shows the range over the goods' options, from low to high.
        assertTrue(shows(activity, "￥2999.00~3399.00"));

        click(activity, R.id.tv_add_cart);
        View spec = dialog(activity, com.elvezo.fighting_social_benefits.ui.dialog.GoodsSpecDialog.class).getView();
        // Adding before any option is chosen is refused.
        tap(spec, "加入购物车");
        assertTrue(awaitToast("请选择规格"));
        tap(spec, "曜石黑");
        tap(spec, "256G");
        assertTrue(await(() -> find(spec, "已选：曜石黑+256G") != null));
        tap(spec, "加入购物车");
        // that option is sold out
        assertTrue(awaitToast("库存不足"));
        // a label tapped again is deselected, and with it the option
        tap(spec, "256G");
        tap(spec, "加入购物车");
        assertTrue(awaitToast("请选择规格"));
        tap(spec, "珍珠白");
        tap(spec, "128G");
        assertTrue(await(() -> find(spec, "已选：珍珠白+128G") != null));
        // One tap on + takes the count from 1 to 2, the total stored in the cart below.
        tap(spec, "+");
        tap(spec, "加入购物车");

        assertTrue(awaitToast("已加入购物车"));
        // The test account's cart after the add holds goods 5 with option 53 (珍珠白+128G) at a count
        // of 2.
        assertEquals("[{\"id\":\"1\",\"goodsid\":\"5\",\"optionid\":\"53\",\"gift_id\":\"\",\"total\":2}]", backend.server.cartOf(PHONE));
        // The screen keeps showing the chosen option after the dialog closes.
        assertTrue(shows(activity, "已选：珍珠白+128G"));

        click(activity, R.id.tv_promptly_buy);
        View again = dialog(activity, com.elvezo.fighting_social_benefits.ui.dialog.GoodsSpecDialog.class).getView();
        tap(again, "立即购买");
        Intent order = awaitStarted(OrderConfirmActivityV2.class);
        // The reopened dialog kept option 53, but buys a count of 1, not the 2 sent to the cart.
        GoodsBean goods = (GoodsBean) order.getSerializableExtra("goodsBean");
        assertEquals("5", goods.id);
        assertEquals("53", goods.option_id);
        assertEquals(1, goods.buynumber);
    }

    @Test
    public void couponGiftParameterAndAreaDialogsShowTheGoodsData() throws Exception {
        logIn();
        GoodsDetailActivity activity = open("5");

        click(activity, R.id.tv_coupon);
        // The coupon dialog is a plain dialog rather than a fragment, so it is read through
        // ShadowDialog.
        View coupons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(await(() -> find(coupons, "全场满100减10") != null));
        RecyclerView list = coupons.findViewById(R.id.rv_coupon);
        tap(list.getChildAt(0), "立即领取");
        assertTrue(awaitToast("领取成功"));
        // Taking the same coupon a second time is refused by the server.
        tap(list.getChildAt(0), "立即领取");
        assertTrue(awaitToast("您已领取过该优惠券"));

        click(activity, R.id.tv_gift);
        View gifts = dialog(activity, com.elvezo.fighting_social_benefits.ui.dialog.GoodsGiftsDialog.class).getView();
        assertTrue(await(() -> find(gifts, "无线蓝牙耳机") != null));
        tap(gifts, "无线蓝牙耳机");
        tap(gifts, "确定");
        // Choosing a gift and confirming writes the gift's label onto the detail screen.
        assertTrue(await(() -> shows(activity, "赠品：买手机送蓝牙耳机")));

        click(activity, R.id.tv_params);
        // The parameters are checked on the screen itself rather than in a dialog fragment.
        assertTrue(await(() -> shows(activity, "6.5英寸")));

        click(activity, R.id.tv_edareas);
        View areas = dialog(activity, com.elvezo.fighting_social_benefits.ui.dialog.GoodsEdareasDialog.class).getView();
        assertTrue(find(areas, "西藏") != null);
    }
}
