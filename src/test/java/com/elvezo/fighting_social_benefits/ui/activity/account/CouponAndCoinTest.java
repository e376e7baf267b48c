/*
 * Exercises social coupons and Pinbo coins end to end: the coupon screen's two menus lead to
 * transfer, exchange and withdraw screens. Each test checks how the balances shown change after
 * each action. Coupons go to another user, and coupons and coins are exchanged for each other.
 * Coins are also moved into the account balance. After each change, the coupon screen is
 * relaunched through coupons(...), which waits until the new totals show before the next menu is
 * opened from it. The first test then saves another user's token, so the screens launched after it
 * show that user's side of the transfer.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static com.elvezo.fighting_social_benefits.ui.activity.account.MineTab.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.ui.activity.center.FragmentHostActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Social coupons and Pinbo coins: overview, transfers, exchanges, withdrawal and their records. */
@RunWith(RobolectricTestRunner.class)
public class CouponAndCoinTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own Backend.
     */
    @Rule
    public final Backend backend = new Backend();

    /** Opens the social coupon screen's menu of coupons (0) or coins (1) and taps one of its entries. */
    private static <T extends Activity> T fromMenu(SocialCouponActivity coupons, int menu, int entry, Class<T> screen) {
        click(coupons, menu);
        // The menu tap opens a dialog, and the entry is looked up in the latest dialog shown, so
        // the menu must have been opened just before.
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        return launch(screen, awaitStarted(screen));
    }

    /** The social coupon screen, once it shows (and has cached) the balances. */
    private static SocialCouponActivity coupons(String... shown) {
        SocialCouponActivity coupons = launch(SocialCouponActivity.class);
        assertTrue(awaitShown(coupons, shown));
        return coupons;
    }

    @Test
    public void couponsAreTransferredToAnotherUserAndExchangedForCoins() throws Exception {
        SocialCouponActivity coupons = openFromMenu("社惠券", SocialCouponActivity.class);
        // 88.00 is the coupon balance and 1500.00 the coin balance at the start.
        assertTrue(awaitShown(coupons, "1.25", "88.00", "1500.00", "什么是社惠券"));
        // The chart on this screen must hold five values once its data has loaded.
        assertEquals(5, ((LineChart) coupons.findViewById(R.id.mLineChar)).getData().a(0).getValues().size());

        SocialCouponOutActivity out = fromMenu(coupons, R.id.social_coupon, R.id.tv_out, SocialCouponOutActivity.class);
        assertTrue(awaitShown(out, "社惠券转赠", "88.00"));
        click(out, R.id.transfer_out);
        assertTrue(awaitToast("请填写用户手机号"));
        type(out, R.id.et_phone, "13800000002");
        click(out, R.id.transfer_out);
        assertTrue(awaitToast("请输入转出数额"));
        type(out, R.id.et_price, "100");
        click(out, R.id.transfer_out);
        // 100 is more than the 88.00 coupons held.
        assertTrue(awaitToast("社惠券不足"));
        type(out, R.id.et_price, "20");
        click(out, R.id.transfer_out);
        assertTrue(awaitToast("转赠成功"));
        // A successful transfer ends on the account screen rather than returning to the coupon
        // screen.
        assertTrue(awaitStarted(MyAccountActivity.class) != null);

        // The transfer screen, opened again, lists its own records, including the 20 just sent.
        assertTrue(awaitShown(launch(SocialCouponOutActivity.class), "转赠给小美", "-20.00"));
        // 88.00 minus 20 transferred leaves 68.00.
        SocialCouponToPinBoBiActivity exchange = fromMenu(coupons("68.00"), R.id.social_coupon, R.id.tv_exchange, SocialCouponToPinBoBiActivity.class);
        assertTrue(awaitShown(exchange, "68.00"));
        click(exchange, R.id.exchange);
        assertTrue(awaitToast("请填写需要提现的金额"));
        type(exchange, R.id.et_price, "50");
        click(exchange, R.id.exchange);
        assertTrue(awaitToast("兑换成功"));
        // 50 coupons bought 5.00 coins, ten coupons to a coin.
        assertTrue(awaitShown(launch(SocialCouponToPinBoBiActivity.class), "兑换5.00拼搏币", "-50.00"));
        // Coupons 68.00 minus 50 gives 18.00, and coins 1500.00 plus 5.00 gives 1505.00.
        coupons("18.00", "1505.00");

        // the other user got the coupons, and sees where they came from
        AppContext.getInstance().saveToken(tokenFor("13800000002", "abc12345"));
        // Screens launched after the token is saved load the receiving user's data, whose coupon
        // balance shows 20.00.
        assertTrue(awaitShown(launch(SocialCouponActivity.class), "20.00"));
        assertTrue(awaitShown(launch(SocialCouponOutActivity.class), "来自拼搏达人的转赠", "+20.00"));
    }

    @Test
    public void coinsAreTransferredWithdrawnAndExchangedForCoupons() throws Exception {
        PinBoBiActivity overview = tapThrough(openFromMenu("我的账户", MyAccountActivity.class), R.id.yongjin_layout, PinBoBiActivity.class);
        // The coin overview shows the 1500.00 coin balance with its first records.
        assertTrue(awaitShown(overview, "1500.00", "拼搏币说明", "小美", "+12.50"));
        assertTrue(awaitShown(tapThrough(overview, R.id.qmui_topbar_item_right_btn, DividendListActivity.class), "拼搏币分红", "阿强", "+3.20"));

        SocialCouponActivity coupons = coupons("1500.00");
        assertTrue(awaitShown(tapThrough(coupons, R.id.more, DividendListActivity2.class), "社惠券分红", "+8.00"));
        PinBoOutActivity out = fromMenu(coupons, R.id.pin_bo, R.id.tv_out, PinBoOutActivity.class);
        type(out, R.id.et_phone, "13800000003");
        type(out, R.id.et_price, "2000");
        click(out, R.id.transfer_out);
        // 2000 is more than the 1500.00 coins held.
        assertTrue(awaitToast("拼搏币不足"));
        type(out, R.id.et_price, "100");
        click(out, R.id.transfer_out);
        assertTrue(awaitToast("转赠成功"));

        // 1500.00 minus the 100 transferred.
        PinBoWithdrawActivity withdraw = fromMenu(coupons("1400.00"), R.id.pin_bo, R.id.tv_withdraw, PinBoWithdrawActivity.class);
        assertTrue(awaitShown(withdraw, "1400.00"));
        click(withdraw, R.id.exchange);
        assertTrue(awaitToast("请填写需要提现的金额"));
        type(withdraw, R.id.et_price, "200");
        click(withdraw, R.id.exchange);
        assertTrue(awaitToast("提现成功"));
        // The 200 coins withdrawn land in the account balance: 356.50 plus 200 gives 556.50.
        assertTrue(awaitShown(launch(MyAccountActivity.class), "556.50"));

        // 1400.00 minus the 200 withdrawn.
        PinBoToSocialCouponActivity exchange = fromMenu(coupons("1200.00"), R.id.pin_bo, R.id.tv_exchange, PinBoToSocialCouponActivity.class);
        assertTrue(awaitShown(exchange, "1200.00"));
        click(exchange, R.id.exchange);
        assertTrue(awaitToast("请填写需要兑换的金额"));
        type(exchange, R.id.et_price, "10");
        click(exchange, R.id.exchange);
        assertTrue(awaitToast("兑换成功"));
        // 10 coins bought 100 coupons: coupons 88.00 rise to 188.00, and coins 1200.00 fall to
        // 1190.00.
        coupons("188.00", "1190.00");
        assertTrue(awaitShown(launch(PinBoToSocialCouponActivity.class), "10.00", "已兑换"));
        assertTrue(awaitShown(launch(PinBoOutActivity.class), "转赠给阿强", "-100.00"));
        assertTrue(awaitShown(launch(PinBoWithdrawActivity.class), "提现到余额", "-200.00"));
        // The coin withdrawal also appears in the withdraw log as paid.
        assertTrue(awaitShown(launch(FragmentHostActivity.WithdrawLog.class), "200.00", "已打款"));
    }
}
