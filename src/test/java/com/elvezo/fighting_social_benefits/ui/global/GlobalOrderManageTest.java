package com.elvezo.fighting_social_benefits.ui.global;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.pay.PaySuccessActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The global orders by status in the mall's mine tab: paying, cancelling and deleting,
 * a parcel's logistics, receipt and evaluation, a refund with its progress, and an agreed return's parcel. The member
 * has two unpaid orders (nappies, essence), a paid one (calcium), a shipped one (milk powder) and a finished one whose
 * return the shop agreed to (face cream).
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalOrderManageTest {
    @Rule
    public final Backend backend = new Backend();

    /** The global mall's mine tab, whose pager holds the order tabs. */
    private static ViewPager ordersTab() throws Exception {
        // The log-in comes first, so the tabs load the member's orders from the start.
        logIn();
        GlobalHomeActvity home = launch(GlobalHomeActvity.class);
        click(home, R.id.radioButton4);
        return home.findViewById(R.id.view_pager);
    }

    private static GlobalOrderManageFragment tab(ViewPager pager, int index) {
        // Tab indices as these tests use them: 0 all, 1 unpaid, 2 paid, 3 shipped, 4 finished.
        return (GlobalOrderManageFragment) pager.getAdapter().instantiateItem(pager, index);
    }

    private static void count(GlobalOrderManageFragment tab, int count) {
        assertTrue(await(() -> tab.mAdapter.getData().size() == count));
    }

    /** The tab's order row of this goods, scrolled to, once the tab has loaded this many orders. */
    private static View row(GlobalOrderManageFragment tab, int count, String goods) {
        View[] row = new View[1];
        assertTrue(await(() -> {
            for (int i = 0; i < tab.mAdapter.getData().size(); i++) {
                // A RecyclerView binds only the rows on screen, so the row is scrolled to before
                // its text is looked for.
                if (tab.mAdapter.getData().get(i).goods.get(0).skuName.equals(goods)) tab.mRecyclerView.scrollToPosition(i);
            }
            // The count is checked before looking, so a list that has loaded only some of its
            // orders is not taken.
            row[0] = tab.mAdapter.getData().size() == count ? find(tab.mRecyclerView, goods) : null;
            while (row[0] != null && row[0].getParent() != tab.mRecyclerView) row[0] = (View) row[0].getParent();
            // The climb ends at the direct child of the list, the whole order row, where the row's
            // buttons are.
            return row[0] != null;
        }));
        return row[0];
    }

    private static void confirm(View screen, int action) {
        screen.findViewById(action).performClick();
        // The confirm dialog's button is tv_logout_confirm here too.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_confirm).performClick();
    }

    private static GlobalOrderDetailsActivity detail(View row) {
        row.performClick();
        GlobalOrderDetailsActivity detail = launch(GlobalOrderDetailsActivity.class, awaitStarted(GlobalOrderDetailsActivity.class));
        // The detail is ready only once its goods have loaded.
        assertTrue(await(() -> !detail.mAdapter.getData().isEmpty()));
        return detail;
    }

    @Test
    public void unpaidOrdersArePaidFromTheirRowOrCancelledAndDeletedInTheirDetail() throws Exception {
        ViewPager pager = ordersTab();
        // All five orders are in the all tab before anything changes.
        row(tab(pager, 0), 5, "资生堂红腰子精华 50ml");
        View nappies = row(tab(pager, 1), 2, "花王纸尿裤L54片");
        nappies.findViewById(R.id.tv_confirm_payment).performClick();
        GlobalCheckoutActivity cashier = launch(GlobalCheckoutActivity.class, awaitStarted(GlobalCheckoutActivity.class));
        assertTrue(shows(cashier, "￥109.00"));
        GlobalCartTest.payBy(cashier, R.id.cb_set_balance);
        PaySuccessActivity success = launch(PaySuccessActivity.class, awaitStarted(PaySuccessActivity.class));
        click(success, R.id.btn_order_detail);
        GlobalOrderManageActivity orders = launch(GlobalOrderManageActivity.class, awaitStarted(GlobalOrderManageActivity.class));
        // The paid tab now holds the calcium and the nappies just paid.
        row(tab(orders.findViewById(R.id.view_pager), 2), 2, "花王纸尿裤L54片");

        // The unpaid tab reloads only on refresh; afterwards it holds just the essence.
        tab(pager, 1).onRefresh();
        GlobalOrderDetailsActivity essence = detail(row(tab(pager, 1), 1, "资生堂红腰子精华 50ml"));
        // 620.00 is the order's amount with freight.
        assertTrue(shows(essence, "待付款") && shows(essence, "订单金额(含运费)：￥620.00"));
        confirm(essence.getWindow().getDecorView(), R.id.tv_cancel_order);
        assertTrue(await(essence::isFinishing));
        count(tab(pager, 1), 0);
        GlobalOrderDetailsActivity cancelled = detail(row(tab(pager, 0), 5, "资生堂红腰子精华 50ml"));
        assertTrue(shows(cancelled, "已取消"));
        confirm(cancelled.getWindow().getDecorView(), R.id.tv_delete_order);
        assertTrue(await(cancelled::isFinishing));
        // Deleting the cancelled order takes the all tab from five to four.
        count(tab(pager, 0), 4);
        assertTrue(await(() -> find(tab(pager, 0).mRecyclerView, "资生堂红腰子精华 50ml") == null));
    }

    @Test
    public void aShippedOrdersLogisticsThenItsReceiptAndEvaluationThatJoinsTheGoodsComments() throws Exception {
        ViewPager pager = ordersTab();
        View milk = row(tab(pager, 3), 1, "爱他美婴儿奶粉3段 800g");
        milk.findViewById(R.id.tv_check_logistics).performClick();
        GlobalLogisticsActivity logistics = launch(GlobalLogisticsActivity.class, awaitStarted(GlobalLogisticsActivity.class));
        assertTrue(await(() -> shows(logistics, "顺丰速运") && shows(logistics, "运单号：SF9900112233") && shows(logistics, "海关已放行")));

        confirm(milk, R.id.tv_confirm_receive);
        // Receipt empties the shipped tab.
        count(tab(pager, 3), 0);
        // The finished tab reloads on refresh and now holds the face cream and the milk powder.
        tab(pager, 4).onRefresh();
        row(tab(pager, 4), 2, "爱他美婴儿奶粉3段 800g").findViewById(R.id.tv_to_evaluate).performClick();
        GlobalOrderEvaluateActivity evaluate = launch(GlobalOrderEvaluateActivity.class, awaitStarted(GlobalOrderEvaluateActivity.class));
        assertTrue(shows(evaluate, "爱他美婴儿奶粉3段 800g"));
        type(evaluate, R.id.et_content, "宝宝爱喝，海关放行很快");
        click(evaluate, R.id.tv_submit);
        assertTrue(await(evaluate::isFinishing) && awaitToast("评价成功"));
        assertTrue(await(() -> !row(tab(pager, 4), 2, "爱他美婴儿奶粉3段 800g").findViewById(R.id.tv_to_evaluate).isShown()));
        // Goods "2" is the milk powder; the evaluation joins its good comments.
        assertTrue(GlobalCartTest.answer("gpslmalls.detail.getComment", "{\"id\":\"2\",\"level\":\"good\",\"page\":1}")
                .contains("宝宝爱喝，海关放行很快"));
    }

    @Test
    public void aPaidOrdersRefundShowsItsProgressAndIsCancelled() throws Exception {
        ViewPager pager = ordersTab();
        GlobalOrderDetailsActivity detail = detail(row(tab(pager, 2), 1, "Swisse钙+维生素D 150粒"));
        click(detail, R.id.tv_apply_refund);
        GlobalRefundActivity form = launch(GlobalRefundActivity.class, awaitStarted(GlobalRefundActivity.class));
        click(form, R.id.tv_select_mode);
        pick("退款(仅退款不退货)");
        click(form, R.id.tv_select_reason);
        pick("不想要了");
        type(form, R.id.et_refund_content, "买多了");
        click(form, R.id.qrb_submit_apply);
        assertTrue(await(form::isFinishing));

        // While the refund is open, the detail's status carries the 申请退款中 suffix.
        assertTrue(await(() -> shows(detail, "待发货(申请退款中)")));
        click(detail, R.id.tv_check_progress);
        GlobalAftermarkActivity progress = launch(GlobalAftermarkActivity.class, awaitStarted(GlobalAftermarkActivity.class));
        assertTrue(await(() -> shows(progress, "等待商家处理") && shows(progress, "买多了")));
        // editing it opens the global refund form again
        click(progress, R.id.qrb_updata_after);
        // Only the start of the form is checked; it is not launched, so the progress screen stays
        // in front for the cancel.
        assertTrue(awaitStarted(GlobalRefundActivity.class) != null);
        confirm(progress.getWindow().getDecorView(), R.id.qrb_cancel_after);
        assertTrue(await(progress::isFinishing));
        // Cancelling the refund brings back the plain status without the suffix.
        assertTrue(await(() -> shows(detail, "待发货") && !shows(detail, "待发货(申请退款中)")));
    }

    @Test
    public void anAgreedReturnTakesTheCourierAndParcelNumber() throws Exception {
        ViewPager pager = ordersTab();
        row(tab(pager, 4), 1, "科颜氏高保湿面霜 125ml").findViewById(R.id.tv_check_progress).performClick();
        GlobalAftermarkActivity progress = launch(GlobalAftermarkActivity.class, awaitStarted(GlobalAftermarkActivity.class));
        assertTrue(await(() -> shows(progress, "商家已同意，请寄回商品") && shows(progress, "用着过敏")));
        click(progress, R.id.tv_choose_express);
        pick("中通快递");
        type(progress, R.id.tv_number_express, "ZT0000000001");
        click(progress, R.id.qrb_submit_apply);
        assertTrue(await(progress::isFinishing));
        // Order "4" is the face cream whose return the shop agreed to.
        assertTrue(GlobalCartTest.answer("gpslmalls.order.refund", "{\"orderid\":\"4\"}").contains("等待商家收货"));
    }
}
