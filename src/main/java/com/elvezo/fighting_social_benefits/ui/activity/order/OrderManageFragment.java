/*
 * Shows one page of the user's orders, filtered by the "status" argument, and handles the buttons
 * on each order. loadData sends that status, the host activity's defaultTab and the base list's
 * mPage to ShopApi.getOrderCategory, then hands the rows to setData. bindItem fills each row,
 * registers its button ids and lets updateStatusViews choose the visible buttons from status_num.
 * Button taps open other screens, open the payment dialog, or confirm and then call ShopApi before
 * reloading. The list also reloads on an OrderManageEvent from EventBus and on a pay success from
 * PayResultDispatcher, both registered in setListeners.
 */
package com.elvezo.fighting_social_benefits.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.OrderManageEvent;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.activity.pay.PaySuccessActivity;
import com.elvezo.fighting_social_benefits.ui.adapter.OrderShopListAdapter;
import com.elvezo.fighting_social_benefits.ui.base.CommonListFragment;
import com.elvezo.fighting_social_benefits.ui.bean.OrderManageBean;
import com.elvezo.fighting_social_benefits.ui.dialog.OrderPayDialog;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebExplorerActivity;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;
import com.elvezo.fighting_social_benefits.utils.alipay.PayStatus;
import com.elvezo.fighting_social_benefits.wxapi.PayResultDispatcher;
import com.elvezo.fighting_social_benefits.wxapi.PayResultListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class OrderManageFragment extends CommonListFragment<OrderManageBean.ListBean> implements PayResultListener {
    /**
     * Set in onAttachContext by casting the context, so the host must be an OrderManageActivity or
     * attaching throws ClassCastException; loadData and bindItem read its defaultTab.
     */
    private OrderManageActivity activity;
    /**
     * Created once in setListeners and reused for every order; each payment tap overwrites its
     * order number and pay type before showing it.
     */
    private OrderPayDialog payDialog = null;
    /**
     * Holds the most recent confirm dialog so the confirm lambda can dismiss it; each
     * showConfirmDialog call replaces it.
     */
    private com.qmuiteam.qmui.widget.dialog.QMUIDialog confirmDialog = null;

    public static OrderManageFragment newInstance(String type) {
        OrderManageFragment fragment = new OrderManageFragment();
        Bundle bundle = new Bundle();
        // loadData reads this "status" key back to filter the server query.
        bundle.putString("status", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onAttachContext(Context context) {
        super.onAttachContext(context);
        activity = (OrderManageActivity) context;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void setListeners(RecyclerView recyclerView, BaseQuickAdapter<OrderManageBean.ListBean, BaseViewHolder> mAdapter) {
        super.setListeners(recyclerView, mAdapter);
        // Paired with the unregister in onDestroy; without it onRefreshList never receives
        // OrderManageEvent.
        EventBus.getDefault().register(this);
        // Makes this fragment the receiver of pay results, so onPaySuccess and onPayFailure are
        // called on it.
        PayResultDispatcher.setListener(this);
        payDialog = new OrderPayDialog();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter<OrderManageBean.ListBean, BaseViewHolder> createAdapter() {
        mAdapter = new BaseQuickAdapter<OrderManageBean.ListBean, BaseViewHolder>(R.layout.item_order_manage) {
            @Override
            protected void convert(BaseViewHolder holder, OrderManageBean.ListBean o) {
                bindItem(holder, o);
            }

            protected void bindItem(BaseViewHolder helper, OrderManageBean.ListBean item) {
                // Example: two goods and price "59.00" give "共2个商品 实付:￥59.00", with the amount
                // inside a red font tag that Html.fromHtml renders below.
                String totalPrice = "共" + item.goods.size() + "个商品 实付:<font color= '#E3294D'>￥" + item.price + "</font>";
                // Each addOnClickListener id routes taps on that button to onItemChildClick rather
                // than onItemClick.
                helper.setText(R.id.tv_orderno, item.orderno)
                        .setText(R.id.tv_statusstr, item.statusstr)
                        .setText(R.id.tv_total_price, Html.fromHtml(totalPrice))
                        .addOnClickListener(R.id.tv_cancel_order)
                        .addOnClickListener(R.id.tv_confirm_payment)
                        .addOnClickListener(R.id.tv_confirm_receive)
                        .addOnClickListener(R.id.tv_to_evaluate)
                        .addOnClickListener(R.id.tv_delete_order)
                        .addOnClickListener(R.id.tv_check_logistics)
                        .addOnClickListener(R.id.tv_check_progress);
                // Hides every button and then re-shows the ones this status needs, so a recycled
                // holder never keeps buttons from an earlier order.
                updateStatusViews(helper, item);
                item.setLayoutPosition(helper.getLayoutPosition());
                // The stored lv_type is what onItemChildClick later passes to the payment dialog
                // as its pay type.
                item.setLv_type(activity.defaultTab);   //记录支付类型
                // A new nested adapter is built on every bind, so the inner goods list always
                // shows the current item.
                OrderShopListAdapter shopListAdapter = new OrderShopListAdapter(item);
                RecyclerView recyclerView = helper.getView(R.id.rv_shop_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setHasFixedSize(true);
                // With nested scrolling off, the inner goods list scrolls with the outer order
                // list instead of on its own.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(shopListAdapter);
            }
        };
        return mAdapter;
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // Java asserts are off unless enabled, so missing arguments would fail on the next line
        // with NullPointerException, not here.
        assert getArguments() != null;
        String status = getArguments().getString("status");
        ShopApi.getOrderCategory(mPage, status, activity.defaultTab, new BaseJsonCallback<OrderManageBean>(getContext()) {
            @Override
            public void parseNetworkResponse(OrderManageBean response, int id) {
                // A null response leaves the current list as it is.
                if (response == null) return;
                setData(isRefresh, response.list, response.pagesize, true);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Stops the refresh spinner so a failed load does not leave it running.
                mSwipeRefreshLayout.setRefreshing(false);
                mStateView.c();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrderManageBean.ListBean dataBean = (OrderManageBean.ListBean) adapter.getItem(position);
        // getItem returns null for a position outside the data, so the tap is ignored.
        if (dataBean != null) OrderDetailsActivity.startByBean(getContext(), dataBean);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderManageBean.ListBean dataBean = (OrderManageBean.ListBean) adapter.getItem(position);
        if (dataBean == null) return;
        switch (view.getId()) {
            case R.id.tv_cancel_order:
                showConfirmDialog(view.getId(), "确认取消订单吗？", dataBean);
                break;
            case R.id.tv_confirm_payment:
                // The order's id is sent as the order number the payment dialog pays for.
                payDialog.setOrderNo(dataBean.id);
                payDialog.setPayType(dataBean.lv_type);
                payDialog.show(getChildFragmentManager());
                break;
            case R.id.tv_confirm_receive:
                showConfirmDialog(view.getId(), "确认收货吗？", dataBean);
                break;
            case R.id.tv_to_evaluate:
                X5WebExplorerActivity.startWebExplorer(getContext(), dataBean.comtent_url);
                break;
            case R.id.tv_delete_order:
                showConfirmDialog(view.getId(), "确认删除订单吗？", dataBean);
                break;
            case R.id.tv_check_logistics:
                LogisticsActivity.start(getContext(), dataBean);
                break;
            case R.id.tv_check_progress:
                AftermarkActivity.start(getContext(), dataBean.id, dataBean.refundid, dataBean.price, dataBean.status, 0, 0, false);
                break;
            default:
                break;
        }
    }

    /**
     * dialog二次确认
     */
    private void showConfirmDialog(int actionId, String msgTxt, OrderManageBean.ListBean data) {
        // The callback first dismisses the dialog, then runs the action for the tapped button;
        // each ShopApi call reloads the list through onRefresh only when a response is parsed, so
        // a failed call leaves the list unchanged.
        confirmDialog = DialogUtil.showConfirmDialog(getContext(), msgTxt, v -> {
            confirmDialog.dismiss();
            switch (actionId) {
                case R.id.tv_cancel_order:
                    //取消订单
                    ShopApi.cancelOrder(data.id, new LoadingCallback<String>(getContext()) {
                        @Override
                        public void parseNetworkResponse(String response, int id) {
                            onRefresh();
                        }
                    });
                    break;
                case R.id.tv_confirm_receive:
                    //确认收货
                    ShopApi.finishOrder(data.id, new LoadingCallback<String>(getContext()) {
                        @Override
                        public void parseNetworkResponse(String response, int id) {
                            onRefresh();
                        }
                    });
                    break;
                case R.id.tv_delete_order:
                    //删除订单
                    ShopApi.deleteOrder(data.id, new LoadingCallback<String>(getContext()) {
                        @Override
                        public void parseNetworkResponse(String response, int id) {
                            onRefresh();
                        }
                    });
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 刷新数据列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(OrderManageEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN; RefundActivity posts this event
        // after a refund request succeeds.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer delivers events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 根据−1:交易关闭，0:待支付，1:已支付, 2:已发货, 3:确认收货（交易成功）更新视图
     */
    private void updateStatusViews(BaseViewHolder helper, OrderManageBean.ListBean item) {
        // Orange is kept for status 1 and 2; the other cases pick their own colour.
        @ColorRes int textColor = R.color.color_f4801e;
        // In BaseViewHolder, setGone(id, false) makes the view GONE and true makes it VISIBLE; the
        // state row starts visible.
        helper.setGone(R.id.tv_cancel_order, false)
                .setGone(R.id.tv_check_logistics, false)
                .setGone(R.id.tv_confirm_payment, false)
                .setGone(R.id.tv_confirm_receive, false)
                .setGone(R.id.tv_to_evaluate, false)
                .setGone(R.id.tv_delete_order, false)
                .setGone(R.id.tv_check_progress, false)
                .setGone(R.id.ll_state_layout, true);
        // Example: status_num 0 turns the status text red and shows only cancel and pay;
        // status_num 2 shows confirm receipt, plus logistics when getSendtype is true.
        switch (item.status_num) {
            case -1:
                helper.setGone(R.id.tv_delete_order, true);
                textColor = R.color.color_333333;
                break;
            case 0:
                textColor = R.color.color_e3294d;
                helper.setGone(R.id.tv_cancel_order, true)
                        .setGone(R.id.tv_confirm_payment, true);
                break;
            case 1: //已支付 0:未申请退款  1:申请退货退款 2:退货退款完成 3:拒绝退货退款
                // Refund state "1" shows the progress button and "2" shows delete; "0", "3", other
                // values or an empty state leave every button hidden.
                if (!TextUtils.isEmpty(item.refundstate)) {
                    String refundstate = item.refundstate;
                    switch (refundstate) {
                        case "1":
                            helper.setGone(R.id.tv_check_progress, true);
                            break;
                        case "2":
                            helper.setGone(R.id.tv_delete_order, true);
                            break;
                    }
                }
                break;
            case 2:
                helper.setGone(R.id.tv_confirm_receive, true)
                        .setGone(R.id.tv_check_logistics, item.getSendtype());
                break;
            case 3:
                textColor = R.color.color_00CE00;
                helper.setGone(R.id.tv_delete_order, true)
                        .setGone(R.id.tv_to_evaluate, item.getComtent_url());
                break;
            default:
                // Any status outside -1 to 3 hides the whole button row and shows grey text.
                helper.setGone(R.id.ll_state_layout, false);
                textColor = R.color.color_333333;
                break;
        }
        helper.setTextColor(R.id.tv_statusstr, ContextCompat.getColor(getContext(), textColor));
    }

    /**
     * 支付成功
     */
    @Override
    public void onPaySuccess() {
        // Opens the success screen with PayStatus.payResult, then reloads so the paid order shows
        // its new status.
        PaySuccessActivity.Companion.start(getContext(), 0, PayStatus.payResult);
        onRefresh();
    }

    @Override
    public void onPayFailure() {
    }
}
