/*
 * Confirms a group-buy order. initView reads the goods, order type, team id and buy type from the
 * intent, shows the goods at the price for that buy type, and fills the address from a disk cache.
 * onActivityResult can replace that address with a picked one. confirm sends the goods id, type,
 * team id and current addressId to ShopApi.confirmGroupOrder. When an order comes back, it opens
 * the cashier and closes this screen.
 */
package com.elvezo.fighting_social_benefits.ui.activity.order;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.activity.center.AddressActivity;
import com.elvezo.fighting_social_benefits.ui.activity.pay.CheckoutCounterActivity;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.ui.bean.AddressBean;
import com.elvezo.fighting_social_benefits.ui.bean.FightGoodDetailBean;
import com.elvezo.fighting_social_benefits.ui.bean.OrderBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * 拼团确认订单: the group-buy goods at the price of the way it is bought (buy_type 0 alone: single price, 1 group:
 * group price), the delivery address (the cached default, or one picked), then groups.orders.confirmorder places
 * the order (type, and the team joined, if any) and the cashier pays it.
 */
public class OrderConfirmActivity extends BaseTopBarActivity {
    @BindView(R.id.tv_name)
    AppCompatTextView tv_name;
    @BindView(R.id.tv_phone)
    AppCompatTextView tv_phone;
    @BindView(R.id.tv_address_detail)
    AppCompatTextView tv_address_detail;
    @BindView(R.id.img)
    QMUIRadiusImageView img;
    @BindView(R.id.name)
    AppCompatTextView name;
    @BindView(R.id.unit)
    AppCompatTextView tv_unit;
    @BindView(R.id.price)
    AppCompatTextView price;
    @BindView(R.id.old_price)
    AppCompatTextView old_price;
    @BindView(R.id.tv_stock)
    AppCompatTextView tv_stock;
    @BindView(R.id.et_comment_content)
    AppCompatEditText et_comment_content;
    @BindView(R.id.total_price)
    AppCompatTextView total_price;
    @BindView(R.id.tv_toll)
    AppCompatTextView tv_toll;
    @BindView(R.id.tv_price_bottom)
    AppCompatTextView tv_price_bottom;

    /**
     * Set once in initView from the order_detail extra. confirm reads its id when the order is
     * placed.
     */
    private FightGoodDetailBean goodDetail;
    private int orderType;
    private String teamId;
    /**
     * Id of the address on screen. It stays null when neither the cache nor a pick has supplied
     * one, and confirm sends it as it is.
     */
    private String addressId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void initView(View view) {
        topBar.a("确认订单");
        topBar.c().setOnClickListener(v -> onBackPressed());
        goodDetail = (FightGoodDetailBean) getIntent().getSerializableExtra("order_detail");
        orderType = getIntent().getIntExtra("type", 0);
        // A missing team_id extra gives null, which confirm passes on unchanged.
        teamId = getIntent().getStringExtra("team_id");
        // A buy_type of 0, or a missing one, picks the single price; any other value, not only 1,
        // picks the group price. The chosen price string is shown unchanged in three places.
        String goodsPrice = getIntent().getIntExtra("buy_type", 0) == 0 ? goodDetail.getSingleprice() : goodDetail.getGroupsprice();

        Glide.with(this).load(goodDetail.getThumb()).apply(new RequestOptions().placeholder(R.mipmap.img_loading)).into(img);
        name.setText(goodDetail.getTitle());
        tv_unit.setText(goodDetail.getCat_name());
        price.setText("￥" + goodsPrice);
        old_price.setText("￥" + goodDetail.getPrice());
        // setFlags replaces all paint flags with strike-through plus anti-alias, so the market
        // price is drawn crossed out.
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_stock.setText("库存" + goodDetail.getStock());
        total_price.setText("￥" + goodsPrice);
        // Shipping is always shown as free, and both totals equal the goods price; no quantity or
        // fee is added to them.
        tv_toll.setText("包邮");
        tv_price_bottom.setText("￥" + goodsPrice);
        // If the pre_address cache entry gives no address, fillAddress leaves the address rows as
        // laid out and addressId stays null.
        fillAddress((AddressBean.DataBean) CacheDiskStaticUtils.getSerializable("pre_address"));
    }

    private void fillAddress(AddressBean.DataBean address) {
        // A null address changes nothing, so whatever address and id were shown before stay in
        // place.
        if (address != null) {
            addressId = address.id;
            tv_name.setText(address.realname);
            tv_phone.setText(address.mobile);
            tv_address_detail.setText(address.getDetaileAddress());
        }
    }

    public void cl_address() {
        AddressActivity.start(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 2005 and non-null data replaces the address. A
        // cancelled pick keeps the current one.
        if (resultCode == Activity.RESULT_OK && requestCode == 2005 && data != null) {
            fillAddress((AddressBean.DataBean) data.getSerializableExtra("selectAddress"));
        }
    }

    /** Places the order; the cashier then pays it. */
    public void confirm() {
        ShopApi.confirmGroupOrder(goodDetail.getId(), orderType, teamId, "", addressId, new LoadingCallback<OrderBean>(this) {
            @Override
            public void onSuccess(OrderBean order, int id) {
                // finish runs only when an order object comes back, so a null result leaves the
                // user on this screen.
                if (order != null) {
                    CheckoutCounterActivity.start(OrderConfirmActivity.this, order);
                    finish();
                }
            }
        });
    }
}
