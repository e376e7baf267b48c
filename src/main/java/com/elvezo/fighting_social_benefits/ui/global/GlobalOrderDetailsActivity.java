/*
 * Shows the details of one mall order and the actions allowed on it. loadData reads the list item
 * passed to start, fetches the full detail through ShopApi, fills the goods list through the
 * CommonListActivity adapter, and then sets the status text and action buttons from the order's
 * status, refundstate and refund_refundstatus codes. Some button taps open another screen, using
 * ids and amounts from either the loaded detail or the list item. Others first show a confirm
 * dialog, then call ShopApi, and on success post OrderManageEvent and finish. The same event makes
 * this screen refresh itself, through an EventBus subscription that setListeners registers and
 * onDestroy removes.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.OrderManageEvent;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.activity.pay.PaySuccessActivity;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity;
import com.elvezo.fighting_social_benefits.ui.bean.OrderBean;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalOrderDetailsBean;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalOrderManageBean;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;
import com.elvezo.fighting_social_benefits.utils.alipay.PayStatus;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;
import com.elvezo.fighting_social_benefits.wxapi.PayResultDispatcher;
import com.elvezo.fighting_social_benefits.wxapi.PayResultListener;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: (订单详情类)
 */
public class GlobalOrderDetailsActivity extends CommonListActivity<GlobalOrderDetailsBean.GoodsListBean> implements PayResultListener {

    /**
     * bindStatusButtons hides ten of these eleven buttons before it shows the ones the status
     * calls for. tv_confirm_after_receive is not part of that reset and is changed only inside the
     * refund-status branches.
     */
    @BindView(R.id.tv_delete_order)
    QMUIRoundButton tv_delete_order;
    @BindView(R.id.tv_cancel_order)
    QMUIRoundButton tv_cancel_order;
    @BindView(R.id.tv_check_logistics)
    QMUIRoundButton tv_check_logistics;
    @BindView(R.id.tv_apply_after)
    QMUIRoundButton tv_apply_after;
    @BindView(R.id.tv_apply_refund)
    QMUIRoundButton tv_apply_refund;
    @BindView(R.id.tv_check_progress)
    QMUIRoundButton tv_check_progress;
    @BindView(R.id.tv_cancl_progress)
    QMUIRoundButton tv_cancl_progress;
    @BindView(R.id.tv_confirm_payment)
    QMUIRoundButton tv_confirm_payment;
    @BindView(R.id.tv_confirm_receive)
    QMUIRoundButton tv_confirm_receive;
    @BindView(R.id.tv_confirm_after_receive)
    QMUIRoundButton tv_confirm_after_receive;
    @BindView(R.id.tv_to_evaluate)
    QMUIRoundButton tv_to_evaluate;

    /**
     * bindStatusButtons sets a label for the base status here, and a refundstate branch may then
     * overwrite it.
     */
    @BindView(R.id.tv_statusstr)
    AppCompatTextView tvStatusstr;
    @BindView(R.id.tv_realname)
    AppCompatTextView tvRealname;
    @BindView(R.id.tv_address_details)
    AppCompatTextView tvAddressDetails;

    @BindView(R.id.tv_total_price)
    AppCompatTextView tvTotalPrice;
    @BindView(R.id.tv_subtotal_price)
    AppCompatTextView tvSubtotalPrice;
    @BindView(R.id.tv_dispatch_price)
    AppCompatTextView tvDispatchPrice;
    @BindView(R.id.tv_actual_price)
    AppCompatTextView tvActualPrice;
    @BindView(R.id.tv_orderno)
    AppCompatTextView tvOrderno;
    @BindView(R.id.tv_create_time)
    AppCompatTextView tvCreateTime;
    /**
     * setListeners hides llShopLayout once. llStateLayout is hidden only when the status code has
     * no case, and nothing shown here makes it visible again.
     */
    @BindView(R.id.ll_shop_layout)
    LinearLayout llShopLayout;
    @BindView(R.id.ll_state_layout)
    LinearLayout llStateLayout;

    /**
     * This holds the last successful detail response and is null until the first load succeeds.
     * Handlers that read it (progress, refund, after-sale) do nothing while it is null.
     */
    private GlobalOrderDetailsBean orderDetails = null;
    /**
     * This is read back from the Intent extra on every loadData call. It supplies the order id for
     * every ShopApi call and the data for the logistics, evaluate and checkout screens.
     */
    private GlobalOrderManageBean.ListBean orderListBean = null;
    /**
     * This holds the dialog from the latest showConfirmDialog call, and onConfirmed dismisses it.
     */
    private com.qmuiteam.qmui.widget.dialog.QMUIDialog confirmDialog = null;
    /**
     * This is created on the first payment tap and reused after that. confirmPayment overwrites
     * all four fields it sets on every tap.
     */
    private OrderBean checkoutOrder = null;

    /**
     * The item is stored under the key "listBean", which loadData reads back with
     * getSerializableExtra. Launching this activity by any other route must supply the same extra.
     */
    public static void start(Context context, GlobalOrderManageBean.ListBean orderListBean) {
        Intent intent = new Intent(context, GlobalOrderDetailsActivity.class);
        intent.putExtra("listBean", orderListBean);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Goods rows are laid out in a single LinearLayoutManager list.
        return new LinearLayoutManager(context);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter<GlobalOrderDetailsBean.GoodsListBean, BaseViewHolder> createAdapter() {
        // Each goods item inflates layout_order_goods_list, and convert passes the row straight to
        // bindGoodsItem.
        return new BaseQuickAdapter<GlobalOrderDetailsBean.GoodsListBean, BaseViewHolder>(R.layout.layout_order_goods_list) {
            @Override
            protected void convert(BaseViewHolder helper, GlobalOrderDetailsBean.GoodsListBean item) {
                bindGoodsItem(helper, item);
            }

            protected void bindGoodsItem(BaseViewHolder helper, final GlobalOrderDetailsBean.GoodsListBean item) {

                // The product image is loaded from mainImages into iv_thumb through GlideLoader,
                // using the adapter's own context.
                GlideLoader.loadImage(mContext, item.mainImages, (ImageView) helper.getView(R.id.iv_thumb));
                // The unit price gets a currency-sign prefix and the quantity gets a
                // multiplication-sign prefix. setGone is called for tv_option_name with false on
                // every bind, so that view's state never depends on the item.
                helper.setText(R.id.tv_title, item.skuName)
                        .setText(R.id.tv_price, "￥" + item.price)
                        .setText(R.id.tv_total, "×" + item.total)
                        .setGone(R.id.tv_option_name, false);
            }
        };
    }


    @Override
    public void loadData(final boolean isRefresh) {
        // The extra is read without a null check, so the activity needs the "listBean" extra
        // before the first load. A refresh reuses the same list item, so it always asks for the
        // same order id.
        orderListBean = (GlobalOrderManageBean.ListBean) getIntent().getSerializableExtra("listBean");
        // The detail is requested by the list item's id. LoadingCallback is given the activity
        // context.
        ShopApi.getGpsMallOrderDetail(orderListBean.id,new LoadingCallback<GlobalOrderDetailsBean>(context) {
            @Override
            public void onSuccess(GlobalOrderDetailsBean result, int code) {
                // A null result returns early, so the previous orderDetails, list and buttons stay
                // as they were.
                if (result == null)
                    return;
                // orderDetails is stored before the views are bound, so any button shown by
                // bindStatusButtons already finds fresh detail data in its click handler.
                orderDetails = result;
                // The goods list is passed to the base class with the refresh flag this load was
                // called with.
                setData(isRefresh, result.goods_list, false);
                bindStatusButtons(result);
                bindOrderInfo(result);
            }
        });
    }

    @Override
    protected void setListeners(RecyclerView rvList, BaseQuickAdapter<GlobalOrderDetailsBean.GoodsListBean, BaseViewHolder> adapter) {
        // Registration happens in this base-class hook and is paired with unregister in onDestroy.
        // EventBus throws if the same subscriber is registered twice, so this hook must run only
        // once per instance.
        super.setListeners(rvList, adapter);
        EventBus.getDefault().register(this);
        // This activity becomes the receiver for onPaySuccess and onPayFailure from the payment
        // dispatcher.
        PayResultDispatcher.setListener(this);
        llShopLayout.setVisibility(View.GONE);
    }

    /**
     * result.address is dereferenced directly, so a detail without an address cannot be bound
     * here.
     */
    private void bindOrderInfo(GlobalOrderDetailsBean result) {
        // The same result.price fills both the total line, whose label includes shipping, and the
        // actual-paid line. goodsprice and shippingFee are shown as separate parts.
        tvTotalPrice.setText("订单金额(含运费)：￥" + result.price);
        tvRealname.setText(result.address.getRealname());
        tvAddressDetails.setText(result.address.getAddressDetails());
        tvSubtotalPrice.setText("￥" + result.goodsprice);
        tvDispatchPrice.setText("￥" + result.shippingFee);
        tvActualPrice.setText("￥" + result.price);
        tvOrderno.setText(result.ordersn);
        // The creation time comes from the bean's getter rather than a raw field.
        tvCreateTime.setText(result.getCreatetime());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public String getTitleText() {
        return "订单详情";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes the subscription added in setListeners, so events posted after destruction
        // no longer reach onRefreshList.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any OrderManageEvent reloads this screen on the main thread. That includes the event this
     * activity posts itself after a payment succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(OrderManageEvent event) {
        onRefresh();
    }


    @OnClick(R.id.tv_check_progress)
    public void checkProgress(View view) {
        // The after-sale progress screen gets the refundid from the detail, plus status and refund
        // flags, with false as the last argument.
        if (orderDetails != null)
            GlobalAftermarkActivity.start(context, orderDetails.id, orderDetails.refundid, orderDetails.price, orderDetails.status, orderDetails.canrefund, orderDetails.canreturn, false);
    }

    @OnClick(R.id.tv_check_logistics)
    public void checkLogistics(View view) {
        // Logistics is opened with the list item, not the detail, so it works even before the
        // detail has loaded.
        if (orderListBean != null) {
            GlobalLogisticsActivity.start(context, orderListBean);
        }
    }

    @OnClick(R.id.tv_to_evaluate)
    public void applyEvaluate(View view) {
        // Evaluation is likewise started from the list item passed in at start.
        if (orderListBean != null) {
            GlobalOrderEvaluateActivity.start(context, orderListBean);
        }
    }


    @OnClick(R.id.tv_confirm_payment)
    public void confirmPayment(View view) {
        // The checkout order is built from list item fields: id, ordersn, dispatchprice as the
        // freight, and price.
        if (orderListBean != null) {
            if (checkoutOrder == null)
                checkoutOrder = new OrderBean();
            checkoutOrder.setOrder_id(orderListBean.id);
            checkoutOrder.setOrder_no(orderListBean.ordersn);
            checkoutOrder.setFreight(orderListBean.dispatchprice);
            checkoutOrder.setPrice(orderListBean.price);
            GlobalCheckoutActivity.start(context, checkoutOrder);
        }
    }

    @OnClick(R.id.tv_apply_refund)
    public void apply_refund(View view) {
        if (orderDetails != null) {
            // Apply-refund and apply-after-sale both open GlobalRefundActivity with identical
            // arguments taken from the loaded detail.
            GlobalRefundActivity.start(context, orderDetails.id, orderDetails.price, orderDetails.status, orderDetails.canrefund, orderDetails.canreturn, false);
        }
    }


    @OnClick(R.id.tv_apply_after)
    public void applyAftermark(View view) {
        if (orderDetails != null) {
            GlobalRefundActivity.start(context, orderDetails.id, orderDetails.price, orderDetails.status, orderDetails.canrefund, orderDetails.canreturn, false);
        }
    }

    @OnClick(R.id.tv_cancl_progress)
    public void canalProgress(View view) {
        // The tapped view's id is passed through the dialog to onConfirmed, which picks the
        // ShopApi call from it. The same id scheme is used by the four handlers below.
        showConfirmDialog(view.getId(), "确认取消售后吗？");
    }


    @OnClick(R.id.tv_delete_order)
    public void deleteOrder(View view) {
        showConfirmDialog(view.getId(), "确认删除订单吗？");
    }

    @OnClick(R.id.tv_cancel_order)
    public void cancelOrder(View view) {
        showConfirmDialog(view.getId(), "确认取消订单吗？");
    }


    @OnClick(R.id.tv_confirm_receive)
    public void confirmReceive(View view) {
        showConfirmDialog(view.getId(), "确认收货吗？");
    }

    @OnClick(R.id.tv_confirm_after_receive)
    public void confirmAfterReceive(View view) {
        // This shares its prompt text with confirmReceive, but its id leads onConfirmed to the
        // refund-receipt call instead of finishing the order.
        showConfirmDialog(view.getId(), "确认收货吗？");
    }


    /**
     * Worked example: status "2", refundstate "1", refund_refundstatus "5". Case 2 shows
     * apply_after, confirm_receive and check_logistics. refundstate "1" hides apply_after and
     * shows cancl_progress and check_progress. Then "5" shows confirm_after_receive. The final
     * visible set is confirm_receive, check_logistics, cancl_progress, check_progress and
     * confirm_after_receive.
     */
    private void bindStatusButtons(GlobalOrderDetailsBean result) {
        tv_delete_order.setVisibility(View.GONE);
        tv_cancel_order.setVisibility(View.GONE);
        tv_check_logistics.setVisibility(View.GONE);
        tv_apply_after.setVisibility(View.GONE);
        tv_apply_refund.setVisibility(View.GONE);
        tv_confirm_payment.setVisibility(View.GONE);
        tv_confirm_receive.setVisibility(View.GONE);
        tv_to_evaluate.setVisibility(View.GONE);
        tv_check_progress.setVisibility(View.GONE);
        tv_cancl_progress.setVisibility(View.GONE);


        // status must be a numeric string, because parseInt throws on null or non-numeric text.
        // Numbers other than -1, 0, 1, 2 and 3 fall to the default case.
        switch (Integer.parseInt(result.status)) {
            // A cancelled order offers only deletion.
            case -1://已取消
                tvStatusstr.setText("已取消");
                tv_delete_order.setVisibility(View.VISIBLE);
                break;
            // An unpaid order offers cancelling and paying.
            case 0://待付款
                tvStatusstr.setText("待付款");
                tv_cancel_order.setVisibility(View.VISIBLE);
                tv_confirm_payment.setVisibility(View.VISIBLE);
                break;
            // In this case the base action is apply_refund. refundstate "1" or "2" replaces it
            // with the progress pair, while an empty or other refundstate keeps the base buttons.
            case 1://待发货
                tvStatusstr.setText("待发货");
                tv_apply_refund.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(result.refundstate)) {
                    switch (result.refundstate) {
                        case "1":
                            tvStatusstr.setText("待发货(申请退款中)");
                            tv_apply_refund.setVisibility(View.GONE);
                            tv_cancl_progress.setVisibility(View.VISIBLE);
                            tv_check_progress.setVisibility(View.VISIBLE);

                            // An empty refund_refundstatus skips this switch. "3" and "1" change
                            // nothing, "-1" and "-2" bring apply_refund back, "5" adds
                            // confirm_after_receive, and "10" swaps the progress pair for delete.
                            if (!TextUtils.isEmpty(result.refund_refundstatus)) {
                                switch (result.refund_refundstatus) {
                                    case "3":
                                        break;
                                    case "5":
                                        tv_confirm_after_receive.setVisibility(View.VISIBLE);
                                        tv_apply_after.setVisibility(View.GONE);
                                        break;
                                    case "1":
                                        break;
                                    case "-1":
                                        tv_apply_refund.setVisibility(View.VISIBLE);
                                        break;
                                    case "-2":
                                        tv_apply_refund.setVisibility(View.VISIBLE);
                                        break;
                                    // The two calls on tv_confirm_after_receive run in order, so
                                    // it ends up GONE. The net effect of "10" is that delete is
                                    // shown and both progress buttons are hidden.
                                    case "10":
                                        tv_confirm_after_receive.setVisibility(View.VISIBLE);
                                        tv_confirm_after_receive.setVisibility(View.GONE);
                                        tv_delete_order.setVisibility(View.VISIBLE);
                                        tv_apply_after.setVisibility(View.GONE);
                                        tv_check_progress.setVisibility(View.GONE);
                                        tv_cancl_progress.setVisibility(View.GONE);
                                        break;
                                }
                            }

                            break;
                        // This follows the same sub-status rules as refundstate "1" and differs
                        // only in the status label.
                        case "2":
                            tvStatusstr.setText("待发货(申请换货中)");
                            tv_apply_refund.setVisibility(View.GONE);
                            tv_cancl_progress.setVisibility(View.VISIBLE);
                            tv_check_progress.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(result.refund_refundstatus)) {
                                switch (result.refund_refundstatus) {
                                    case "3":
                                        break;
                                    case "5":
                                        tv_confirm_after_receive.setVisibility(View.VISIBLE);
                                        tv_apply_after.setVisibility(View.GONE);
                                        break;
                                    case "1":
                                        break;
                                    case "-1":
                                        tv_apply_refund.setVisibility(View.VISIBLE);
                                        break;
                                    case "-2":
                                        tv_apply_refund.setVisibility(View.VISIBLE);
                                        break;
                                    case "10":
                                        tv_confirm_after_receive.setVisibility(View.VISIBLE);
                                        tv_confirm_after_receive.setVisibility(View.GONE);
                                        tv_delete_order.setVisibility(View.VISIBLE);
                                        tv_apply_after.setVisibility(View.GONE);

                                        tv_check_progress.setVisibility(View.GONE);
                                        tv_cancl_progress.setVisibility(View.GONE);
                                        break;
                                }
                            }
                            break;
                    }
                }
                break;
            // While awaiting receipt, the base actions are after-sale, confirm receipt and
            // logistics, and these stay visible unless a refund branch hides them.
            case 2://待收货
                tvStatusstr.setText("待收货");
                tv_apply_after.setVisibility(View.VISIBLE);
                tv_confirm_receive.setVisibility(View.VISIBLE);
                tv_check_logistics.setVisibility(View.VISIBLE);
                // refundstate "1" or "2" hides apply_after and shows the progress pair.
                // confirm_receive and check_logistics stay visible in both branches.
                if (!TextUtils.isEmpty(result.refundstate)) {
                    switch (result.refundstate) {
                        case "1":
                            tvStatusstr.setText("待收货(申请售后中)");
                            tv_apply_after.setVisibility(View.GONE);
                            tv_cancl_progress.setVisibility(View.VISIBLE);
                            tv_check_progress.setVisibility(View.VISIBLE);

                            if (!TextUtils.isEmpty(result.refund_refundstatus)) {
                                switch (result.refund_refundstatus) {
                                    case "3":
                                        break;
                                    case "5":
                                        tv_confirm_after_receive.setVisibility(View.VISIBLE);
                                        tv_apply_after.setVisibility(View.GONE);
                                        break;
                                    case "1":
                                        break;
                                    // In this status, "-1" and "-2" show apply_refund, not
                                    // apply_after as in the completed-order branch below.
                                    case "-1":
                                        tv_apply_refund.setVisibility(View.VISIBLE);
                                        break;
                                    case "-2":
                                        tv_apply_refund.setVisibility(View.VISIBLE);
                                        break;
                                    case "10":
                                        tv_confirm_after_receive.setVisibility(View.VISIBLE);
                                        tv_confirm_after_receive.setVisibility(View.GONE);
                                        tv_delete_order.setVisibility(View.VISIBLE);
                                        tv_apply_after.setVisibility(View.GONE);

                                        tv_check_progress.setVisibility(View.GONE);
                                        tv_cancl_progress.setVisibility(View.GONE);
                                        break;
                                }
                            }
                            break;
                        case "2":
                            tvStatusstr.setText("待收货(申请换货中)");
                            tv_apply_after.setVisibility(View.GONE);
                            tv_cancl_progress.setVisibility(View.VISIBLE);
                            tv_check_progress.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(result.refund_refundstatus)) {
                                switch (result.refund_refundstatus) {
                                    case "3":
                                        break;
                                    case "5":
                                        tv_confirm_after_receive.setVisibility(View.VISIBLE);
                                        tv_apply_after.setVisibility(View.GONE);
                                        break;
                                    case "1":
                                        break;
                                    case "-1":
                                        tv_apply_refund.setVisibility(View.VISIBLE);
                                        break;
                                    case "-2":
                                        tv_apply_refund.setVisibility(View.VISIBLE);
                                        break;
                                    // Unlike the other "10" cases in status 1 and 2, this one also
                                    // shows the evaluate button.
                                    case "10":
                                        tv_to_evaluate.setVisibility(View.VISIBLE);
                                        tv_confirm_after_receive.setVisibility(View.GONE);
                                        tv_delete_order.setVisibility(View.VISIBLE);
                                        tv_apply_after.setVisibility(View.GONE);
                                        tv_check_progress.setVisibility(View.GONE);
                                        tv_cancl_progress.setVisibility(View.GONE);
                                        break;
                                }
                            }
                            break;
                    }
                }
                break;
            // A completed order shows delete, after-sale and logistics. The evaluate button
            // follows getIscomment, and a refund branch below may override it.
            case 3://交易完成
                tvStatusstr.setText("交易完成");
                tv_delete_order.setVisibility(View.VISIBLE);//删除订单
                tv_apply_after.setVisibility(View.VISIBLE);
                tv_check_logistics.setVisibility(View.VISIBLE);
                tv_to_evaluate.setVisibility(result.getIscomment() ? View.VISIBLE : View.GONE);

                // An active refundstate hides delete, evaluate and apply_after so that only the
                // progress pair (plus logistics) remains before the sub-status adjusts it.
                if (!TextUtils.isEmpty(result.refundstate)) {
                    switch (result.refundstate) {
                        case "1":
                            tvStatusstr.setText("待评价(申请售后中)");
                            tv_delete_order.setVisibility(View.GONE);
                            tv_to_evaluate.setVisibility(View.GONE);
                            tv_apply_after.setVisibility(View.GONE);
                            tv_cancl_progress.setVisibility(View.VISIBLE);
                            tv_check_progress.setVisibility(View.VISIBLE);

                            if (!TextUtils.isEmpty(result.refund_refundstatus)) {
                                switch (result.refund_refundstatus) {
                                    case "3":
                                        break;
                                    case "5":
                                        tv_confirm_after_receive.setVisibility(View.VISIBLE);
                                        tv_apply_after.setVisibility(View.GONE);
                                        break;
                                    case "1":
                                        break;
                                    // For a completed order, "-1" and "-2" bring back apply_after,
                                    // so a new after-sale request can be made.
                                    case "-1":
                                        tv_apply_after.setVisibility(View.VISIBLE);
                                        break;
                                    case "-2":
                                        tv_apply_after.setVisibility(View.VISIBLE);
                                        break;
                                    // "10" restores evaluate and delete and removes the progress
                                    // pair, leaving the order in a finished state again.
                                    case "10":
                                        tv_to_evaluate.setVisibility(View.VISIBLE);
                                        tv_confirm_after_receive.setVisibility(View.GONE);
                                        tv_delete_order.setVisibility(View.VISIBLE);
                                        tv_apply_after.setVisibility(View.GONE);

                                        tv_check_progress.setVisibility(View.GONE);
                                        tv_cancl_progress.setVisibility(View.GONE);
                                        break;
                                }
                            }

                            break;
                        case "2":
                            tvStatusstr.setText("待评价(申请换货中)");
                            tv_to_evaluate.setVisibility(View.GONE);
                            tv_delete_order.setVisibility(View.GONE);
                            tv_apply_after.setVisibility(View.GONE);
                            tv_cancl_progress.setVisibility(View.VISIBLE);
                            tv_check_progress.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(result.refund_refundstatus)) {
                                switch (result.refund_refundstatus) {
                                    case "3":
                                        break;
                                    case "5":
                                        tv_confirm_after_receive.setVisibility(View.VISIBLE);
                                        tv_apply_after.setVisibility(View.GONE);
                                        break;
                                    case "1":
                                        break;
                                    case "-1":
                                        tv_apply_after.setVisibility(View.VISIBLE);
                                        break;
                                    case "-2":
                                        tv_apply_after.setVisibility(View.VISIBLE);
                                        break;
                                    case "10":
                                        tv_to_evaluate.setVisibility(View.VISIBLE);
                                        tv_confirm_after_receive.setVisibility(View.GONE);
                                        tv_delete_order.setVisibility(View.VISIBLE);
                                        tv_apply_after.setVisibility(View.GONE);
                                        tv_check_progress.setVisibility(View.GONE);
                                        tv_cancl_progress.setVisibility(View.GONE);
                                        break;
                                }
                            }
                            break;
                    }
                }
                break;
            // For an unknown status, the whole state area is hidden. All reset buttons already
            // stay GONE, and the status text is left as it was.
            default:
                llStateLayout.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * The lambda captures the button id, so the confirmed action matches the button that opened
     * the dialog. Each call replaces the stored dialog reference.
     */
    private void showConfirmDialog(final int id, String content) {
        confirmDialog = DialogUtil.showConfirmDialog(context, content, view -> onConfirmed(id, view));
    }

    private void onConfirmed(final int id, View v) {
        // The dialog is dismissed before the request starts. This relies on confirmDialog being
        // the dialog that produced this callback.
        confirmDialog.dismiss();
        // These calls use the order id from the list item passed in at start. Refund calls use
        // orderDetails.refundid once the details are loaded, since the list item's refund id is
        // never updated on this screen.
        if (orderListBean != null) {
            // The cases match the ids wired in the @OnClick handlers. Any other id is ignored, and
            // nothing happens while orderListBean is null.
            switch (id) {
                case R.id.tv_delete_order: //删除订单
                    ShopApi.deleteGpsMallOrder(orderListBean.id, new LoadingCallback<String>(context) {
                        @Override
                        public void onSuccess(String result, int code) {
                            // The event reaches every subscriber, including this activity, which
                            // is still registered until onDestroy. The screen then closes on
                            // success only, and failures leave it open.
                            EventBus.getDefault().post(new OrderManageEvent());
                            finish();
                        }
                    });
                    break;
                case R.id.tv_cancel_order: //取消订单
                    ShopApi.cancelGpsMallOrder(orderListBean.id, new LoadingCallback<String>(context) {
                        @Override
                        public void onSuccess(String result, int code) {
                            EventBus.getDefault().post(new OrderManageEvent());
                            finish();
                        }
                    });
                    break;
                case R.id.tv_confirm_receive://确认收货
                    ShopApi.finishGpsMallOrder(orderListBean.id, new LoadingCallback<String>(context) {
                        @Override
                        public void onSuccess(String result, int code) {
                            EventBus.getDefault().post(new OrderManageEvent());
                            finish();
                        }
                    });
                    break;
                case R.id.tv_confirm_after_receive://确认售后收货
                    ShopApi.confirmRefundReceipt(orderDetails != null ? orderDetails.refundid : orderListBean.refundid, orderListBean.id, new LoadingCallback<String>(context) {
                        @Override
                        public void onSuccess(String result, int code) {
                            EventBus.getDefault().post(new OrderManageEvent());
                            finish();
                        }
                    });
                    break;
                case R.id.tv_cancl_progress://取消售后
                    ShopApi.cancelRefund(orderDetails != null ? orderDetails.refundid : orderListBean.refundid, orderListBean.id, new LoadingCallback<String>(context) {
                        @Override
                        public void onSuccess(String result, int code) {
                            EventBus.getDefault().post(new OrderManageEvent());
                            finish();
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void onPaySuccess() {
        // A successful payment opens the pay-success screen with 1 and the current
        // PayStatus.payResult. It then posts OrderManageEvent, so this screen and other
        // subscribers reload. This activity does not finish here.
        PaySuccessActivity.Companion.start(this, 1, PayStatus.payResult);
        EventBus.getDefault().post(new OrderManageEvent());
    }

    /**
     * A payment failure leaves the screen unchanged, and the order can be paid again from the
     * payment button.
     */
    @Override
    public void onPayFailure() {
    }
}
