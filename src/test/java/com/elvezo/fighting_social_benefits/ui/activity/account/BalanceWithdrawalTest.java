/*
 * Walks a logged-in user through withdrawing money from the account balance, checking the amounts
 * shown at each step. It reads the starting balance and gold, opens the balance records, and tries
 * the withdrawal form with an empty, too small, unparseable and too large amount. It then
 * withdraws 100 and checks the lower balance, the new debit record and the pending entry in the
 * withdrawal list. Each screen is reached by tapping in the one before, through the MineTab
 * helpers.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static com.elvezo.fighting_social_benefits.ui.activity.account.MineTab.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvezo.fighting_social_benefits.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account overview, the balance records and a withdrawal to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class BalanceWithdrawalTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void withdrawalTakesTheAmountFromTheBalanceAndIsRecorded() throws Exception {
        MyAccountActivity account = openFromMenu("我的账户", MyAccountActivity.class);
        // 356.50 is the starting balance and 2000 the starting gold; the later amounts are counted
        // from these.
        assertTrue(awaitShown(account, "356.50", "2000"));

        WithdrawalsRecordActivity records = tapThrough(account, R.id.yue_layout, WithdrawalsRecordActivity.class);
        assertTrue(awaitShown(records, "订单返利", "+20.00"));

        WithdrawActivity withdraw = tapThrough(records, R.id.go_withdraw, WithdrawActivity.class);
        click(withdraw, R.id.withdraw);
        assertTrue(awaitToast("请填写需要提现的金额"));
        type(withdraw, R.id.et_price, "5");
        click(withdraw, R.id.withdraw);
        assertTrue(awaitToast("最低提现余额:10"));
        // A lone dot is refused with the same message as an empty field, not as an amount below
        // the minimum.
        type(withdraw, R.id.et_price, ".");
        click(withdraw, R.id.withdraw);
        assertTrue(awaitToast("请填写需要提现的金额"));
        // 400 is more than the 356.50 balance, so it is refused before anything is sent.
        type(withdraw, R.id.et_price, "400");
        click(withdraw, R.id.withdraw);
        assertTrue(awaitToast("余额不足"));

        type(withdraw, R.id.et_price, "100");
        // Typing 100 makes the form show 98.00 arriving, two less than the amount asked for.
        assertEquals("98.00", text(withdraw, R.id.actual_arrival));
        click(withdraw, R.id.withdraw);
        assertTrue(awaitToast("提现申请已提交"));
        MyAccountActivity after = launch(MyAccountActivity.class, awaitStarted(MyAccountActivity.class));
        // 356.50 minus the 100 withdrawn.
        assertTrue(awaitShown(after, "256.50"));

        WithdrawalsRecordActivity again = tapThrough(after, R.id.yue_layout, WithdrawalsRecordActivity.class);
        assertTrue(awaitShown(again, "余额提现", "-100.00"));
        // The withdrawal list is opened from the top bar's right button of a freshly launched
        // withdraw screen.
        WithdrawListActivity list = tapThrough(launch(WithdrawActivity.class), R.id.qmui_topbar_item_right_btn, WithdrawListActivity.class);
        assertTrue(awaitShown(list, "微信 ￥100.00 到账￥98.00", "申请中"));
    }
}
