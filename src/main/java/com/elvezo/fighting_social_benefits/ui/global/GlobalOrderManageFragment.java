/*
 * Shows one page of global-mall orders, filtered by the status string given to newInstance, and
 * feeds the pages from ShopApi.getGpsMallOrders into the inherited list through setData. Each row
 * binds the order number, the status text, an HTML price summary and a nested goods list, and
 * bindActionButtons picks which action buttons show from the numeric status and the refund state.
 * Button taps either open another screen or, for cancel, receive and delete, pass through a
 * confirmation dialog whose confirm step calls the matching ShopApi method and then calls
 * onRefresh. The list is also refreshed on an OrderManageEvent from EventBus and after a payment
 * success dispatched through PayResultDispatcher. EventBus registration happens in setListeners
 * and is undone in onDestroy.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.os.Bundle;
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
import com.elvezo.fighting_social_benefits.ui.base.CommonListFragment;
import com.elvezo.fighting_social_benefits.ui.bean.OrderBean;
import com.elvezo.fighting_social_benefits.ui.global.adapter.GlobalGoodsListAdapter;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalOrderManageBean;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;
import com.elvezo.fighting_social_benefits.utils.alipay.PayStatus;
import com.elvezo.fighting_social_benefits.wxapi.PayResultDispatcher;
import com.elvezo.fighting_social_benefits.wxapi.PayResultListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GlobalOrderManageFragment extends CommonListFragment<GlobalOrderManageBean.ListBean> implements PayResultListener {
    /**
     * Holds the most recently shown confirm dialog so that onConfirmDialogAction can dismiss it.
     * Each call to showConfirmDialog overwrites it.
     */
    private com.qmuiteam.qmui.widget.dialog.QMUIDialog mConfirmDialog = null;
    /**
     * Created on the first payment tap and reused for later ones. Each reuse overwrites all four
     * fields before the bean is passed to checkout.
     */
    private OrderBean orderBean = null;

    /**
     * The status is stored in the arguments bundle under "status" and read back on every loadData
     * call, so it survives when the system re-creates the fragment.
     */
    public static GlobalOrderManageFragment newInstance(String status) {
        GlobalOrderManageFragment fragment = new GlobalOrderManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onAttachContext(Context context) {
        super.onAttachContext(context);
    }

    @Override
    protected void setListeners(RecyclerView recyclerView, BaseQuickAdapter<GlobalOrderManageBean.ListBean, BaseViewHolder> adapter) {
        super.setListeners(recyclerView, adapter);
        // Subscribes onRefreshList to OrderManageEvent. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Makes this fragment the receiver of onPaySuccess and onPayFailure callbacks from
        // PayResultDispatcher.
        PayResultDispatcher.setListener(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter<GlobalOrderManageBean.ListBean, BaseViewHolder> createAdapter() {
        mAdapter = new BaseQuickAdapter<GlobalOrderManageBean.ListBean, BaseViewHolder>(R.layout.item_order_manage) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, GlobalOrderManageBean.ListBean listBean) {
                bindItem(baseViewHolder, listBean);
            }

            protected void bindItem(BaseViewHolder helper, GlobalOrderManageBean.ListBean item) {
                // Example: an order with 2 goods and price "99.00" gives "共2个商品 实付:<font color=
                // '#E3294D'>￥99.00</font>", which Html.fromHtml renders with the amount in red.
                String str = "共" + item.goods.size() + "个商品 实付:<font color= '#E3294D'>￥" + item.price + "</font>";
                // All seven action buttons get child-click listeners on every bind, and their taps
                // arrive in onItemChildClick. bindActionButtons only changes visibility, so a
                // hidden button stays registered but cannot be tapped.
                helper.setText(R.id.tv_orderno, item.ordersn)
                        .setText(R.id.tv_statusstr, item.statusstr)
                        .setText(R.id.tv_total_price, Html.fromHtml(str))
                        .addOnClickListener(R.id.tv_cancel_order)
                        .addOnClickListener(R.id.tv_confirm_payment)
                        .addOnClickListener(R.id.tv_confirm_receive)
                        .addOnClickListener(R.id.tv_to_evaluate)
                        .addOnClickListener(R.id.tv_delete_order)
                        .addOnClickListener(R.id.tv_check_logistics)
                        .addOnClickListener(R.id.tv_check_progress);

                bindActionButtons(helper, item);

                // A new goods adapter and layout manager are created on every bind, recycled rows
                // included. Tapping any goods line opens the same order details as tapping the
                // order row itself.
                GlobalGoodsListAdapter goodsListAdapter = new GlobalGoodsListAdapter(item.goods);
                goodsListAdapter.setOnItemClickListener((adapter, view, position) -> {
                    GlobalOrderDetailsActivity.start(GlobalOrderManageFragment.this.getContext(), item);
                });
                RecyclerView listView = helper.getView(R.id.rv_shop_list);
                listView.setLayoutManager(new LinearLayoutManager(mContext));
                listView.setHasFixedSize(true);
                // With nested scrolling off, the outer order list handles vertical drags, and the
                // inner goods list shows its rows inline.
                listView.setNestedScrollingEnabled(false);
                listView.setAdapter(goodsListAdapter);
            }
        };
        return mAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }


    @Override
    public void loadData(boolean refresh) {
        assert getArguments() != null;
        // The status comes from the bundle set by newInstance and is sent with the current page
        // number mPage.
        String status = getArguments().getString("status");
        ShopApi.getGpsMallOrders(mPage, status, new BaseJsonCallback<GlobalOrderManageBean>(getContext()) {
            @Override
            public void onResponse(GlobalOrderManageBean response, int id) {
                // A null response is ignored, so setData is not called for that page.
                if (response == null) return;
                // Passes the refresh flag from loadData and the server's pagesize to the inherited
                // setData, together with the page's list.
                GlobalOrderManageFragment.this.setData(refresh, response.list, response.pagesize, true);
            }

            @Override
            public void onError(okhttp3.Call request, Exception e, int id) {
                super.onError(request, e, id);
                // setData is not reached on failure, so the refresh spinner is stopped here.
                mSwipeRefreshLayout.setRefreshing(false);
                mStateView.c();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null for a position outside the data, and such taps are ignored.
        final GlobalOrderManageBean.ListBean item = (GlobalOrderManageBean.ListBean) adapter.getItem(position);
        if (item != null) {
            GlobalOrderDetailsActivity.start(getContext(), item);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final GlobalOrderManageBean.ListBean item = (GlobalOrderManageBean.ListBean) adapter.getItem(position);
        if (item == null) return;
        switch (view.getId()) {
            case R.id.tv_cancel_order:
                showConfirmDialog(view.getId(), "确认取消订单吗？", item);
                break;
            case R.id.tv_confirm_payment:
                if (orderBean == null) {
                    orderBean = new OrderBean();
                }
                // Copies the id, order number, freight and price from the tapped row, so checkout
                // gets this order even if orderBean was filled earlier for another row.
                orderBean.setOrder_id(item.id);
                orderBean.setOrder_no(item.ordersn);
                orderBean.setFreight(item.dispatchprice);
                orderBean.setPrice(item.price);
                GlobalCheckoutActivity.start(getContext(), orderBean);
                break;
            case R.id.tv_to_evaluate:
                GlobalOrderEvaluateActivity.start(getContext(), item);
                break;
            case R.id.tv_check_logistics:
                GlobalLogisticsActivity.start(getContext(), item);
                break;
            case R.id.tv_confirm_receive:
                showConfirmDialog(view.getId(), "确认收货吗？", item);
                break;
            case R.id.tv_delete_order:
                showConfirmDialog(view.getId(), "确认删除订单吗？", item);
                break;
            case R.id.tv_check_progress:
                // Sends the order id, refund id, price and status to the after-sales screen. The
                // trailing 0, 0 and false are fixed for this entry point.
                GlobalAftermarkActivity.start(getContext(), item.id, item.refundid, item.price, item.status, 0, 0, false);
                break;
            default:
                break;
        }
    }

    /**
     * The clicked view id doubles as the action selector in onConfirmDialogAction. The lambda
     * captures item, so confirming acts on the row that was tapped.
     */
    private void showConfirmDialog(int type, String hint, GlobalOrderManageBean.ListBean item) {
        mConfirmDialog = DialogUtil.showConfirmDialog(getContext(), hint, view -> {
            onConfirmDialogAction(type, item, view);
        });
    }

    private void onConfirmDialogAction(int actionId, GlobalOrderManageBean.ListBean item, View view) {
        // The dialog is dismissed before the request starts. Each request's success callback calls
        // onRefresh so the list reflects the changed order; on failure nothing here refreshes.
        mConfirmDialog.dismiss();
        switch (actionId) {
            case R.id.tv_confirm_receive:
                ShopApi.finishGpsMallOrder(item.id, new LoadingCallback<String>(getContext()) {
                    @Override
                    public void onResponse(String response, int id) {
                        GlobalOrderManageFragment.this.onRefresh();
                    }
                });
                break;
            case R.id.tv_cancel_order:
                ShopApi.cancelGpsMallOrder(item.id, new LoadingCallback<String>(getContext()) {
                    @Override
                    public void onResponse(String response, int id) {
                        GlobalOrderManageFragment.this.onRefresh();
                    }
                });
                break;
            case R.id.tv_delete_order:
                ShopApi.deleteGpsMallOrder(item.id, new LoadingCallback<String>(getContext()) {
                    @Override
                    public void onResponse(String response, int id) {
                        GlobalOrderManageFragment.this.onRefresh();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so onRefresh may touch views whatever
     * thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(OrderManageEvent event) {
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resets every action button to gone and the state layout to visible before choosing by
     * status, because rows are recycled and a previous order's buttons would otherwise remain.
     * Example: status "2" shows confirm-receive and logistics. Status "3" with refund state "1"
     * shows logistics and check-progress, hides delete, and shows evaluate when getIscomment() is
     * true.
     */
    private void bindActionButtons(BaseViewHolder helper, GlobalOrderManageBean.ListBean item) {
        int stateColorResId = R.color.color_f4801e;
        helper.setGone(R.id.tv_cancel_order, false);
        helper.setGone(R.id.tv_check_logistics, false);
        helper.setGone(R.id.tv_confirm_payment, false);
        helper.setGone(R.id.tv_confirm_receive, false);
        helper.setGone(R.id.tv_to_evaluate, false);
        helper.setGone(R.id.tv_delete_order, false);
        helper.setGone(R.id.tv_check_progress, false);
        helper.setGone(R.id.ll_state_layout, true);

        // Integer.parseInt throws NumberFormatException on a null or non-numeric status.
        switch (Integer.parseInt(item.status)) {
            case -1:
                helper.setGone(R.id.tv_delete_order, true);
                stateColorResId = R.color.color_333333;
                break;
            case 0:
                stateColorResId = R.color.color_e3294d;
                helper.setGone(R.id.tv_cancel_order, true);
                helper.setGone(R.id.tv_confirm_payment, true);
                break;

            case 1:
                // In status 1, only refund state "1" shows the progress button. Any other value
                // leaves every action button hidden and the status text in the default orange.
                if (!TextUtils.isEmpty(item.refundstate)) {
                    switch (item.refundstate) {
                        case "1":
                            helper.setGone(R.id.tv_check_progress, true);
                            break;
                    }
                }
                break;
            case 2:
                helper.setGone(R.id.tv_confirm_receive, true);
                helper.setGone(R.id.tv_check_logistics, true);
                break;
            case 3:
                stateColorResId = R.color.color_00CE00;
                helper.setGone(R.id.tv_delete_order, true);
                helper.setGone(R.id.tv_check_logistics, true);
                // The evaluate button is visible exactly when getIscomment() returns true.
                helper.setGone(R.id.tv_to_evaluate, item.getIscomment());
                // Refund state "1" or "2" replaces delete with check-progress. Any other non-empty
                // value keeps delete.
                if (!TextUtils.isEmpty(item.refundstate)) {
                    switch (item.refundstate) {
                        case "1":
                            helper.setGone(R.id.tv_delete_order, false);
                            helper.setGone(R.id.tv_check_progress, true);
                            break;
                        case "2":
                            helper.setGone(R.id.tv_delete_order, false);
                            helper.setGone(R.id.tv_check_progress, true);
                            break;
                    }
                }
                break;
            default:
                // This hides ll_state_layout. The reset above shows it again, so a recycled row
                // that once held an unknown status shows the layout after it is rebound to a
                // known status.
                helper.setGone(R.id.ll_state_layout, false);
                stateColorResId = R.color.color_333333;
                break;
        }
        // Applied after the switch, so each branch's colour is used, including the default orange
        // that statuses 1 and 2 keep.
        helper.setTextColor(R.id.tv_statusstr, ContextCompat.getColor(getContext(), stateColorResId));
    }


    @Override
    public void onPaySuccess() {
        // Opens the success screen with type 1 and the static PayStatus.payResult, then refreshes
        // so the paid order shows its new status.
        PaySuccessActivity.Companion.start(getContext(), 1, PayStatus.payResult);
        onRefresh();
    }

    @Override
    public void onPayFailure() {

    }
}
