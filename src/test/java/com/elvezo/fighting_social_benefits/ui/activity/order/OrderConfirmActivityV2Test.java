/*
 * Drives the order flow end to end under Robolectric against the Backend rule's server. Goods are
 * put in the cart and checked out through backend calls, then the confirm screen, address picker,
 * coupon dialog, points switch and cashier are worked through their views. Each screen is started
 * by launching the intent the previous screen sent, and results are passed back with
 * receiveResult. Payment outcomes are read both from the screens and from the backend's saved
 * orders for PHONE, and PayTask's static paid flag is reset after each test.
 */
package com.elvezo.fighting_social_benefits.ui.activity.order;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.event.OrderManageEvent;
import com.elvezo.fighting_social_benefits.ui.activity.center.AddressActivity;
import com.elvezo.fighting_social_benefits.ui.activity.pay.CheckoutCounterActivity;
import com.elvezo.fighting_social_benefits.ui.activity.pay.PaySuccessActivity;
import com.elvezo.fighting_social_benefits.ui.bean.OrderBean;
import com.elvezo.fighting_social_benefits.ui.dialog.BindReferrerDialog;
import com.elvezo.fighting_social_benefits.ui.dialog.OrderPayDialog;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebExplorerActivity;
import com.elvezo.fighting_social_benefits.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Order confirm from the cart (address, price, coupon), placing it and paying at the cashier. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityV2Test {
    @Rule
    public final Backend backend = new Backend();

    @After
    public void unpaid() {
        // The flag is static on PayTask, so a test that sets it to paid would otherwise make the
        // next test's Alipay payment succeed.
        PayTask.setStandInPaid(false);
    }

    /** An apple (delivery 8.00, 10.00 to Beijing) and a bag of nuts checked out of the cart; the coupon claimed. */
    private static OrderConfirmActivityV2 confirmFromCart() throws Exception {
        logIn();
        call("goods.detail.pay", "{\"id\":\"1\"}");
        call("member.cart.add", "{\"id\":\"1\",\"option_id\":\"\",\"gift_id\":\"\",\"total\":1}");
        call("member.cart.add", "{\"id\":\"3\",\"option_id\":\"\",\"gift_id\":\"\",\"total\":1}");
        // Submits cart rows 1 and 2, the rows the two adds made, so both goods reach the confirm
        // screen opened with from=1.
        call("member.cart.submit", "{\"ids\":[\"1\",\"2\"]}");
        OrderConfirmActivityV2 confirm = launch(OrderConfirmActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivityV2.class).putExtra("from", "1"));
        // 128.90 is the goods total of the 2 items; waiting for it means the confirm data has
        // loaded before callers read any price.
        assertTrue(await(() -> shows(confirm, "共 2 件商品 共计：¥128.90")));
        return confirm;
    }

    /** The dialog of this type that the screen shows. */
    private static Fragment dialog(FragmentActivity activity, Class<? extends Fragment> type) {
        // A one-element array holds the result because the polled lambda can only capture
        // effectively final locals.
        Fragment[] found = new Fragment[1];
        assertTrue(await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Only a fragment whose view exists counts, so a dialog that is added but not yet
                // created is waited for; with several matches the last one in the manager's list
                // is returned.
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /**
     * Opens the pay dialog from the cashier, ticks the way to pay given as a checkbox id such as
     * R.id.cb_set_ali, and submits.
     */
    private static void payBy(CheckoutCounterActivity cashier, int way) {
        click(cashier, R.id.tv_pay);
        View pay = dialog(cashier, OrderPayDialog.class).getView();
        pay.findViewById(way).performClick();
        // The condition is true at once and the result is ignored; the call is used only for the
        // idle time it gives between ticking the way and submitting.
        await(() -> true);
        pay.findViewById(R.id.iv_submit).performClick();
    }

    @Test
    public void confirmsWithThePickedAddressAndACouponThenPaysByAlipayUnpaidUntilTheTestSaysPaid() throws Exception {
        OrderConfirmActivityV2 confirm = confirmFromCart();
        // 136.90 is the 128.90 goods total plus 8.00 delivery to the default address.
        assertTrue(shows(confirm, "张三") && shows(confirm, "￥136.90"));

        click(confirm, R.id.cl_address);
        Intent pick = awaitStarted(AddressActivity.class);
        AddressActivity addresses = launch(AddressActivity.class, pick);
        assertTrue(await(() -> shows(addresses, " 北京市北京市海淀区 中关村2号")));
        tap(addresses.getWindow().getDecorView(), " 北京市北京市海淀区 中关村2号");
        // Hands the address screen's result intent to the confirm screen as the answer to the pick
        // intent it started, as returning from the picker would.
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        // Delivery to the picked Beijing address is 10.00, so the total becomes 128.90 + 10.00 =
        // 138.90.
        assertTrue(await(() -> shows(confirm, "￥138.90")));

        click(confirm, R.id.rl_coupon_layout);
        // The coupon dialog is the latest dialog; waiting for the coupon's name means its list has
        // loaded before it is tapped.
        assertTrue(await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "全场满100减10") != null));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即使用");
        assertTrue(shows(confirm, "全场满100减10"));
        // the nuts take up to 5.00 in points
        assertTrue(shows(confirm, "500 积分可抵扣 ￥5.00 元"));
        ((SwitchButton) confirm.findViewById(R.id.sb_deduct)).setChecked(true);
        // Moves the main looper one second ahead so that work the switch posts with a delay has
        // run before the total is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 138.90 less the 5.00 taken in points is 133.90; the coupon's 10.00 is not taken off in
        // this figure.
        assertTrue(shows(confirm, "￥133.90"));

        click(confirm, R.id.tv_place_order);
        CheckoutCounterActivity cashier = launch(CheckoutCounterActivity.class, awaitStarted(CheckoutCounterActivity.class));
        // 133.90 less the coupon's 10.00 gives the 123.90 to pay at the cashier.
        assertTrue(shows(cashier, "￥123.90"));

        // the Alipay app is on the phone; its payment answers unpaid unless the test says paid
        alipayInstalled();
        payBy(cashier, R.id.cb_set_ali);
        // With the flag at its default, the Alipay payment comes back unpaid and the cashier shows
        // the cancelled-payment toast.
        assertTrue(awaitToast("取消支付"));
        // The order is already saved on the backend at the price to pay, still awaiting payment.
        assertTrue(backend.server.ordersOf(PHONE).contains("\"price\":\"123.90\",\"createtime\""));
        assertTrue(backend.server.ordersOf(PHONE).contains("待付款"));

        // A second try on the same cashier, now answered as paid.
        PayTask.setStandInPaid(true);
        payBy(cashier, R.id.cb_set_ali);
        PaySuccessActivity success = launch(PaySuccessActivity.class, awaitStarted(PaySuccessActivity.class));
        // After success the backend no longer lists the order as awaiting payment.
        assertFalse(backend.server.ordersOf(PHONE).contains("待付款"));
        click(success, R.id.btn_order_detail);
        OrderManageActivity orders = launch(OrderManageActivity.class, awaitStarted(OrderManageActivity.class));
        // The order list reached from the success screen shows the order as waiting for shipment.
        assertTrue(await(() -> shows(orders, "待发货")));
    }

    @Test
    public void wechatPayIsNotTakenWithoutTheAppAndWechatsResultReachesTheCashier() throws Exception {
        logIn();
        // The order is made straight through the backend API for goods 2 at address 1, and its
        // result is parsed into the OrderBean the cashier takes as its order extra.
        OrderBean order = new Gson().fromJson(call("order.create.submit", "{\"fromcart\":\"0\",\"goods\":[{\"goodsid\":\"2\","
                + "\"optionid\":0,\"total\":1}],\"addressid\":\"1\",\"deduct\":0,\"deduct2\":\"\"}").getString("result"), OrderBean.class);
        order.setLv_type(1);
        CheckoutCounterActivity cashier = launch(CheckoutCounterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckoutCounterActivity.class).putExtra("order", order));

        payBy(cashier, R.id.cb_set_weixin);
        // No WeChat app is set up in this test, so the cashier refuses with the not-installed
        // toast and the order stays unpaid.
        assertTrue(awaitToast("检测到设备未安装微信，请安装后重试"));
        assertTrue(backend.server.ordersOf(PHONE).contains("待付款"));

        // WeChat hands the result back to the app's WXPayEntryActivity through its SDK
        PayResp paid = new PayResp();
        // errCode 0 is the WeChat SDK's success code; toBundle writes the response into the bundle
        // the SDK sends.
        paid.errCode = 0;
        Bundle result = new Bundle();
        paid.toBundle(result);
        result.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = cashier.getPackageName();
        // The target is the app's own wxapi.WXPayEntryActivity, where the SDK delivers the result;
        // send starts it with these args.
        args.targetClassName = cashier.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = result;
        MMessageActV2.send(cashier, args);
        // Launching the started entry activity lets it handle the response, after which the pay
        // success screen is started and the cashier finishes.
        launch(WXPayEntryActivity.class, awaitStarted(WXPayEntryActivity.class));
        assertTrue(awaitStarted(PaySuccessActivity.class) != null);
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void aVirtualGoodsOrderGoesToTheCarrierNamedAndItsDetailShowsTheCard() throws Exception {
        logIn();
        // Goods 15 is the only row in the cart, submitted as row 1; it is the card voucher the
        // detail shows later.
        call("member.cart.add", "{\"id\":\"15\",\"option_id\":\"\",\"gift_id\":\"\",\"total\":1}");
        call("member.cart.submit", "{\"ids\":[\"1\"]}");
        OrderConfirmActivityV2 confirm = launch(OrderConfirmActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivityV2.class).putExtra("from", "1"));
        // For this goods the confirm screen shows the carrier block, its mobile filled in with the
        // member's PHONE, and hides the ordinary address.
        assertTrue(await(() -> confirm.cl_carrier_address.isShown() && PHONE.equals(confirm.et_carrier_mobile.getText().toString())));
        assertFalse(confirm.cl_address.isShown());
        type(confirm, R.id.et_carrier_realname, "李四");
        click(confirm, R.id.tv_place_order);
        // The placed order is read from the order extra of the intent sent to the cashier; the
        // cashier itself is not launched.
        OrderBean order = (OrderBean) awaitStarted(CheckoutCounterActivity.class).getSerializableExtra("order");
        // The pay sign is asked for straight from the backend with this order's id.
        call("order.get_pay_sign", "{\"id\":\"" + order.getOrder_id() + "\",\"lv_type\":1,\"pay_type\":3}");

        OrderManageActivity orders = launch(OrderManageActivity.class);
        ViewPager tabs = orders.findViewById(R.id.view_pager);
        // instantiateItem on page 0 gives the list fragment of the first tab, whose RecyclerView
        // is then polled.
        RecyclerView all = ((OrderManageFragment) tabs.getAdapter().instantiateItem(tabs, 0)).mRecyclerView;
        assertTrue(await(() -> all.getChildCount() > 0 && find(all.getChildAt(0), "电影票2D通兑券") != null));
        all.getChildAt(0).performClick();
        OrderDetailsActivity detail = launch(OrderDetailsActivity.class, awaitStarted(OrderDetailsActivity.class));
        View card = detail.findViewById(R.id.card_layout);
        assertTrue(await(() -> card.isShown() && find(card, "电影票2D通兑券") != null));
        // The detail carries the name typed on the confirm screen and the prefilled phone.
        assertTrue(shows(detail, "姓名：李四") && shows(detail, "电话：" + PHONE));
        // The card number is the order number with 1 appended, so order number N gives 卡号：N1,
        // followed on the next line by the password.
        assertTrue(((TextView) card.findViewById(R.id.tv_content)).getText().toString().startsWith("卡号：" + order.getOrder_no() + "1\n密码："));
        tap(card, "查看");
        // Tapping the view link opens the card page in the app's web explorer, passed as its url
        // extra.
        assertEquals("http://api.shop.example/app/card.html", awaitStarted(X5WebExplorerActivity.class).getStringExtra("url"));
    }

    @Test
    public void anOrderEventAsksForTheReferrersPhone() throws Exception {
        OrderConfirmActivityV2 confirm = confirmFromCart();
        // Posting an OrderManageEvent on the default EventBus makes the confirm screen show the
        // referrer dialog.
        EventBus.getDefault().post(new OrderManageEvent());
        Fragment dialog = dialog(confirm, BindReferrerDialog.class);
        View bind = dialog.getView();
        TextView phone = bind.findViewById(R.id.et_phone_number);
        // A 7-digit number is refused with a toast and the dialog stays.
        phone.setText("1380000");
        bind.findViewById(R.id.tv_submit).performClick();
        assertTrue(awaitToast("请填写正确的手机号"));
        // Gives idle time between the refused submit and the next one.
        await(() -> true);
        // An 11-digit number is accepted and the dialog is removed.
        phone.setText("13800000002");
        bind.findViewById(R.id.tv_submit).performClick();
        assertTrue(await(() -> !dialog.isAdded()));
    }
}
