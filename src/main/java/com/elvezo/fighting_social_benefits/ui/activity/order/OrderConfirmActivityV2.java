/*
 * Shows the order confirmation screen. It asks the server to create a draft order, either for one
 * goods item or with no goods extra, and lists the goods grouped by shop. The user can pick an
 * address, a coupon and two kinds of deduction before submitting. The draft is held in
 * orderConfirmBean and the payable amount in realPrice, and every price change goes through
 * updateTotalPrice so both stay in step. Changing the address asks the server to recalculate, then
 * rebinds the same bean without touching the chosen address. Coupon choice and referrer prompts
 * arrive over EventBus, so registering in setListeners is paired with unregistering in onDestroy.
 */
package com.elvezo.fighting_social_benefits.ui.activity.order;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.OrderInfoEvent;
import com.elvezo.fighting_social_benefits.event.OrderManageEvent;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.activity.center.AddressActivity;
import com.elvezo.fighting_social_benefits.ui.activity.pay.CheckoutCounterActivity;
import com.elvezo.fighting_social_benefits.ui.adapter.OrderGoodsListAdapterV2;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity;
import com.elvezo.fighting_social_benefits.ui.bean.AddressBean;
import com.elvezo.fighting_social_benefits.ui.bean.CouponsBean;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsBean;
import com.elvezo.fighting_social_benefits.ui.bean.OrderBean;
import com.elvezo.fighting_social_benefits.ui.bean.OrderCaculateBean;
import com.elvezo.fighting_social_benefits.ui.bean.OrderConfirmBean;
import com.elvezo.fighting_social_benefits.ui.dialog.BindReferrerDialog;
import com.elvezo.fighting_social_benefits.ui.dialog.OrderCouponDialog;
import com.elvezo.fighting_social_benefits.utils.DecimalUtil;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;
import com.suke.widget.SwitchButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderConfirmActivityV2 extends CommonListActivity<OrderConfirmBean.GoodsLvBean>
        implements SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.tv_name)
    AppCompatTextView tv_name;

    @BindView(R.id.tv_phone)
    AppCompatTextView tv_phone;

    @BindView(R.id.tv_address_detail)
    AppCompatTextView tv_address_detail;

    @BindView(R.id.cl_address)
    ConstraintLayout cl_address;

    @BindView(R.id.cl_carrier_address)
    ConstraintLayout cl_carrier_address;

    @BindView(R.id.et_carrier_realname)
    AppCompatEditText et_carrier_realname;

    @BindView(R.id.et_carrier_mobile)
    AppCompatEditText et_carrier_mobile;

    @BindView(R.id.et_comment_content)
    AppCompatEditText etCommentContent;

    @BindView(R.id.rl_coupon_layout)
    RelativeLayout rlCouponLayout;

    @BindView(R.id.tv_coupon_count)
    AppCompatTextView tvCouponCount;

    @BindView(R.id.rl_deduct_layout)
    RelativeLayout rlDeductLayout;

    @BindView(R.id.tv_deduct_money)
    AppCompatTextView tvDeductPrice;

    @BindView(R.id.sb_deduct)
    SwitchButton sbDeduct;

    @BindView(R.id.rl_deduct2_layout)
    RelativeLayout rlDeduct2Layout;

    @BindView(R.id.tv_deduct2_price)
    AppCompatTextView tvDeduct2Price;

    @BindView(R.id.sb_deduct2)
    SwitchButton sbDeduct2;

    @BindView(R.id.tv_statistic)
    AppCompatTextView tvStatistic;

    @BindView(R.id.tv_sub_total)
    AppCompatTextView tvSubTotal;

    @BindView(R.id.tv_freight_price)
    AppCompatTextView tvFreightPrice;

    @BindView(R.id.tv_total_price)
    AppCompatTextView tvTotalPrice;

    /**
     * Null when the screen was opened through startWithoutGoods; it is passed unchanged to both
     * createOrder and submitOrder.
     */
    private GoodsBean goodsBean = null;
    /**
     * Address sent to price recalculation and order submission; set from the cached address, the
     * server's default address or the address picker, whichever is applied last.
     */
    private String addressId;
    /**
     * Credits to deduct: copied from the bean when the first switch is on, and 0 when it is off.
     */
    private int deductCredit;
    /**
     * Balance amount to deduct as text: an empty string when the second switch is off, and null
     * until that switch is first toggled.
     */
    private String deductCredit2;
    /**
     * Last draft order from the server; null until createOrder succeeds, which is why the click
     * and switch handlers return early on null.
     */
    private OrderConfirmBean orderConfirmBean = null;
    private OrderCouponDialog couponDialog = null;
    private BindReferrerDialog bindReferrerDialog = null;

    /**
     * Sets from to "1" and adds no goods extra, so loadData reads a null goods bean.
     */
    public static void startWithoutGoods(Context context) {
        Intent intent = new Intent(context, OrderConfirmActivityV2.class);
        intent.putExtra("from", "1");
        context.startActivity(intent);
    }

    /**
     * Sets from to "0"; the bean is read back with getSerializableExtra, so it must be
     * Serializable.
     */
    public static void startWithGoods(Context context, GoodsBean goodsBean) {
        Intent intent = new Intent(context, OrderConfirmActivityV2.class);
        intent.putExtra("goodsBean", goodsBean);
        intent.putExtra("from", "0");
        context.startActivity(intent);
    }

    @Override
    public void loadData(boolean isCache) {
        // The goods extra is read on every load, so a reload re-creates the draft for the same
        // item, and the result is bound together with the server's address.
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("goodsBean");
        ShopApi.createOrder(goodsBean, new LoadingCallback<OrderConfirmBean>(context) {
            @Override
            public void onSuccess(OrderConfirmBean response, int i) {
                bindOrderData(response, true);
            }
        });
    }

    /**
     * Copies the draft into the views. needBindAddress is true only on the first load;
     * recalculatePrice passes false so an address the user picked is not replaced by the one in
     * the bean.
     */
    public void bindOrderData(OrderConfirmBean confirmBean, boolean needBindAddress) {
        if (confirmBean != null) {
            orderConfirmBean = confirmBean;

            // isvirtual 1 swaps the shipping address block for editable receiver name and mobile
            // fields, prefilled from the draft.
            if(confirmBean.isvirtual == 1){
                cl_address.setVisibility(View.GONE);
                cl_carrier_address.setVisibility(View.VISIBLE);
                et_carrier_realname.setText(confirmBean.carrier_realname);
                et_carrier_mobile.setText(confirmBean.carrier_mobile);
            }

            // Requires confirmBean.address to be non-null. An empty address id leaves addressId
            // and the address views as they were, for example still showing the cached address
            // from loadPreAddress.
            if (needBindAddress && !TextUtils.isEmpty(confirmBean.address.id)) {
                addressId = confirmBean.address.id;
                tv_name.setText(confirmBean.address.realname);
                tv_phone.setText(confirmBean.address.mobile);
                tv_address_detail.setText(confirmBean.address.getDetaileAddress());
            }
            setData(true, confirmBean.goods_lv, false);
            tvStatistic.setText(confirmBean.getStatisticText());
            tvSubTotal.setText("￥" + confirmBean.total_price);
            tvFreightPrice.setText("￥" + confirmBean.dispatch_price);
            // Resets the payable total to the server's real price, replacing any deduction the
            // switches applied; the switch state itself is not changed here.
            updateTotalPrice(confirmBean.getRealPrice());

            // The coupon row is made visible only when at least one coupon applies.
            if (confirmBean.couponcount > 0) {
                rlCouponLayout.setVisibility(View.VISIBLE);
                tvCouponCount.setText(String.valueOf(confirmBean.couponcount));
            }

            // DecimalUtil.signum takes the amount as text. The credit row is shown only for a
            // positive amount; for example, deductcredit 100 and deductmoney "1.00" give "100
            // 积分可抵扣 ￥1.00 元".
            if (DecimalUtil.signum(confirmBean.deductmoney) > 0) {
                rlDeductLayout.setVisibility(View.VISIBLE);
                tvDeductPrice.setText(confirmBean.deductcredit + " 积分可抵扣 ￥" + confirmBean.deductmoney + " 元");
            }
            // The balance row works the same way: deductcredit2 "5.00" is shown as "余额可抵扣
            // 5.00元（…）", with the bean's include_dispath text in the brackets.
            if (DecimalUtil.signum(confirmBean.deductcredit2) > 0) {
                rlDeduct2Layout.setVisibility(View.VISIBLE);
                tvDeduct2Price.setText("余额可抵扣 " + confirmBean.deductcredit2 + "元（" + confirmBean.getInclude_dispath() + "）");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm_v2;
    }

    @Override
    public String getTitleText() {
        return "确认订单";
    }

    @Override
    protected void setListeners(RecyclerView recyclerView, BaseQuickAdapter<OrderConfirmBean.GoodsLvBean, BaseViewHolder> adapter) {
        super.setListeners(recyclerView, adapter);
        couponDialog = new OrderCouponDialog(context);
        bindReferrerDialog = new BindReferrerDialog();
        sbDeduct.setOnCheckedChangeListener(this);
        sbDeduct2.setOnCheckedChangeListener(this);
        EventBus.getDefault().register(this);

        // Reads the address cached on disk under "pre_address"; a createOrder result with a
        // non-empty address id that is bound afterwards replaces it.
        loadPreAddress();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter<OrderConfirmBean.GoodsLvBean, BaseViewHolder> createAdapter() {
        // Each row is one shop, and its goods are shown in a nested list built from item.goods.
        return new BaseQuickAdapter<OrderConfirmBean.GoodsLvBean, BaseViewHolder>(R.layout.item_order_confirm) {
            @Override
            protected void convert(BaseViewHolder helper, OrderConfirmBean.GoodsLvBean item) {
                GlideLoader.loadImage(mContext, item.avatar, (ImageView) helper.getView(R.id.iv_shop_logo));
                helper.setText(R.id.tv_shopname, item.shopname);

                // A new inner adapter is made on each bind because rows are recycled and each shop
                // has its own goods list.
                OrderGoodsListAdapterV2 goodsAdapter = new OrderGoodsListAdapterV2(item.goods);
                RecyclerView rvGoods = (RecyclerView) helper.getView(R.id.rv_goods_list);
                rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
                rvGoods.setHasFixedSize(true);
                // With nested scrolling off, the inner list does not take over scroll gestures,
                // and the outer list does the scrolling.
                rvGoods.setNestedScrollingEnabled(false);
                rvGoods.setAdapter(goodsAdapter);
            }
        };
    }

    @OnClick(R.id.cl_address)
    public void selectAddress() {
        // Opens the address list; the chosen address is expected back in onActivityResult.
        AddressActivity.start(context, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 2005 and a non-null intent is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 2005 && null != data) {
            // Both deduction switches are cleared first, since the deduction amounts will be
            // replaced by the recalculated ones.
            sbDeduct.setChecked(false);
            sbDeduct2.setChecked(false);

            AddressBean.DataBean selectAddress = (AddressBean.DataBean) data.getSerializableExtra("selectAddress");
            fillAddress(selectAddress);
            // fillAddress ignores a null address, so a missing extra still triggers a
            // recalculation with the previous addressId.
            recalculatePrice();
        }
    }

    /**
     * Stores the id and shows name, mobile and full address; a null address changes nothing.
     */
    private void fillAddress(AddressBean.DataBean selectAddress) {
        if (selectAddress != null) {
            addressId = selectAddress.id;
            tv_name.setText(selectAddress.realname);
            tv_phone.setText(selectAddress.mobile);
            tv_address_detail.setText(selectAddress.getDetaileAddress());
        }
    }


    private void loadPreAddress() {
        AddressBean.DataBean preAddress = (AddressBean.DataBean) CacheDiskStaticUtils.getSerializable("pre_address");
        if (preAddress != null) {
            fillAddress(preAddress);
        }
    }

    /**
     * Sends the current total, address, goods and gift ids to the server and requires
     * orderConfirmBean to be set. The reply's freight, real price, coupon count and deduction
     * figures overwrite the draft. The draft is then rebound with needBindAddress false so the
     * chosen address stays.
     */
    private void recalculatePrice() {
        ShopApi.getOrderCreateCalculate(realPrice, addressId, orderConfirmBean.getAllGoods(), orderConfirmBean.getGiftsId(), new LoadingCallback<OrderCaculateBean>(context) {
            @Override
            public void onSuccess(OrderCaculateBean orderCaculateBean, int i) {
                if (null != orderCaculateBean) {
                    orderConfirmBean.setDispatch_price(orderCaculateBean.dispatch_price);
                    orderConfirmBean.setRealprice(orderCaculateBean.realprice);
                    orderConfirmBean.setCouponcount(orderCaculateBean.couponcount);
                    orderConfirmBean.setDeductcredit(orderCaculateBean.deductcredit);
                    orderConfirmBean.setDeductmoney(orderCaculateBean.deductmoney);
                    orderConfirmBean.setDeductcredit2(orderCaculateBean.deductcredit2);
                    orderConfirmBean.setInclude_dispath(orderCaculateBean.include_dispath);
                    bindOrderData(orderConfirmBean, false);
                }
            }
        });
    }

    @OnClick(R.id.rl_coupon_layout)
    public void selectCoupon(View view) {
        if (orderConfirmBean == null)
            return;

        ShopApi.queryCoupons(orderConfirmBean.getAllGoods(), new LoadingCallback<List<CouponsBean>>(context) {
            @Override
            public void onSuccess(List<CouponsBean> couponsBeans, int i) {
                couponDialog.setCoupons(couponsBeans);
                couponDialog.show();
            }
        });
    }

    @OnClick(R.id.tv_place_order)
    public void placeOrder() {
        if(orderConfirmBean == null)
            return;

        ShopApi.submitOrder(realPrice, goodsBean, orderConfirmBean.getAllGoods(),
                getIntent().getStringExtra("from"), orderConfirmBean.couponId, deductCredit,
                deductCredit2, addressId, etCommentContent.getText().toString().trim(),
                orderConfirmBean.coupontype,et_carrier_realname.getText().toString(),et_carrier_mobile.getText().toString(),
                new LoadingCallback<OrderBean>(context) {
                    @Override
                    public void onSuccess(OrderBean orderBean, int i) {
                        if(null != orderBean){
                            // Marks the order with lv_type 1 before handing it to the checkout
                            // screen, then finishes so Back does not return here. A null reply
                            // leaves the screen open.
                            orderBean.setLv_type(1);
                            CheckoutCounterActivity.start(context, orderBean);
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (orderConfirmBean == null)
            return;

        int id = view.getId();
        switch (id) {
            case R.id.sb_deduct:
                deductCredit = isChecked ? orderConfirmBean.deductcredit : 0;
                updateTotalPrice(orderConfirmBean.getDeductPrice(isChecked, realPrice));
                break;
            case R.id.sb_deduct2:
                deductCredit2 = isChecked ? orderConfirmBean.deductcredit2 : "";
                updateTotalPrice(orderConfirmBean.getDeduct2Price(isChecked, realPrice));
                break;
        }
    }

    /**
     * Payable amount as text; it starts at "0.00" and is written only by updateTotalPrice.
     */
    private String realPrice = "0.00";

    /**
     * The single place where the total is stored and shown, which keeps realPrice and the total
     * view in step.
     */
    public void updateTotalPrice(String price) {
        realPrice = price;
        tvTotalPrice.setText("￥" + price);
    }

    /**
     * 选择完优惠券后通过 EventBus 返回优惠券信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(OrderInfoEvent orderInfoEvent) {
        // The event's orderNo fills the coupon count view, count becomes the coupon type and
        // orderId the coupon id, which placeOrder then sends.
        tvCouponCount.setText(orderInfoEvent.orderNo);
        orderConfirmBean.setCouponType(orderInfoEvent.count);
        orderConfirmBean.setCouponId(orderInfoEvent.orderId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(OrderManageEvent orderManageEvent) {
        // Any OrderManageEvent shows the referrer binding dialog.
        bindReferrerDialog.show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in setListeners; without it the bus would keep a reference to
        // the destroyed activity and deliver events to it.
        EventBus.getDefault().unregister(this);
    }
}
