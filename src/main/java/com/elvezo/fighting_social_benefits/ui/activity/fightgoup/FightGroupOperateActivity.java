/*
 * Shows a confirmation screen for starting a group-buy. initView reads the buy type, order type
 * and a serialized FightGoodDetailBean from the intent, then fills the product header and an
 * invitation line from that bean. Confirming with yes passes the order type and bean on to
 * OrderConfirmActivity; no closes the screen.
 */
package com.elvezo.fighting_social_benefits.ui.activity.fightgoup;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.order.OrderConfirmActivity;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.ui.bean.FightGoodDetailBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class FightGroupOperateActivity extends BaseTopBarActivity {
    @BindView(R.id.img)
    QMUIRadiusImageView img;
    @BindView(R.id.name)
    AppCompatTextView name;

    @BindView(R.id.price)
    AppCompatTextView price;

    @BindView(R.id.old_price)
    AppCompatTextView old_price;

    @BindView(R.id.tv_num)
    AppCompatTextView tv_num;

    @BindView(R.id.tv_title)
    AppCompatTextView tv_title;

    /**
     * orderType is forwarded unchanged to the confirm screen.
     */
    private int orderType;
    private int buyType;
    /**
     * Comes from the launching intent and is passed on as-is; every view in initView reads from
     * it.
     */
    private FightGoodDetailBean goodDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fight_group_operate;
    }

    @Override
    public void initView(View view) {
        topBar.a("拼团操作");
        topBar.c().setOnClickListener(this::onBackClick);
        // The caller must supply extras with "buy_type", "type" and "order_detail"; goodDetail is
        // dereferenced right below.
        buyType = getIntent().getExtras().getInt("buy_type");
        orderType = getIntent().getExtras().getInt("type");
        goodDetail = (FightGoodDetailBean) getIntent().getExtras().getSerializable("order_detail");

        Glide.with(this).load(goodDetail.getThumb())
                .apply(new RequestOptions().placeholder(R.mipmap.img_loading))
                .into(img);
        String s = "<font color='#e90909'>【" + goodDetail.getCat_name() + "】</font>" + "<font color='#333333'>" + goodDetail.getTitle();
        name.setText(Html.fromHtml(s));
        price.setText(goodDetail.getGroupsprice());
        // For example groupnum "5" reads as invite 5 people to join, with automatic refund if too
        // few join, and the count shown in red.
        String t = "<font color='#333333'>支付开团并邀请</font><font color='#e90909'>" + goodDetail.getGroupnum() + "</font><font color='#333333'>人参团，人数不足自动退款";
        tv_title.setText(Html.fromHtml(t));
        old_price.setText("市场价:\uffe5" + goodDetail.getPrice());
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_num.setText("已有" + goodDetail.getTeamnum() + "人参团");
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Always sends buy_type 1 regardless of the buyType read in initView; the keys must match what
     * OrderConfirmActivity reads.
     */
    @OnClick(R.id.tv_yes)
    public void yes() {
        Intent intent = new Intent(this, OrderConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("buy_type", 1);
        bundle.putInt("type", orderType);
        bundle.putSerializable("order_detail", goodDetail);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Behaves the same as the top bar's back button.
     */
    @OnClick(R.id.tv_no)
    public void no() {
        onBackPressed();
    }
}
