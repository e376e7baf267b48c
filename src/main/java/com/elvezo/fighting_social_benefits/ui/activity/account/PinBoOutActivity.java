/*
 * Shows a paged list of records fetched with log type 2 and lets the user send an entered amount
 * to a phone number. BaseListActivity drives the list: loadData requests page pageIndex and hands
 * the JSON to loadCachedData, while createAdapter renders each RecordBean. A transfer runs
 * transfer_out, then checkInput, then ShopApi.sendGoldTicket, and the returned status decides
 * between closing to MyAccountActivity and showing the server message. The displayed balance
 * starts as ConfigKeys.videoIncome and is only lowered locally after a successful transfer.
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

public class PinBoOutActivity extends BaseListActivity<RecordBean> {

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

    @BindView(R.id.top_bar)
    QMUITopBar mTopBar;



    @Override
    public int getLayoutId() {
        return R.layout.activity_social_coupon_out;
    }

    @Override
    public void initLayout() {
        mTopBar.a("拼搏币转赠");
        title.setText("当前拼搏币数量");
        // Clicks on the view returned by c() leave the screen through goToLogin, which just calls
        // onBackPressed.
        mTopBar.c().setOnClickListener(v -> goToLogin(v));

        // Later arithmetic parses this text as a float, so the shared value must hold a plain
        // number.
        total_price.setText(ConfigKeys.videoIncome);
    }

    private void goToLogin(View view) {
        onBackPressed();
    }

    @Override
    public void loadData() {
        // The 2 selects which record log to load, and pageIndex, kept by BaseListActivity, selects
        // the page; the TypeToken lets Gson keep the List<RecordBean> element type.
        ShopApi.getPbbLog(2, pageIndex, new NetErrorCallback() {
            @Override
            public void onSuccess(String s, int i) {
                loadCachedData(s, new TypeToken<List<RecordBean>>() {});
            }
        });
    }

    @OnClick(R.id.all_withdraw)
    public void all_withdraw(){
        et_price.setText(total_price.getText());
    }

    @Override
    public BaseQuickAdapter<RecordBean, BaseViewHolder> createAdapter() {
        adapter = new BaseQuickAdapter<RecordBean,BaseViewHolder>(R.layout.item_withdrawals_record){
            @Override
            protected void convert(BaseViewHolder helper, RecordBean item) {
                bindItem(helper,item);
            }

            protected void bindItem(BaseViewHolder holder,RecordBean bean){
                // Appending "000" to addtime before formatting scales it by 1000, e.g. "1234"
                // becomes "1234000".
                holder.setText(R.id.type,bean.getTitle()).setText(R.id.time, DateFormatUtils.formatMonthDayTime(bean.getAddtime() +"000"));
                AppCompatTextView payView=holder.getView(R.id.price);
                // Amounts containing a minus sign are shown unchanged in color_E9022D; others get
                // a leading plus in price_green, so "-5" stays "-5" and "5" becomes "+5".
                if (bean.getNum().contains("-")){
                    payView.setText(bean.getNum());
                    payView.setTextColor(getResources().getColor(R.color.color_E9022D));
                } else {
                    payView.setText("+"+bean.getNum());
                    payView.setTextColor(getResources().getColor(R.color.price_green));
                }
            }
        };

        return adapter;
    }

    /**
     * Toasts and returns false at the first empty field, phone before amount; only emptiness is
     * checked.
     */
    private boolean checkInput(){
        if(TextUtils.isEmpty(et_phone.getText())){
            ToastUtils.showShort("请填写用户手机号");
            return false;
        }
        if(TextUtils.isEmpty(et_price.getText())){
            ToastUtils.showShort("请输入转出数额");
            return false;
        }
        return true;
    }

    @OnClick(R.id.transfer_out)
    public void transfer_out(){
        if(checkInput()){
            // The trailing 2 is passed as the transfer type to the shared sendGoldTicket call.
            ShopApi.sendGoldTicket(et_phone.getText().toString(), et_price.getText().toString(), 2, new NetErrorCallback() {
                @Override
                public void onSuccess(String s, int i) {
                    try {
                        JSONObject jsonObject=new JSONObject(s);
                        int status=jsonObject.getInt("status");
                        // Statuses 0 and 1001 count as success: MessageTextEvent("true") goes to
                        // EventBus subscribers, the local total drops by the amount ("10" minus
                        // "3" shows "7.0" from float concatenation), the list reloads, and
                        // MyAccountActivity replaces this screen.
                        if (status==0||status==1001){
                            EventBus.getDefault().post(new MessageTextEvent("true"));
                            total_price.setText((Float.valueOf(total_price.getText().toString())-Float.valueOf(et_price.getText().toString()))+"");
                            refreshList();
                            finish();
                            MyAccountActivity.start(PinBoOutActivity.this);
                        } else if (status==1002){
                            EventBus.getDefault().post(new MessageTextEvent("true"));
                            total_price.setText((Float.valueOf(total_price.getText().toString())-Float.valueOf(et_price.getText().toString()))+"");
                            refreshList();
                            finish();
                            MyAccountActivity.start(PinBoOutActivity.this);
                            ToastUtils.showShort(jsonObject.getString("message"));
                        } else {
                            ToastUtils.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
