/*
 * Lets the member either create a new red packet from the amount, count and message fields or pick
 * an already-paid, unused one from a list, and returns the chosen packet to the caller through
 * finishWith. Creating runs send(), then PaymentDialog, whose callbacks map Alipay to payType 1,
 * WeChat to 2 and balance to 3, then createBonus, which posts the fields through ShopApi. Only the
 * balance path and a list pick return a result. The other two paths hand the server's order to the
 * payment SDK and leave this screen open.
 */
package com.elvezo.fighting_social_benefits.ui.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.adapter.RedEnvelopeAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.ui.bean.RedEnvelopeBean;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.utils.alipay.AliPayManager;
import com.elvezo.fighting_social_benefits.utils.alipay.WxPay;
import com.elvezo.fighting_social_benefits.utils.dialog.PaymentDialog;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发红包：填总金额、个数和祝福语，选支付方式付款；也可选一个已付款未使用的红包。
 * 结果（RESULT_OK）带 red（红包 id）、price、num、msg。
 */
public class RedEnvelopeActivity extends BaseTopBarActivity implements PaymentDialog.PaymentListener {

    @BindView(R.id.et_price)
    AppCompatEditText etPrice;
    @BindView(R.id.et_num)
    AppCompatEditText etNum;
    @BindView(R.id.et_msg)
    AppCompatEditText etMsg;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The adapter is created in initView and reused by loadEnvelopes and the row click.
     */
    private RedEnvelopeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_envelope;
    }

    @Override
    public void initView(View rootView) {
        topBar.a("发红包");
        topBar.c().setOnClickListener(v -> finish());
        adapter = new RedEnvelopeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A row tap returns that packet at once, with no payment step.
        adapter.setOnItemClickListener((a, view, position) -> {
            RedEnvelopeBean bean = adapter.getItem(position);
            finishWith(bean.getId(), bean.getBonus_money(), bean.getAmount(), bean.getDescription());
        });
        // The list loads once, when the view is set up.
        loadEnvelopes();
    }

    /** The member's paid red packets that no post uses yet. */
    private void loadEnvelopes() {
        ShopApi.getBonusList(new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                // An empty result leaves the adapter's current rows as they are.
                String result = CommonUtilsKt.getResult(response);
                if (!TextUtils.isEmpty(result)) {
                    List<RedEnvelopeBean> list = GsonUtils.fromJson(result, new TypeToken<List<RedEnvelopeBean>>() {
                    });
                    adapter.setNewData(list);
                }
            }
        });
    }

    /** Picks the way to pay among those the config allows. */
    @OnClick(R.id.btn_send)
    public void send() {
        PaymentDialog dialog = new PaymentDialog();
        Bundle args = new Bundle();
        // The allowed pay types come from ConfigKeys.bonusPayTypeKey and are passed to the dialog
        // under "type".
        args.putStringArrayList("type", ConfigKeys.bonusPayTypeKey);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "payment");
    }

    @Override
    public void onAliPay() {
        createBonus(1);
    }

    @Override
    public void onWechatPay() {
        createBonus(2);
    }

    @Override
    public void onBalancePay() {
        createBonus(3);
    }

    /**
     * Balance pays at once and the packet is handed back; Alipay and WeChat hand the order to
     * their app, and a packet paid there shows in the list.
     */
    private void createBonus(int payType) {
        // The fields are sent as trimmed strings with no local check. A bad amount or count comes
        // back as a nonzero status, and its message is shown as a toast.
        String price = etPrice.getText().toString().trim();
        String num = etNum.getText().toString().trim();
        String msg = etMsg.getText().toString().trim();
        ShopApi.createBonus(price, payType, num, msg, new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    // On a nonzero status the message is toasted and the screen stays open for
                    // another try.
                    if (json.getInt("status") != 0) {
                        ToastUtils.showShort(json.getString("message"));
                        return;
                    }
                    JSONObject result = json.getJSONObject("result");
                    // For example, a balance payment answers with the created packet, and its id,
                    // bonus_money, amount and description go back to the caller right away.
                    if (payType == 3) {
                        finishWith(result.getString("id"), result.getString("bonus_money"), result.getString("amount"), result.getString("description"));
                    } else if (payType == 1) {
                        new AliPayManager(RedEnvelopeActivity.this).startPay(result.getString("alipay"));
                    } else {
                        new WxPay(RedEnvelopeActivity.this).pay(result.getJSONObject("wxpay").toString());
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed, so the user sees no message.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every extra is a String. "price" carries bonus_money and "num" carries amount, both for a
     * created packet and for a picked one.
     */
    private void finishWith(String id, String price, String num, String msg) {
        Intent data = new Intent();
        data.putExtra("red", id);
        data.putExtra("price", price);
        data.putExtra("num", num);
        data.putExtra("msg", msg);
        // The result is set before finish so the caller receives RESULT_OK with this data.
        setResult(RESULT_OK, data);
        finish();
    }
}
