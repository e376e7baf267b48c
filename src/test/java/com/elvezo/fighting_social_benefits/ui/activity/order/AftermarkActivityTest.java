/*
 * Opens the detail of one of the test account's two orders, built from the server's stored order
 * JSON, and follows the after-sale flow through the screens it starts. The refund form is
 * submitted repeatedly to walk its checks in order (mode, reason, explanation, amount cap) before
 * it finishes. The progress screen is then opened from the detail and either cancelled or given
 * the return parcel. The detail's status is read back after each step.
 */
package com.elvezo.fighting_social_benefits.ui.activity.order;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.OrderManageBean;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * After-sale from the order detail: the refund / return / exchange form, its progress, cancelling it,
 * and sending the return parcel once the shop agreed. The member's T-shirts (finished) have a return the shop agreed
 * to; the earphones are shipped.
 */
@RunWith(RobolectricTestRunner.class)
public class AftermarkActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /** The detail of the member's order in this row of the order list (0 the earphones, 1 the T-shirts). */
    private OrderDetailsActivity detail(int row) throws Exception {
        logIn();
        // Stored orders run in the reverse order of the list, so row 0 reads index 1 and row 1
        // reads index 0.
        String order = new JSONArray(backend.server.ordersOf(PHONE)).getJSONObject(1 - row).toString();
        // Gson rebuilds the list bean from that JSON, and the detail screen receives it as the
        // listBean extra.
        OrderDetailsActivity detail = launch(OrderDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailsActivity.class).putExtra("listBean", new Gson().fromJson(order, OrderManageBean.ListBean.class)));
        // Waits for both the title and the goods rows, so callers start from a loaded detail.
        assertTrue(await(() -> shows(detail, "订单详情") && !detail.mAdapter.getData().isEmpty()));
        return detail;
    }

    @Test
    public void returnFormIsCheckedThenItsProgressShowsAndItIsCancelled() throws Exception {
        OrderDetailsActivity detail = detail(0);
        click(detail, R.id.tv_apply_after);
        RefundActivity form = launch(RefundActivity.class, awaitStarted(RefundActivity.class));
        // The earphones' refundable maximum is 199.00, the cap checked below.
        assertTrue(shows(form, "提示:您可退款的最大金额为￥199.00"));
        click(form, R.id.qrb_submit_apply);
        assertTrue(awaitToast("请选择退款方式"));
        click(form, R.id.tv_select_mode);
        pick("退款退货");
        click(form, R.id.qrb_submit_apply);
        assertTrue(awaitToast("请选择退款原因"));
        click(form, R.id.tv_select_reason);
        pick("不想要了");
        click(form, R.id.qrb_submit_apply);
        assertTrue(awaitToast("请填写退款说明"));
        type(form, R.id.et_refund_content, "耳机有杂音");
        // 300 exceeds the 199.00 cap, while 199.00 itself is accepted.
        type(form, R.id.et_refund_price, "300");
        click(form, R.id.qrb_submit_apply);
        assertTrue(awaitToast("退款金额不能超过￥199.00"));
        type(form, R.id.et_refund_price, "199.00");
        click(form, R.id.qrb_submit_apply);
        assertTrue(await(form::isFinishing));

        // An open request adds 申请售后中 to the order status.
        assertTrue(await(() -> shows(detail, "待收货(申请售后中)")));
        click(detail, R.id.tv_check_progress);
        AftermarkActivity progress = launch(AftermarkActivity.class, awaitStarted(AftermarkActivity.class));
        assertTrue(await(() -> shows(progress, "等待商家处理") && shows(progress, "退款退货") && shows(progress, "耳机有杂音")));
        click(progress, R.id.qrb_cancel_after);
        // Confirming the cancel finishes the progress screen, and the detail drops back to its
        // plain status.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_confirm).performClick();
        assertTrue(await(progress::isFinishing));
        assertTrue(await(() -> shows(detail, "待收货") && !shows(detail, "待收货(申请售后中)")));
    }

    @Test
    public void anAgreedReturnTakesTheCourierAndParcelNumber() throws Exception {
        OrderDetailsActivity detail = detail(1);
        // The T-shirts' order is finished and already carries an agreed return.
        assertTrue(shows(detail, "待评价(申请售后中)"));
        click(detail, R.id.tv_check_progress);
        Intent opened = awaitStarted(AftermarkActivity.class);
        AftermarkActivity progress = launch(AftermarkActivity.class, opened);
        // An agreed return shows the shop's return contact.
        assertTrue(await(() -> shows(progress, "商家已同意，请寄回商品") && shows(progress, "拼搏售后 4008001234")));

        // The courier is checked before the parcel number.
        click(progress, R.id.qrb_submit_apply);
        assertTrue(awaitToast("请选择快递公司"));
        click(progress, R.id.tv_choose_express);
        pick("顺丰速运");
        click(progress, R.id.qrb_submit_apply);
        assertTrue(awaitToast("请填写快递单号"));
        type(progress, R.id.tv_number_express, "SF0000000001");
        click(progress, R.id.qrb_submit_apply);
        assertTrue(await(progress::isFinishing));

        // Relaunching from the same intent reloads the request, which now waits for the shop to
        // receive the parcel and shows its number.
        AftermarkActivity again = launch(AftermarkActivity.class, opened);
        assertTrue(await(() -> shows(again, "等待商家收货") && shows(again, "SF0000000001")));
    }
}
