/*
 * Shows a paged list of records fetched with log type 1 and lets the user withdraw an entered
 * amount through ShopApi.withdraw. As a BaseListActivity it supplies the layout, loadData for each
 * pageIndex and an adapter that renders RecordBean rows, while initLayout fills the title and the
 * balance from ConfigKeys.videoIncome. exchange checks only that the amount is non-empty, then
 * acts on the status: 0, 1001 and 1002 close the screen, open MyAccountActivity, post
 * MessageTextEvent("true") and lower the displayed balance, with 1002 also showing the server
 * message; any other status only shows it.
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

public class PinBoWithdrawActivity extends BaseListActivity<RecordBean> {

    @BindView(R.id.et_price)
    AppCompatEditText et_price;
    @BindView(R.id.top_bar)
    QMUITopBar mTopBar;
    @BindView(R.id.total_price)
    AppCompatTextView total_price;
    @BindView(R.id.title)
    AppCompatTextView title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_to_balance;
    }

    @Override
    public void initLayout() {
        mTopBar.a("拼搏币提现");
        title.setText("当前拼搏币数量");

        // The balance text must parse as a float for the later subtraction.
        total_price.setText(ConfigKeys.videoIncome);

        // Clicking the c() view finishes the activity through goToLogin.
        mTopBar.c().setOnClickListener(v -> goToLogin(v));
    }

    private void goToLogin(View view) {
        finish();
    }

    @Override
    public void loadData() {
        // Log type 1 and the current pageIndex select the records; the TypeToken keeps the
        // List<RecordBean> element type for Gson.
        ShopApi.getPbbLog(1, pageIndex, new NetErrorCallback() {
            @Override
            public void onSuccess(String s, int i) {
                loadCachedData(s, new TypeToken<List<RecordBean>>() {});
            }
        });
    }

    @Override
    public BaseQuickAdapter<RecordBean, BaseViewHolder> createAdapter() {
        adapter = new BaseQuickAdapter<RecordBean,BaseViewHolder>(R.layout.item_withdrawals_record){
            @Override
            protected void convert(BaseViewHolder helper, RecordBean item) {
                bindItem(helper,item);
            }

            protected void bindItem(BaseViewHolder holder,RecordBean bean){
                // Appending "000" scales addtime by 1000 before formatting, e.g. "1700" becomes
                // "1700000".
                holder.setText(R.id.type,bean.getTitle()).setText(R.id.time, DateFormatUtils.formatMonthDayTime(bean.getAddtime() +"000"));
                AppCompatTextView payView=holder.getView(R.id.price);
                // Negative amounts keep their minus and use color_E9022D; others get a leading
                // plus and price_green, so "3" shows "+3".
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

    @OnClick(R.id.all_withdraw)
    public void all_withdraw(){
        et_price.setText(total_price.getText());
    }
    /**
     * Toasts and blocks the request when the amount is empty; its content is not checked.
     */
    private boolean checkInput(){
        if(TextUtils.isEmpty(et_price.getText())){
            ToastUtils.showShort("请填写需要提现的金额");
            return false;
        }
        return true;
    }
    @OnClick(R.id.exchange)
    public void exchange(){
        if(checkInput()){
            ShopApi.withdraw(et_price.getText().toString(), new NetErrorCallback() {
                @Override
                public void onSuccess(String s, int i) {
                    try {
                        JSONObject jsonObject=new JSONObject(s);
                        int status=jsonObject.getInt("status");
                        // On success the activity finishes and MyAccountActivity starts before the
                        // total is reduced, e.g. "12.5" minus "2" shows "10.5".
                        if (status==0||status==1001){
                            finish();
                            MyAccountActivity.start(PinBoWithdrawActivity.this);
                            EventBus.getDefault().post(new MessageTextEvent("true"));
                            total_price.setText((Float.valueOf(total_price.getText().toString())-Float.valueOf(et_price.getText().toString()))+"");
                        } else if (status==1002){
                            finish();
                            MyAccountActivity.start(PinBoWithdrawActivity.this);
                            EventBus.getDefault().post(new MessageTextEvent("true"));
                            total_price.setText((Float.valueOf(total_price.getText().toString())-Float.valueOf(et_price.getText().toString()))+"");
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
