/*
 * Shows the coupon transfer-out screen: the current balance taken from ConfigKeys.rewardIncome, a
 * paged history list, and a form for a phone number and an amount. BaseListActivity drives the
 * list by calling loadData with its pageIndex and createAdapter, and it is fed through
 * handleListResponse and refresh. The transfer button runs checkInput and then
 * ShopApi.sendGoldTicket. On an accepted status the screen posts a MessageTextEvent, lowers the
 * shown balance, closes itself and opens MyAccountActivity.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.MessageTextEvent;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseListActivity;
import com.elvezo.fighting_social_benefits.ui.bean.RecordBean;
import com.elvezo.fighting_social_benefits.utils.DateFormatUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  社惠券转赠  转出
 * */

public class SocialCouponOutActivity extends BaseListActivity<RecordBean> {

    @BindView(R.id.mTopBar)
    QMUITopBar mTopBar;
    @BindView(R.id.tv_txt2)
    AppCompatTextView tv_txt2;
    @BindView(R.id.et_phone)
    AppCompatEditText et_phone;
    @BindView(R.id.et_price)
    AppCompatEditText et_price;
    @BindView(R.id.total_price)
    AppCompatTextView total_price;
    @BindView(R.id.title)
    AppCompatTextView title;


    @Override
    public int getLayoutId() {
        return R.layout.activity_social_coupon_out;
    }

    @Override
    public void initLayout() {
        mTopBar.a("社惠券转赠");
        title.setText("当前社惠券数量");
        // A click on the view returned by c() goes to goToLogin, which only calls onBackPressed.
        mTopBar.c().setOnClickListener(v -> goToLogin(v));
        // The balance is the ConfigKeys.rewardIncome text read when the layout is set up;
        // transfer_out later edits this text locally instead of reloading it.
        total_price.setText(ConfigKeys.rewardIncome);
    }

    private void goToLogin(View view) {
        onBackPressed();
    }

    @Override
    public void loadData() {
        // Fetches the history page for pageIndex, passing 3 as the first argument where the
        // exchange screen passes 4.
        ShopApi.getPbbLog(3,pageIndex,new NetErrorCallback(){
            @Override
            public void onSuccess(String response, int id) {
                // The anonymous TypeToken subclass keeps the List<RecordBean> type at runtime, so
                // the response can be parsed into rows for the adapter.
                handleListResponse(response, new TypeToken<List<RecordBean>>(){});
            }
        });
    }

    @OnClick(R.id.all_withdraw)
    public void all_withdraw(){
        et_price.setText(total_price.getText());
    }

    @Override
    public BaseQuickAdapter<RecordBean, BaseViewHolder> createAdapter() {
        adapter = new BaseQuickAdapter<RecordBean, BaseViewHolder>(R.layout.item_withdrawals_record) {
            @Override
            protected void convert(BaseViewHolder helper, RecordBean item) {
                // Appending "000" to addtime scales it by 1000 as text, so 1600000000 becomes
                // 1600000000000 before formatMonthDayTime formats it.
                helper.setText(R.id.type,item.getTitle())
                        .setText(R.id.time, DateFormatUtils.formatMonthDayTime(item.getAddtime()+"000"));
                AppCompatTextView price = helper.getView(R.id.price);
                // A num containing a minus sign is shown as it is in color_E9022D; any other num
                // gets a plus prefix in price_green, so "-5" stays "-5" and "5" becomes "+5".
                if(item.getNum().contains("-")){
                    price.setText(item.getNum());
                    price.setTextColor(getResources().getColor(R.color.color_E9022D));
                }else {
                    price.setText("+"+item.getNum());
                    price.setTextColor(getResources().getColor(R.color.price_green));
                }
            }
        };
        return adapter;
    }

    /**
     * Only empty text is checked, and the phone is checked before the amount; the first empty
     * field gets a toast and no request is sent.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(et_phone.getText())) {
            ToastUtils.showShort("请填写用户手机号");
            return false;
        }else if (TextUtils.isEmpty(et_price.getText())) {
            ToastUtils.showShort("请输入转出数额");
            return false;
        }
        return true;
    }

    @OnClick(R.id.transfer_out)
    public void transfer_out() {
        if (!checkInput()) {
            return;
        }
        ShopApi.sendGoldTicket(et_phone.getText().toString(), et_price.getText().toString(), 3, new NetErrorCallback() {
            @Override
            public void onSuccess(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    // Statuses 0 and 1001 count as accepted. 1002 takes the same steps and also
                    // toasts the server message after MyAccountActivity starts. Any other status
                    // only toasts the message and leaves the screen open.
                    if (status == 0 || status == 1001) {
                        EventBus.getDefault().post(new MessageTextEvent("true"));
                        // Subtracts the typed amount from the shown balance as floats: "100" minus
                        // "30" gives 70.0, and concatenating it with "" sets the text "70.0".
                        total_price.setText(Float.valueOf(total_price.getText().toString())-Float.valueOf(et_price.getText().toString())+"");
                        refresh();
                        finish();
                        MyAccountActivity.start(SocialCouponOutActivity.this);
                    } else if (status == 1002) {

                        EventBus.getDefault().post(new MessageTextEvent("true"));
                        total_price.setText(Float.valueOf(total_price.getText().toString())-Float.valueOf(et_price.getText().toString())+"");
                        refresh();
                        finish();
                        MyAccountActivity.start(SocialCouponOutActivity.this);

                        ToastUtils.showShort(object.getString("message"));
                    } else {
                        ToastUtils.showShort(object.getString("message"));
                    }

                } catch (JSONException e) {
                    // A response that is not JSON or has no integer status is only printed here,
                    // with no toast and no change to the screen.
                    e.printStackTrace();
                }
            }
        });

    }
}
