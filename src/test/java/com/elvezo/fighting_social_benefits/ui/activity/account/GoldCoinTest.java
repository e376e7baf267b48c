/*
 * Covers the gold coin screens reached from the account screen. One test exchanges gold into the
 * account balance and then reads the gold, balance and points records. The other recharges gold,
 * paying first through Alipay and then from the balance. The amounts follow from 100 gold per 1
 * yuan, as the recharge hint on screen says. Whether the Alipay payment succeeds is set through
 * PayTask.setStandInPaid, which tests switch on when needed.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static com.elvezo.fighting_social_benefits.ui.activity.account.MineTab.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.alipay.sdk.app.PayTask;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.pay.PaySuccessActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Gold records, exchanging gold for money, recharging gold; the points records. */
@RunWith(RobolectricTestRunner.class)
public class GoldCoinTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * The paid flag is set through a static call, so it is turned back off after every test;
     * otherwise a later test would start already paid.
     */
    @After
    public void unpaid() {
        PayTask.setStandInPaid(false);
    }

    @Test
    public void exchangeMovesGoldIntoTheBalance() throws Exception {
        MyAccountActivity account = openFromMenu("我的账户", MyAccountActivity.class);
        GoldRecordActivity gold = tapThrough(account, R.id.gold_layout, GoldRecordActivity.class);
        // 2000 is the starting gold, shown with its first record.
        assertTrue(awaitShown(gold, "2000", "签到奖励", "+100"));

        GoldExchangeActivity exchange = tapThrough(gold, R.id.go_withdraw, GoldExchangeActivity.class);
        click(exchange, R.id.exchange);
        assertTrue(awaitToast("请填写需要提现的金额"));
        // 2500 is more than the 2000 gold held.
        type(exchange, R.id.et_price, "2500");
        click(exchange, R.id.exchange);
        assertTrue(awaitToast("金币不足"));
        type(exchange, R.id.et_price, "500");
        click(exchange, R.id.exchange);
        assertTrue(awaitToast("兑换成功"));

        MyAccountActivity after = launch(MyAccountActivity.class, awaitStarted(MyAccountActivity.class));
        // 500 gold is worth 5.00, so the balance goes from 356.50 to 361.50 and the gold from 2000
        // to 1500.
        assertTrue(awaitShown(after, "361.50", "1500"));
        assertTrue(awaitShown(tapThrough(after, R.id.gold_layout, GoldRecordActivity.class), "金币兑换", "-500"));
        assertTrue(awaitShown(tapThrough(after, R.id.yue_layout, WithdrawalsRecordActivity.class), "金币兑换", "+5.00"));
        assertTrue(awaitShown(tapThrough(after, R.id.jifen_layout, IntegralActivity.class), "积分记录", "每日签到", "+10"));
    }

    @Test
    public void rechargeFromTheBalanceAtOnceAndThroughAlipayOnlyWhenPaid() throws Exception {
        RechargeActivity recharge = tapThrough(
                tapThrough(openFromMenu("我的账户", MyAccountActivity.class), R.id.gold_layout, GoldRecordActivity.class),
                R.id.go_pay, RechargeActivity.class);
        // The hint states the rate the gold totals below depend on: 10 yuan buys 1000 gold.
        assertTrue(awaitShown(recharge, "充值提示:(1元=100金币)"));
        click(recharge, R.id.recharge);
        assertTrue(awaitToast("请输入充值金额"));

        // Alipay is the default; its stand-in answers unpaid, so no gold comes
        alipayInstalled();
        type(recharge, R.id.et_price, "10");
        click(recharge, R.id.recharge);
        assertTrue(awaitToast("取消支付"));
        // With the payment now succeeding, the same 10 yuan leads to the pay success screen.
        PayTask.setStandInPaid(true);
        click(recharge, R.id.recharge);
        assertTrue(awaitStarted(PaySuccessActivity.class) != null);

        // Tapping the balance row switches the payment method from Alipay to the account balance.
        click(recharge, R.id.yue_layout);
        // 400 is more than the 356.50 balance.
        type(recharge, R.id.et_price, "400");
        click(recharge, R.id.recharge);
        assertTrue(awaitToast("余额不足"));
        type(recharge, R.id.et_price, "10");
        click(recharge, R.id.recharge);
        assertTrue(awaitToast("充值成功"));
        MyAccountActivity after = launch(MyAccountActivity.class, awaitStarted(MyAccountActivity.class));
        // The balance pays 10: 356.50 minus 10 gives 346.50. Gold is 2000 plus 1000 from the paid
        // Alipay recharge plus 1000 from this one, giving 4000.
        assertTrue(awaitShown(after, "346.50", "4000"));
        assertTrue(awaitShown(tapThrough(after, R.id.gold_layout, GoldRecordActivity.class), "支付宝充值", "+1000"));
    }
}
