/*
 * Shows one shop order's details and lets the user act on it. The two starters put the order's
 * keys in the intent. loadData fetches the details through ShopApi and stores them in
 * orderDetails, then fills the goods list, the status buttons, the order info block and the
 * virtual-card list from them. Button handlers open refund, progress, logistics, payment or web
 * screens, or confirm through a dialog, call ShopApi, post an OrderManageEvent and close. The
 * activity subscribes to that event and to payment results, so a refresh posted elsewhere or a
 * successful payment triggers the base list's onRefresh here.
 */
package com.elvezo.fighting_social_benefits.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.OrderManageEvent;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.activity.pay.PaySuccessActivity;
import com.elvezo.fighting_social_benefits.ui.adapter.AddressListAdapter;
import com.elvezo.fighting_social_benefits.ui.adapter.ExpressAdapter;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity;
import com.elvezo.fighting_social_benefits.ui.bean.OrderDetailsBean;
import com.elvezo.fighting_social_benefits.ui.bean.OrderManageBean;
import com.elvezo.fighting_social_benefits.ui.dialog.OrderPayDialog;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebExplorerActivity;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;
import com.elvezo.fighting_social_benefits.utils.alipay.PayStatus;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;
import com.elvezo.fighting_social_benefits.widget.CustomItemDecoration;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;
import com.elvezo.fighting_social_benefits.wxapi.PayResultDispatcher;
import com.elvezo.fighting_social_benefits.wxapi.PayResultListener;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Goods rows are the items of the base list screen, typed as the details' goods entries; the rest
 * of the page is bound views filled from the same details response. Implementing PayResultListener
 * lets the pay dispatcher call back here once setListeners has registered the activity.
 */
public class OrderDetailsActivity extends CommonListActivity<OrderDetailsBean.GoodsListBean> implements PayResultListener {

    @BindView(R.id.tv_shopname)
    AppCompatTextView tvShopname;
    @BindView(R.id.iv_avatar)
    AppCompatImageView ivAvatar;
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
    @BindView(R.id.tv_realname)
    AppCompatTextView tvRealname;
    @BindView(R.id.tv_address_details)
    AppCompatTextView tvAddressDetails;
    @BindView(R.id.tv_total_price)
    AppCompatTextView tvTotalPrice;
    @BindView(R.id.tv_statusstr)
    AppCompatTextView tvStatusstr;
    @BindView(R.id.ll_reply_layout)
    LinearLayout llReplyLayout;
    @BindView(R.id.tv_reply_text)
    AppCompatTextView tvReplyText;
    @BindView(R.id.ll_state_layout)
    LinearLayout llStateLayout;
    @BindView(R.id.rv_express_list)
    RecyclerView rvExpressList;

    /**
     * Action buttons in the bottom bar; updateStatusButtons hides every one of them on each load
     * and then shows the subset that fits the order status and refund state.
     */
    @BindView(R.id.tv_delete_order)
    QMUIRoundButton tv_delete_order;
    @BindView(R.id.tv_cancel_order)
    QMUIRoundButton tv_cancel_order;
    @BindView(R.id.tv_check_logistics)
    QMUIRoundButton tv_check_logistics;
    @BindView(R.id.tv_apply_refund)
    QMUIRoundButton tv_apply_refund;
    @BindView(R.id.tv_apply_after)
    QMUIRoundButton tv_apply_after;
    @BindView(R.id.tv_check_progress)
    QMUIRoundButton tv_check_progress;
    @BindView(R.id.tv_cancl_progress)
    QMUIRoundButton tv_cancl_progress;
    @BindView(R.id.tv_confirm_payment)
    QMUIRoundButton tv_confirm_payment;
    @BindView(R.id.tv_confirm_receive)
    QMUIRoundButton tv_confirm_receive;
    @BindView(R.id.tv_to_evaluate)
    QMUIRoundButton tv_to_evaluate;

    /**
     * card_layout and cl_address are alternatives: loadData shows the card block when
     * isVirtualGoods is exactly 1 and the address block for any other value.
     */
    @BindView(R.id.card_layout)
    LinearLayout card_layout;
    @BindView(R.id.cl_address)
    ConstraintLayout cl_address;
    @BindView(R.id.address_recyclerView)
    RecyclerView address_recyclerView;

    /**
     * Name and phone lines of the card block, filled from carrier_new, or left as bare labels when
     * it is null.
     */
    @BindView(R.id.tv_name)
    AppCompatTextView tv_name;
    @BindView(R.id.tv_phone)
    AppCompatTextView tv_phone;


    /**
     * Keys read from the intent only when no list bean was passed; lvType falls back to 0 if its
     * extra is absent.
     */
    private String orderId, typeId;
    private int lvType;

    /**
     * Latest details response; it stays null until the first successful load, which is why the
     * order-level refund and progress handlers check it before use.
     */
    private OrderDetailsBean orderDetails = null;

    /**
     * List bean passed by startByBean and re-read on every load; it is null for startByIds.
     * Payment, evaluation, logistics and every confirmed action take their ids from it, so with
     * startByIds they do nothing.
     */
    private OrderManageBean.ListBean orderBean = null;
    private AddressListAdapter addressAdapter;
    /**
     * 操作确认dialog
     */
    private com.qmuiteam.qmui.widget.dialog.QMUIDialog confirmDialog = null;

    /**
     * Opens the screen from bare ids; loadData uses these extras only when no listBean extra is
     * present.
     */
    public static void startByIds(Context context, String orderId, String typeId, int lvType) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("type_id", typeId);
        intent.putExtra("lv_type", lvType);
        context.startActivity(intent);
    }

    /**
     * Opens the screen from a list row; the bean travels as a Serializable extra, and loadData
     * takes its id, type_id and lv_type for the request.
     */
    public static void startByBean(Context context, OrderManageBean.ListBean bean) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("listBean", bean);
        context.startActivity(intent);
    }

    /**
     * Created in setListeners and reused for every payment attempt; confirmPayment expects it to
     * exist already.
     */
    private OrderPayDialog payDialog = null;

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {

        // Vertical list spacing of 10.0F between goods rows, drawn in a transparent colour so only
        // the gap shows.
        return new CustomItemDecoration(context, CustomItemDecoration.LAYOUT_TYPE.VERTICAL_LIST, 10.0F, R.color.transparent);
    }

    @Override
    public BaseQuickAdapter<OrderDetailsBean.GoodsListBean, BaseViewHolder> createAdapter() {

        // Stored in the base class's mAdapter as well as returned, so checkLogistics can read the
        // first goods row through mAdapter.
        mAdapter = new BaseQuickAdapter<OrderDetailsBean.GoodsListBean, BaseViewHolder>(R.layout.layout_order_goods_list) {

            @Override
            protected void convert(BaseViewHolder helper, OrderDetailsBean.GoodsListBean item) {
                bindGoodsItem(helper, item);
            }

            protected void bindGoodsItem(BaseViewHolder helper, OrderDetailsBean.GoodsListBean item) {

                ImageView iv = helper.getView(R.id.iv_thumb);
                GlideLoader.loadImage(mContext, item.mapThumbInfo(), iv);

                // The three per-item buttons are registered as child clicks here; their clicks
                // reach onItemChildClick, which tells them apart by view id.
                helper.setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_option_name, item.getOption_name())
                        .setText(R.id.tv_price, "￥" + item.price)
                        .setText(R.id.tv_total, "×" + item.total)
                        .addOnClickListener(R.id.tv_apply_refund2).addOnClickListener(R.id.tv_apply_after2)
                        .addOnClickListener(R.id.tv_check_progress2);
                // Rows are recycled, so each optional control is reset to GONE before the switch,
                // and setGone(id, true) then makes one visible. A single_refundstate the switch
                // does not list leaves the row with none of them.
                helper.setGone(R.id.tv_apply_refund2, false);
                helper.setGone(R.id.tv_apply_after2, false);
                helper.setGone(R.id.tv_check_progress2, false);
                helper.setGone(R.id.tv_apply_text, false);
                // The per-item refund state is a string that picks the control to show. For
                // example, "1" labels the progress button with the refunding text and shows it,
                // while "9" shows only the plain success label and no button.
                switch (item.single_refundstate) {
                    case "0":

                        // With no item refund yet, the order status decides: a parsed status of 1
                        // offers refund, 2 or 3 offers after-sales, and other values such as -1 or
                        // 0 show nothing. loadData sets orderDetails before setData, so it is
                        // non-null while rows bind.
                        LogUtils.a("status="+orderDetails.status);
                        if (Integer.parseInt(orderDetails.status) == 1) {
                            helper.setGone(R.id.tv_apply_refund2, true);
                        } else {
                            if (Integer.parseInt(orderDetails.status) == 2) {
                                helper.setGone(R.id.tv_apply_after2, true);

                            } else if (Integer.parseInt(orderDetails.status) == 3) {
                                helper.setGone(R.id.tv_apply_after2, true);

                            }

                        }
                        break;
                    // States 1, 2 and 8 reuse the progress button as a status label with different
                    // text, so tapping it still opens AftermarkActivity through onItemChildClick.
                    case "1":
                        helper.setText(R.id.tv_check_progress2, "退款中");
                        helper.setGone(R.id.tv_check_progress2, true);
                        break;
                    case "2":
                        helper.setText(R.id.tv_check_progress2, "退货中");
                        helper.setGone(R.id.tv_check_progress2, true);
                        break;
                    case "8":
                        helper.setText(R.id.tv_check_progress2, "已拒绝");
                        helper.setGone(R.id.tv_check_progress2, true);
                        break;
                    // State 9 shows only the text view, which has no registered child click.
                    case "9":
                        helper.setText(R.id.tv_apply_text, "维权成功");
                        helper.setGone(R.id.tv_apply_text, true);
                        break;
                }


            }
        };
        return mAdapter;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Goods rows exist only after a load has stored orderDetails, so its fields are read here
        // without a null check. Refund and after-sales both open RefundActivity with the item's id
        // and price and a final flag of true; the order-level handlers pass false instead.
        OrderDetailsBean.GoodsListBean item = (OrderDetailsBean.GoodsListBean) adapter.getItem(position);
        if (item != null) {
            if (view.getId() == R.id.tv_apply_refund2) {
                RefundActivity.start(context, item.id, item.price, orderDetails.status, orderDetails.canrefund, orderDetails.canreturn, true);
            } else if (view.getId() == R.id.tv_apply_after2) {
                RefundActivity.start(context, item.id, item.price, orderDetails.status, orderDetails.canrefund, orderDetails.canreturn, true);
            } else if (view.getId() == R.id.tv_check_progress2) {
                // Progress pairs the order-level refundid from the details with this item's id and
                // price.
                AftermarkActivity.start(context, item.id, orderDetails.refundid, item.price, orderDetails.status, orderDetails.canrefund, orderDetails.canreturn, true);
            }
        }
    }


    @Override
    public void loadData(final boolean refresh) {


        // Read anew on each load, so a refresh still finds the bean the screen was started with;
        // when it is present it wins over the separate id extras.
        orderBean = (OrderManageBean.ListBean) getIntent().getSerializableExtra("listBean");


        if (orderBean != null) {
            // onSuccess updates state in a fixed order. orderDetails is set first because the
            // goods adapter reads its status while setData binds rows; then come the list,
            // buttons, order info and card list.
            ShopApi.getOrderDetail(orderBean.id, orderBean.type_id, orderBean.lv_type, new LoadingCallback<OrderDetailsBean>(context) {
                @Override
                public void onSuccess(OrderDetailsBean data, int code) {
                    // A null response leaves the previous details, list and buttons in place.
                    if (data == null) return;
                    orderDetails = data;
                    if (orderDetails.isVirtualGoods == 1) {
                        //虚拟商品
                        cl_address.setVisibility(View.GONE);
                        card_layout.setVisibility(View.VISIBLE);
                        // A null carrier_new still resets both labels, so no name or phone from an
                        // earlier response stays on screen.
                        if (orderDetails.carrier_new != null) {
                            tv_name.setText("姓名：" + orderDetails.carrier_new.name);
                            tv_phone.setText("电话：" + orderDetails.carrier_new.phone);
                        } else {
                            tv_name.setText("姓名：");
                            tv_phone.setText("电话：");
                        }

                    } else {
                        //实物商品
                        cl_address.setVisibility(View.VISIBLE);
                        card_layout.setVisibility(View.GONE);
                    }

                    setData(refresh, orderDetails.goods_list, false);
                    updateStatusButtons(data);
                    bindOrderInfo(data);
                    initAddressList(data);


                }


            });
        } else {

            // Fallback when no list bean was passed: the same request built from the separate
            // extras, with identical handling of the response.
            orderId = getIntent().getStringExtra("order_id");
            typeId = getIntent().getStringExtra("type_id");
            lvType = getIntent().getIntExtra("lv_type", 0);
            ShopApi.getOrderDetail(orderId, typeId, lvType, new LoadingCallback<OrderDetailsBean>(context) {
                @Override
                public void onSuccess(OrderDetailsBean data, int code) {
                    if (data == null) return;
                    orderDetails = data;
                    if (orderDetails.isVirtualGoods == 1) {

                        cl_address.setVisibility(View.GONE);
                        card_layout.setVisibility(View.VISIBLE);

                        if (orderDetails.carrier_new != null) {
                            tv_name.setText("姓名：" + orderDetails.carrier_new.name);

                            tv_phone.setText("电话：" + orderDetails.carrier_new.phone);
                        } else {
                            tv_name.setText("姓名：");

                            tv_phone.setText("电话：");
                        }

                    } else {

                        cl_address.setVisibility(View.VISIBLE);
                        card_layout.setVisibility(View.GONE);
                    }
                    setData(refresh, data.goods_list, false);
                    updateStatusButtons(data);
                    bindOrderInfo(data);
                    initAddressList(data);

                }


            });
        }


    }

    /**
     * Runs after each successful load and builds a fresh adapter over the response's ordervirtual
     * entries. Each row's card_on child opens that row's url in the in-app web view.
     */
    private void initAddressList(OrderDetailsBean data) {
        addressAdapter = new AddressListAdapter();
        address_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        NormalLLRVDecoration decoration = new NormalLLRVDecoration(context, AppUtils.dpToPx(context, 0.1F), R.color.line);
        address_recyclerView.addItemDecoration(decoration);
        address_recyclerView.setAdapter(addressAdapter);
        addressAdapter.setNewData(data.ordervirtual);

        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.card_on:

                        // The url is read from the adapter's current data by the tapped position,
                        // so it belongs to the row that was tapped.
                        X5WebExplorerActivity.startWebExplorer(OrderDetailsActivity.this, addressAdapter.getData().get(position).url);
                        break;
                }
            }
        });


    }

    @Override
    protected void setListeners(RecyclerView recyclerView, BaseQuickAdapter<OrderDetailsBean.GoodsListBean, BaseViewHolder> adapter) {
        // Besides the base listeners, this registers the EventBus subscriber that onDestroy
        // unregisters. It also hands this activity to the pay dispatcher, so onPaySuccess is
        // called after a payment, and it creates the payment dialog.
        super.setListeners(recyclerView, adapter);
        EventBus.getDefault().register(this); //注册EventBus
        PayResultDispatcher.setListener(this);//注册付款成功回调
        payDialog = new OrderPayDialog();
    }

    private void bindOrderInfo(OrderDetailsBean data) {

        // The total line and the actual price both show data.price; the dispatch price gets its
        // own line.
        tvTotalPrice.setText("订单金额(含运费)：￥" + data.price);
        // data.address is read directly, so the response must carry an address even for virtual
        // goods, whose address block is hidden.
        tvRealname.setText(data.address.getRealname());
        tvAddressDetails.setText(data.address.getAddressDetails());

        GlideLoader.loadImage(context, data.avatar, ivAvatar);
        tvShopname.setText(data.shopname);
        // The subtotal shows only the first goods entry's price, so goods_list needs at least one
        // entry here.
        tvSubtotalPrice.setText("￥" + data.goods_list.get(0).price);
        tvDispatchPrice.setText("￥" + data.dispatchprice);
        tvActualPrice.setText("￥" + data.price);
        tvOrderno.setText(data.ordersn);
        tvCreateTime.setText(data.getCreatetime());
        // Works together with updateStatusButtons: when getSendtype() is false the parcels are
        // listed inline here, and when it is true the single logistics button is offered instead.
        if (!data.getSendtype()) {
            showExpressList(data.express);
        }
    }


    /**
     * 多物流信息
     */
    public void showExpressList(List<OrderDetailsBean.ExpressBean> expressBeans) {
        // A new adapter is built per call, and tapping a parcel goes through onExpressItemClick.
        ExpressAdapter expressAdapter = new ExpressAdapter(expressBeans);
        expressAdapter.setOnItemClickListener((adapter, view, position) -> onExpressItemClick(adapter, view, position));

        rvExpressList.setVisibility(View.VISIBLE);
        rvExpressList.setLayoutManager(new LinearLayoutManager(context));
        rvExpressList.setHasFixedSize(true);
        rvExpressList.setNestedScrollingEnabled(true);
        rvExpressList.setAdapter(expressAdapter);

    }

    /**
     * Copies the parcel's sendtype and icon into orderBean before opening logistics, so
     * LogisticsActivity receives the chosen parcel through the shared bean. When orderBean is
     * null, this does nothing.
     */
    private void onExpressItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrderDetailsBean.ExpressBean item = (OrderDetailsBean.ExpressBean) adapter.getItem(position);
        if (item != null && orderBean != null) {
            orderBean.setSendtype(item.sendtype);
            orderBean.setExpressIcon(item.icon);
            LogisticsActivity.start(context, orderBean);
        }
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
        // Pairs with the register call in setListeners, so the finished screen no longer receives
        // refresh events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 列表刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(OrderManageEvent event) {
        // Runs on the main thread for any OrderManageEvent, including the one this screen posts
        // after payment, and fetches the details again through the base onRefresh.
        onRefresh();
    }


    /**
     * 订单操作相关方法
     */
    @OnClick(R.id.tv_apply_refund)//申请维权
    public void applyRefund(View view) {
        // Order-level refund uses the order's id and total price and passes false as the last
        // flag, unlike the per-item buttons.
        if (orderDetails != null)
            RefundActivity.start(context, orderDetails.id, orderDetails.price, orderDetails.status, orderDetails.canrefund, orderDetails.canreturn, false);
    }

    @OnClick(R.id.tv_apply_after)//申请售后
    public void applyAftermark(View view) {
        if (orderDetails != null)
            RefundActivity.start(context, orderDetails.id, orderDetails.price, orderDetails.status, orderDetails.canrefund, orderDetails.canreturn, false);
    }

    @OnClick(R.id.tv_check_progress)//查看进度
    public void checkProgress(View view) {
        // Same destination as the per-item progress button, but with the order id and total price.
        if (orderDetails != null)
            AftermarkActivity.start(context, orderDetails.id, orderDetails.refundid, orderDetails.price, orderDetails.status, orderDetails.canrefund, orderDetails.canreturn, false);
    }

    @OnClick(R.id.tv_cancl_progress)//取消售后
    public void canalProgress(View view) {
        // The clicked button's id is carried into the dialog so onConfirmAction knows which
        // request to send.
        showConfirmDialog(view.getId(), "确认取消售后吗？");
    }


    @OnClick(R.id.tv_check_logistics)//查看物流
    public void checkLogistics(View view) {
        // Needs both the list bean and at least one loaded goods row; the first row's thumbnail
        // becomes the logistics icon. Unlike onExpressItemClick, this leaves the bean's sendtype
        // as it was.
        if (orderBean != null && mAdapter.getItemCount() > 0) {
            OrderDetailsBean.GoodsListBean item = mAdapter.getItem(0);
            orderBean.setExpressIcon(item.thumb);
            LogisticsActivity.start(context, orderBean);
        }
    }


    @OnClick(R.id.tv_to_evaluate)//申请评价
    public void applyEvaluate(View view) {
        if (orderBean != null) {

            // Opens the bean's comment page; updateStatusButtons shows this button only when
            // getComtent_url() returns true.
            X5WebExplorerActivity.startWebExplorer(context, orderBean.comtent_url);
        }


    }

    @OnClick(R.id.tv_confirm_payment)//确认付款
    public void confirmPayment(View view) {
        // The order number and pay type come from the list bean, not the loaded details. The
        // dialog is the one created in setListeners, and a successful payment returns through
        // onPaySuccess.
        if (orderBean != null) {
            payDialog.setOrderNo(orderBean.id);
            payDialog.setPayType(orderBean.lv_type);
            payDialog.show(getSupportFragmentManager());
        }
    }


    @OnClick(R.id.tv_delete_order)//删除订单
    public void deleteOrder(View view) {
        showConfirmDialog(view.getId(), "确认删除订单吗？");
    }

    @OnClick(R.id.tv_cancel_order)//取消订单
    public void cancelOrder(View view) {
        showConfirmDialog(view.getId(), "确认取消订单吗？");
    }


    @OnClick(R.id.tv_confirm_receive)//确认收货
    public void confirmReceive(View view) {
        showConfirmDialog(view.getId(), "确认收货吗？");
    }

    /**
     * Rebuilds the bottom bar on each load from three string fields, read in order: status, then
     * refundstate, then refund_refundstatus. Each later level overrides the visibility an earlier
     * level set.
     */
    private void updateStatusButtons(OrderDetailsBean data) {


        // All ten buttons start hidden, so nothing shown for a previous status survives a reload.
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
        //已取消-1,待付款0,待发货1,待收获2,交易完成3,待退款4,待换货5
        switch (data.status) {
            case "-1":
                tvStatusstr.setText("已取消");
                tv_delete_order.setVisibility(View.VISIBLE);

                break;
            case "0":
                tvStatusstr.setText("待付款");
                tv_cancel_order.setVisibility(View.VISIBLE);
                tv_confirm_payment.setVisibility(View.VISIBLE);
                break;
            case "1":
                tvStatusstr.setText("待发货");
                tv_apply_refund.setVisibility(View.VISIBLE);
                // The nested state is checked only when refundstate is non-empty, and a value not
                // listed keeps the visibility set by the outer case.
                if (!TextUtils.isEmpty(data.refundstate)) {
                    switch (data.refundstate) {
                        case "1":
                            tvStatusstr.setText("待发货(申请退款中)");
                            tv_apply_refund.setVisibility(View.GONE);
                            //如果已维权，显示撤销维权取消之前的退款维权的状态



                            tv_cancl_progress.setVisibility(View.VISIBLE);
                            //查看进度
                            tv_check_progress.setVisibility(View.VISIBLE);
                            // Example: status 1, refundstate 1 and refund_refundstatus 5 give the
                            // label 待发货(申请退款中). Refund is hidden, cancel and progress are shown
                            // and then hidden again, and only delete ends up visible.
                            if (!TextUtils.isEmpty(data.refund_refundstatus)) {
                                switch (data.refund_refundstatus) {
                                    case "-1":
                                        //商家拒绝维权
                                        tv_apply_refund.setVisibility(View.VISIBLE);
                                        break;
                                    case "-2":
                                        //主动取消关闭维权
                                        tv_apply_refund.setVisibility(View.VISIBLE);
                                        break;
                                    case "4":
                                        //平台介入
                                        tv_apply_after.setVisibility(View.GONE);
                                        break;
                                    case "5":
                                        //维权成功
                                        tv_delete_order.setVisibility(View.VISIBLE);
                                        tv_apply_after.setVisibility(View.GONE);
                                        tv_check_progress.setVisibility(View.GONE);
                                        tv_cancl_progress.setVisibility(View.GONE);

                                        break;
                                }
                            }

                            break;
                        case "2":
                            tvStatusstr.setText("待发货(申请换货中)");
                            tv_apply_refund.setVisibility(View.GONE);
                            //如果已维权，显示撤销维权取消之前的退款维权的状态


                            tv_cancl_progress.setVisibility(View.VISIBLE);
                            //查看进度
                            tv_check_progress.setVisibility(View.VISIBLE);

                            if (!TextUtils.isEmpty(data.refund_refundstatus)) {
                                switch (data.refund_refundstatus) {
                                    case "-1":
                                        //商家拒绝维权
                                        tv_apply_refund.setVisibility(View.VISIBLE);
                                        break;
                                    case "-2":
                                        //主动取消关闭维权
                                        tv_apply_refund.setVisibility(View.VISIBLE);
                                        break;
                                    case "4":
                                        //平台介入
                                        tv_apply_after.setVisibility(View.GONE);
                                        break;
                                    case "5":
                                        //维权成功
                                        tv_delete_order.setVisibility(View.VISIBLE);
                                        tv_apply_after.setVisibility(View.GONE);
                                        tv_check_progress.setVisibility(View.GONE);
                                        tv_cancl_progress.setVisibility(View.GONE);
                                        break;
                                }
                            }
                            break;
                        // Refundstate 3 under status 1 removes refund, cancel and progress and
                        // keeps the plain 待发货 label.
                        case "3":
                            //售后成功
                            tv_apply_refund.setVisibility(View.GONE);
                            tv_cancl_progress.setVisibility(View.GONE);
                            //查看进度
                            tv_check_progress.setVisibility(View.GONE);
                            break;

                    }
                }


                break;
            case "2":
                tvStatusstr.setText("待收货");
                tv_apply_after.setVisibility(View.VISIBLE);
                tv_confirm_receive.setVisibility(View.VISIBLE);
                //查看物流 多物流
                if (data.getSendtype()) {
                    tv_check_logistics.setVisibility(View.VISIBLE);
                } else {
                    tv_check_logistics.setVisibility(View.GONE);
                }


                // Example: status 2 with refundstate 3 leaves only confirm receive visible,
                // because that branch hides after-sales, cancel, progress and logistics.
                if (!TextUtils.isEmpty(data.refundstate)) {
                    switch (data.refundstate) {
                        case "1":
                            tvStatusstr.setText("待收货(申请售后中)");
                            tv_apply_after.setVisibility(View.GONE);
                            tv_cancl_progress.setVisibility(View.VISIBLE);
                            //查看进度
                            tv_check_progress.setVisibility(View.VISIBLE);
                            //如果已维权，显示撤销维权取消之前的退款维权的状态
                            if (!TextUtils.isEmpty(data.refund_refundstatus)) {
                                switch (data.refund_refundstatus) {
                                    case "-1":
                                        //商家拒绝维权
                                        tv_apply_refund.setVisibility(View.VISIBLE);
                                        break;
                                    case "-2":
                                        //主动取消关闭维权
                                        tv_apply_refund.setVisibility(View.VISIBLE);
                                        break;
                                    case "4":
                                        //平台介入
                                        tv_apply_after.setVisibility(View.GONE);
                                        break;
                                    case "5":
                                        //维权成功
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
                            //查看进度
                            tv_check_progress.setVisibility(View.VISIBLE);
                            //如果已维权，显示撤销维权取消之前的退款维权的状态
                            tv_cancl_progress.setVisibility(View.VISIBLE);

                            if (!TextUtils.isEmpty(data.refund_refundstatus)) {
                                switch (data.refund_refundstatus) {
                                    case "-1":
                                        //商家拒绝维权
                                        tv_apply_refund.setVisibility(View.VISIBLE);
                                        break;
                                    case "-2":
                                        //主动取消关闭维权
                                        tv_apply_refund.setVisibility(View.VISIBLE);
                                        break;
                                    case "4":
                                        //平台介入
                                        tv_apply_after.setVisibility(View.GONE);
                                        break;
                                    case "5":
                                        //维权成功
                                        tv_delete_order.setVisibility(View.VISIBLE);
                                        tv_apply_after.setVisibility(View.GONE);
                                        tv_check_progress.setVisibility(View.GONE);
                                        tv_cancl_progress.setVisibility(View.GONE);
                                        break;
                                }
                            }

                            break;
                        case "3":
                            //售后成功
                            tv_apply_after.setVisibility(View.GONE);

                            tv_cancl_progress.setVisibility(View.GONE);
                            //查看进度
                            tv_check_progress.setVisibility(View.GONE);
                            //查看物流 多物流
                            tv_check_logistics.setVisibility(View.GONE);
                            break;

                    }
                }

                break;
            case "3":
                tvStatusstr.setText("交易完成");
                tv_delete_order.setVisibility(View.VISIBLE);

                tv_apply_after.setVisibility(View.VISIBLE);
                tv_check_logistics.setVisibility(data.getSendtype() ? View.VISIBLE : View.GONE);
                // The evaluate button depends on orderBean rather than on the loaded details, so
                // it reads the list item the screen was started with (none with startByIds).
                tv_to_evaluate.setVisibility(orderBean != null && orderBean.getComtent_url() ? View.VISIBLE : View.GONE);

                // For completed orders, the -1 and -2 branches show after-sales again rather than
                // refund. The success branch under refundstate 1 shows evaluation without checking
                // the comment url.
                if (!TextUtils.isEmpty(data.refundstate)) {
                    switch (data.refundstate) {
                        case "1":
                            tvStatusstr.setText("待评价(申请售后中)");
                            tv_to_evaluate.setVisibility(View.GONE);
                            tv_apply_after.setVisibility(View.GONE);
                            tv_cancl_progress.setVisibility(View.VISIBLE);
                            //查看进度
                            tv_check_progress.setVisibility(View.VISIBLE);
                            //如果已维权，显示撤销维权取消之前的退款维权的状态
                            if (!TextUtils.isEmpty(data.refund_refundstatus)) {
                                switch (data.refund_refundstatus) {
                                    case "-1":
                                        //商家拒绝维权
                                        tv_apply_after.setVisibility(View.VISIBLE);
                                        break;
                                    case "-2":
                                        //主动取消关闭维权
                                        tv_apply_after.setVisibility(View.VISIBLE);
                                        break;
                                    case "4":
                                        //平台介入
                                        tv_apply_after.setVisibility(View.GONE);
                                        break;
                                    case "5":
                                        //维权成功
                                        tv_to_evaluate.setVisibility(View.VISIBLE);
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
                            tv_apply_after.setVisibility(View.GONE);
                            tv_to_evaluate.setVisibility(View.GONE);
                            tv_cancl_progress.setVisibility(View.VISIBLE);
                            //查看进度
                            tv_check_progress.setVisibility(View.VISIBLE);
                            //如果已维权，显示撤销维权取消之前的退款维权的状态
                            if (!TextUtils.isEmpty(data.refund_refundstatus)) {
                                switch (data.refund_refundstatus) {
                                    case "-1":
                                        //商家拒绝维权
                                        tv_apply_after.setVisibility(View.VISIBLE);
                                        break;
                                    case "-2":
                                        //主动取消关闭维权
                                        tv_apply_after.setVisibility(View.VISIBLE);
                                        break;
                                    case "4":
                                        //平台介入
                                        tv_apply_after.setVisibility(View.GONE);
                                        break;
                                    case "5":
                                        //维权成功
                                        tv_delete_order.setVisibility(View.VISIBLE);
                                        tv_apply_after.setVisibility(View.GONE);
                                        tv_check_progress.setVisibility(View.GONE);
                                        tv_cancl_progress.setVisibility(View.GONE);
                                        break;
                                }
                            }

                            break;
                        // Refundstate 3 on a completed order also hides delete and evaluation,
                        // leaving at most the logistics button from the outer case.
                        case "3":
                            //售后成功
                            tv_to_evaluate.setVisibility(View.GONE);
                            tv_apply_after.setVisibility(View.GONE);

                            tv_cancl_progress.setVisibility(View.GONE);
                            //查看进度
                            tv_check_progress.setVisibility(View.GONE);

                            tv_delete_order.setVisibility(View.GONE);
                            tv_to_evaluate.setVisibility(View.GONE);
                            break;

                    }
                }
                break;
            // Statuses 4 and 5 do not look at refundstate; they show cancel and progress first and
            // let refund_refundstatus adjust them.
            case "4":
                tvStatusstr.setText("待退款");

                tv_cancl_progress.setVisibility(View.VISIBLE);
                //查看进度
                tv_check_progress.setVisibility(View.VISIBLE);

                //如果已维权，显示撤销维权取消之前的退款维权的状态
                if (!TextUtils.isEmpty(data.refund_refundstatus)) {
                    switch (data.refund_refundstatus) {
                        case "-1":
                            //商家拒绝维权
                            tv_apply_refund.setVisibility(View.VISIBLE);
                            break;
                        case "-2":
                            //主动取消关闭维权
                            tv_apply_refund.setVisibility(View.VISIBLE);
                            break;
                        case "4":
                            //平台介入
                            tv_apply_after.setVisibility(View.GONE);
                            break;
                        case "5":
                            //维权成功
                            tv_delete_order.setVisibility(View.VISIBLE);
                            tv_apply_after.setVisibility(View.GONE);
                            tv_check_progress.setVisibility(View.GONE);
                            tv_cancl_progress.setVisibility(View.GONE);
                            break;
                    }
                }


                break;
            // Same nested handling as status 4, with both progress controls shown before the
            // switch.
            case "5":
                tvStatusstr.setText("待换货");
                //查看进度
                tv_check_progress.setVisibility(View.VISIBLE);

                //如果已维权，显示撤销维权取消之前的退款维权的状态
                tv_cancl_progress.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(data.refund_refundstatus)) {
                    switch (data.refund_refundstatus) {
                        case "-1":
                            //商家拒绝维权
                            tv_apply_refund.setVisibility(View.VISIBLE);
                            break;
                        case "-2":
                            //主动取消关闭维权
                            tv_apply_refund.setVisibility(View.VISIBLE);
                            break;
                        case "4":
                            //平台介入
                            tv_apply_after.setVisibility(View.GONE);
                            break;
                        case "5":
                            //维权成功
                            tv_delete_order.setVisibility(View.VISIBLE);
                            tv_apply_after.setVisibility(View.GONE);
                            tv_check_progress.setVisibility(View.GONE);
                            tv_cancl_progress.setVisibility(View.GONE);
                            break;
                    }
                }


                break;
            // Any unlisted status hides the whole state bar layout rather than single buttons.
            default:
                llStateLayout.setVisibility(View.GONE);
                break;


        }

    }


    /**
     * The dialog is kept in confirmDialog so onConfirmAction can close it, and the lambda captures
     * the button id for that action.
     */
    private void showConfirmDialog(int id, String tip) {
        confirmDialog = DialogUtil.showConfirmDialog(context, tip, view -> onConfirmAction(id,view));
    }


    private void onConfirmAction(int id, View view) {
        // The dialog closes first, so it goes away even when orderBean is null and no request is
        // sent.
        confirmDialog.dismiss();
        if (orderBean == null) return;
        switch (id) {
            // Case labels are the same button ids the handlers passed in, and each request uses
            // orderBean.id as the order key.
            case R.id.tv_cancel_order:
                ShopApi.cancelOrder(orderBean.id, new LoadingCallback<String>(context) {
                    @Override
                    public void onSuccess(String data, int code) {
                        // On success the screen posts OrderManageEvent so subscribed order lists
                        // refresh, then finishes. It is still registered at that point, so its own
                        // onRefreshList receives the event as well.
                        EventBus.getDefault().post(new OrderManageEvent());//发送列表刷新事件
                        finish();
                    }
                });
                break;
            case R.id.tv_confirm_receive:
                ShopApi.finishOrder(orderBean.id, new LoadingCallback<String>(context) {
                    @Override
                    public void onSuccess(String data, int code) {
                        EventBus.getDefault().post(new OrderManageEvent());
                        finish();
                    }
                });
                break;

            case R.id.tv_delete_order:

                ShopApi.deleteOrder(orderBean.id, new LoadingCallback<String>(context) {
                    @Override
                    public void onSuccess(String data, int code) {
                        EventBus.getDefault().post(new OrderManageEvent());//发送列表刷新事件
                        finish();
                    }
                });
                break;

            case R.id.tv_cancl_progress:

                // Cancelling after-sales sends the order id from the list bean and the refund id
                // from the loaded details, since the list bean's refund id is never updated here.
                ShopApi.cancelOrderRefund(orderDetails != null ? orderDetails.refundid : orderBean.refundid, orderBean.id, new LoadingCallback<String>(context) {
                    @Override
                    public void onSuccess(String data, int code) {
                        EventBus.getDefault().post(new OrderManageEvent());//发送列表刷新事件
                        finish();
                    }
                });

                break;
        }
    }


    @Override
    public void onPaySuccess() {
        // Opens the success screen with 0 and the shared PayStatus.payResult, then posts the
        // refresh event, which also reaches this activity's onRefreshList.
        PaySuccessActivity.Companion.start(this, 0, PayStatus.payResult);
        EventBus.getDefault().post(new OrderManageEvent());//发送列表刷新事件
    }

    /**
     * A failed payment changes nothing here, and the order stays as last loaded.
     */
    @Override
    public void onPayFailure() {
    }
}
