/*
 * Drives order confirmation: loadData asks the server to build the order from the goods extra,
 * which is absent for the cart entry. bindOrderData stores the result in confirmBean, fills the
 * goods list and price rows, then fetches the coupons for the goods price. The address comes from
 * the disk cache at setup or from the address screen's result, and a coupon choice arrives as an
 * OrderInfoEvent that updates confirmBean and the total. placeOrder sends address, cart flag,
 * coupon and goods, then hands the created order to GlobalCheckoutActivity.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity;
import com.elvezo.fighting_social_benefits.ui.bean.AddressBean;
import com.elvezo.fighting_social_benefits.ui.bean.CouponsBean;
import com.elvezo.fighting_social_benefits.ui.bean.OrderBean;
import com.elvezo.fighting_social_benefits.ui.dialog.OrderCouponDialog;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalOrderConfirmBean;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalPurchaseBean;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单 of the global mall: the goods bought now (start) or checked out of the global cart (startFromCart), the
 * delivery address with its ID card (GlobalAddressActivity), a coupon; placing it opens the global cashier.
 */
public class GlobalOrderConfirmActivity extends CommonListActivity<GlobalOrderConfirmBean.GoodsBean> {

    @BindView(R.id.tv_name)
    AppCompatTextView tv_name;
    @BindView(R.id.tv_phone)
    AppCompatTextView tv_phone;
    @BindView(R.id.tv_address_detail)
    AppCompatTextView tv_address_detail;
    @BindView(R.id.rl_coupon_layout)
    RelativeLayout rlCouponLayout;
    @BindView(R.id.tv_coupon_count)
    AppCompatTextView tvCouponCount;
    @BindView(R.id.tv_statistic)
    AppCompatTextView tvStatistic;
    @BindView(R.id.tv_sub_total)
    AppCompatTextView tvSubTotal;
    @BindView(R.id.tv_freight_price)
    AppCompatTextView tvFreightPrice;
    @BindView(R.id.tv_total_price)
    AppCompatTextView tvTotalPrice;

    /**
     * Stays null until an address is cached or picked; placeOrder sends whatever it holds.
     */
    private String addressId;
    /**
     * Set by bindOrderData; while it is null, placeOrder returns at once.
     */
    private GlobalOrderConfirmBean confirmBean = null;
    /**
     * Created once in setListeners and reused for every tap on the coupon row.
     */
    private OrderCouponDialog couponDialog = null;
    /**
     * Null until the coupon request returns, and taps on the coupon row are ignored until then.
     */
    private List<CouponsBean> coupons;

    /**
     * Buy-now entry: the goods go into the "goods" extra that loadData passes to
     * createGpsMallOrder.
     */
    public static void start(Context context, GlobalPurchaseBean goods) {
        Intent intent = new Intent(context, GlobalOrderConfirmActivity.class);
        intent.putExtra("goods", goods);
        context.startActivity(intent);
    }

    /**
     * The cart lines sent to gpslmalls.cart.submit are the order's goods.
     */
    public static void startFromCart(Context context) {
        // There is no "goods" extra here, so loadData passes null to createGpsMallOrder for this
        // entry.
        context.startActivity(new Intent(context, GlobalOrderConfirmActivity.class));
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Reads the goods extra on every load; the returned bean carries fromcart, which
        // placeOrder sends back.
        ShopApi.createGpsMallOrder((GlobalPurchaseBean) getIntent().getSerializableExtra("goods"), new LoadingCallback<GlobalOrderConfirmBean>(context) {
            @Override
            public void onSuccess(GlobalOrderConfirmBean bean, int id) {
                // A null result changes nothing on screen, and while confirmBean is still null,
                // placeOrder does nothing.
                if (bean != null) bindOrderData(bean);
            }
        });
    }

    private void bindOrderData(GlobalOrderConfirmBean bean) {
        confirmBean = bean;
        setData(true, bean.getAllGoods(), false);
        tvStatistic.setText(bean.getStatisticText());
        // Prices arrive as strings and are shown after the yuan sign exactly as given.
        tvSubTotal.setText("￥" + bean.goodsprice);
        tvFreightPrice.setText("￥" + bean.dispatchprice);
        updateTotalPrice(bean.realprice);
        // The coupon row shows when the member has coupons these goods can use.
        ShopApi.getGpsMallCoupon(bean.goodsprice, new BaseJsonCallback<List<CouponsBean>>(context) {
            @Override
            public void onSuccess(List<CouponsBean> result, int id) {
                coupons = result;
                // An empty or null list leaves the row as the layout defines it.
                if (result != null && result.size() > 0) {
                    rlCouponLayout.setVisibility(View.VISIBLE);
                    // onUpdate replaces this count once a coupon has been picked.
                    tvCouponCount.setText(String.valueOf(result.size()));
                }
            }
        });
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
    protected void setListeners(RecyclerView recyclerView, BaseQuickAdapter<GlobalOrderConfirmBean.GoodsBean, BaseViewHolder> adapter) {
        super.setListeners(recyclerView, adapter);
        couponDialog = new OrderCouponDialog(context);
        // Paired with the unregister in onDestroy; EventBus throws if the same instance registers
        // twice, so this setup must run only once per instance.
        EventBus.getDefault().register(this);
        // Prefills the last global address cached under "pre_address_global"; with no cached
        // entry, the fields stay blank until one is picked.
        fillAddress((AddressBean.DataBean) CacheDiskStaticUtils.getSerializable("pre_address_global"));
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
    public BaseQuickAdapter<GlobalOrderConfirmBean.GoodsBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<GlobalOrderConfirmBean.GoodsBean, BaseViewHolder>(R.layout.layout_order_goods_list) {
            @Override
            protected void convert(BaseViewHolder helper, GlobalOrderConfirmBean.GoodsBean item) {
                GlideLoader.loadImage(mContext, item.mainImages, (ImageView) helper.getView(R.id.iv_thumb));
                // setGone with false hides the option-name line on every goods row.
                helper.setText(R.id.tv_title, item.skuName)
                        .setText(R.id.tv_price, "￥" + item.price)
                        .setText(R.id.tv_total, "×" + item.total)
                        .setGone(R.id.tv_option_name, false);
            }
        };
    }

    @OnClick(R.id.cl_address)
    public void selectAddress() {
        GlobalAddressActivity.start(context, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts an address only for request code 2005 with RESULT_OK and a non-null intent; any
        // other result keeps the current address.
        if (resultCode == Activity.RESULT_OK && requestCode == 2005 && null != data) {
            fillAddress((AddressBean.DataBean) data.getSerializableExtra("selectAddress"));
        }
    }

    private void fillAddress(AddressBean.DataBean address) {
        // A null address, whether from an empty cache or a missing extra, changes nothing, so the
        // previous choice stays.
        if (address != null) {
            addressId = address.id;
            tv_name.setText(address.realname);
            tv_phone.setText(address.mobile);
            tv_address_detail.setText(address.getDetaileAddress());
        }
    }

    @OnClick(R.id.rl_coupon_layout)
    public void selectCoupon(View view) {
        if (coupons == null) return;
        couponDialog.setCoupons(coupons);
        couponDialog.show();
    }

    /**
     * The coupon picked in the dialog: its name shows in the row and its saving comes off the total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(OrderInfoEvent event) {
        // The event's fields are reused for the coupon: orderNo carries its label, count its type
        // and orderId its id.
        tvCouponCount.setText(event.orderNo);
        confirmBean.setCouponType(event.count);
        confirmBean.setCouponId(event.orderId);
        // The new total comes from confirmBean.deductCouponPrice2 with the event's type, deduct
        // and discount values; the text shown on screen is never read back.
        updateTotalPrice(confirmBean.deductCouponPrice2(event.count, event.deduct, event.discount));
    }

    @OnClick(R.id.tv_place_order)
    public void placeOrder() {
        if (confirmBean == null) return;
        // fromcart is sent in its string form, and couponId is the value onUpdate last set, or the
        // bean's own value if no coupon was picked.
        ShopApi.submitGpsMallOrder(addressId, String.valueOf(confirmBean.fromcart), confirmBean.couponId, confirmBean.getAllGoods(),
                new LoadingCallback<OrderBean>(context) {
                    @Override
                    public void onSuccess(OrderBean orderBean, int id) {
                        if (orderBean != null) {
                            // The created order goes to the cashier and this screen closes, so
                            // going back from payment does not return to an already submitted
                            // confirmation.
                            GlobalCheckoutActivity.start(context, orderBean);
                            finish();
                        }
                    }
                });
    }

    private void updateTotalPrice(String price) {
        tvTotalPrice.setText("￥" + price);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus keeps the finished activity and goes on delivering coupon events
        // to it.
        EventBus.getDefault().unregister(this);
    }
}
