/*
 * Works through the order list reached from the mine tab: each order entry opens a ViewPager of
 * list fragments by status, and tests act on rows, then check both the lists and the backend's
 * saved orders for PHONE. Pages are taken by index: 0 lists all orders, 1 unpaid, 3 awaiting
 * receipt and 4 awaiting evaluation, as the entries and row texts used here show. Row actions go
 * through the app's confirm dialog, and rows waits until a tab's adapter holds the expected count
 * before any row is touched.
 */
package com.elvezo.fighting_social_benefits.ui.activity.order;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.webview.PageEngine;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebExplorerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The order list by status from the mine tab's order row, its row actions, the order detail
 * and the logistics of a shipped order. The member has a finished order (T-shirts) and a shipped one (earphones).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderManageActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /** The order list opened from one of the mine tab's order entries. */
    private static OrderManageActivity openFromMineTab(int entry) {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tab_mine);
        click(main, entry);
        return launch(OrderManageActivity.class, awaitStarted(OrderManageActivity.class));
    }

    /**
     * The pager's adapter is asked for the page at index, so the fragment for that tab is returned
     * without swiping to it.
     */
    private static OrderManageFragment tab(OrderManageActivity orders, int index) {
        return (OrderManageFragment) ((ViewPager) orders.findViewById(R.id.view_pager)).getAdapter().instantiateItem(
                orders.findViewById(R.id.view_pager), index);
    }

    /** The tab's order rows (those on the screen), once it has loaded this many. */
    private static RecyclerView rows(OrderManageFragment tab, int count) {
        // Waits on both the adapter and the RecyclerView: with count 0 no child may be laid out,
        // with any other count at least one must be, so getChildAt(0) is not null afterwards.
        assertTrue(await(() -> tab.mAdapter.getData().size() == count && (count == 0) == (tab.mRecyclerView.getChildCount() == 0)));
        return tab.mRecyclerView;
    }

    /** The tab's first row, once it shows these texts. */
    private static View firstRowShowing(OrderManageFragment tab, String... texts) {
        // A one-element array so the polled lambda can hand back the row it found.
        View[] row = new View[1];
        assertTrue(await(() -> {
            row[0] = tab.mRecyclerView.getChildAt(0);
            for (String text : texts) {
                // Fails this poll while no row is laid out or any text is missing, so await tries
                // again.
                if (row[0] == null || find(row[0], text) == null) return false;
            }
            return true;
        }));
        return row[0];
    }

    private static void confirmAction(View row, int action) {
        row.findViewById(action).performClick();
        // The row action opens a confirm dialog; its confirm button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_confirm).performClick();
    }

    @Test
    public void tabsListByStatusAndRowsCancelConfirmReceiptAndDelete() throws Exception {
        logIn();
        // Adds an unpaid order for goods 2 beside the member's two orders, making three.
        call("order.create.submit", "{\"fromcart\":\"0\",\"goods\":[{\"goodsid\":\"2\",\"optionid\":0,\"total\":1}],"
                + "\"addressid\":\"1\",\"deduct\":0,\"deduct2\":\"\"}");
        OrderManageActivity orders = openFromMineTab(R.id.daifuk);
        // Opening from the unpaid entry selects page 1.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem());

        // Cancelling the only unpaid order empties tab 1; confirming receipt of the shipped order
        // then empties tab 3.
        confirmAction(rows(tab(orders, 1), 1).getChildAt(0), R.id.tv_cancel_order);
        rows(tab(orders, 1), 0);
        confirmAction(rows(tab(orders, 3), 1).getChildAt(0), R.id.tv_confirm_receive);
        rows(tab(orders, 3), 0);

        // Tab 0 is refreshed so it loads the changed statuses.
        tab(orders, 0).onRefresh();
        // The cancelled order comes first; once deleted, the earphones come first as finished and
        // 3 − 1 = 2 orders remain.
        confirmAction(firstRowShowing(tab(orders, 0), "爱媛果冻橙 3斤", "已取消"), R.id.tv_delete_order);
        firstRowShowing(tab(orders, 0), "无线蓝牙耳机", "已完成");
        rows(tab(orders, 0), 2);
    }

    @Test
    public void orderDetailConfirmsReceiptAndTheListFollows() throws Exception {
        logIn();
        OrderManageActivity orders = openFromMineTab(R.id.daishouhu);
        rows(tab(orders, 3), 1).getChildAt(0).performClick();
        OrderDetailsActivity detail = launch(OrderDetailsActivity.class, awaitStarted(OrderDetailsActivity.class));
        // The detail loads the earphones order awaiting receipt with its 199.00 amount including
        // delivery.
        assertTrue(await(() -> shows(detail, "待收货") && shows(detail, "无线蓝牙耳机") && shows(detail, "订单金额(含运费)：￥199.00")));

        confirmAction(detail.getWindow().getDecorView(), R.id.tv_confirm_receive);
        // Confirming receipt from the detail finishes the detail screen, and tab 3 of the list
        // behind it empties.
        assertTrue(await(detail::isFinishing));
        rows(tab(orders, 3), 0);
        // The backend agrees: the order is finished and none awaits receipt.
        assertTrue(backend.server.ordersOf(PHONE).contains("\"statusstr\":\"已完成\"") && !backend.server.ordersOf(PHONE).contains("待收货"));
    }

    @Test
    @Config(shadows = PageEngine.class)
    public void anUnratedOrderOpensItsEvaluationPageAndLeavesTheTabOnceRated() throws Exception {
        logIn();
        OrderManageActivity orders = openFromMineTab(R.id.daipingj);
        View evaluate = firstRowShowing(tab(orders, 4), "纯棉男士T恤").findViewById(R.id.tv_to_evaluate);
        assertTrue(evaluate.isShown());
        evaluate.performClick();
        X5WebExplorerActivity page = launch(X5WebExplorerActivity.class, awaitStarted(X5WebExplorerActivity.class));
        assertTrue(shows(page, "评价订单"));
        PageEngine.of(page).tap("好评");
        assertTrue(shows(page, "评价成功"));
        // Once rated and refreshed, the T-shirt order leaves tab 4.
        tab(orders, 4).onRefresh();
        rows(tab(orders, 4), 0);
    }

    @Test
    public void aShippedOrdersLogisticsShowItsParcelAndSteps() throws Exception {
        logIn();
        OrderManageActivity orders = openFromMineTab(R.id.daishouhu);
        // The shipped order's logistics button opens the logistics screen with the carrier, the
        // waybill number and each step with its time.
        rows(tab(orders, 3), 1).getChildAt(0).findViewById(R.id.tv_check_logistics).performClick();
        LogisticsActivity logistics = launch(LogisticsActivity.class, awaitStarted(LogisticsActivity.class));
        assertTrue(await(() -> shows(logistics, "顺丰速运") && shows(logistics, "运单号：SF1234567890")));
        assertTrue(shows(logistics, "【深圳市】快件已到达南山区科技园营业点") && shows(logistics, "2024-05-30 10:00:00"));
    }
}
