/*
 * Shows the withdrawable balance and lets the user ask to withdraw it through one of three
 * channels, with a live preview of the deducted amount and the net payout. initView reads the
 * minimum amount, the balance and the allowed channels from ConfigKeys, wires the amount watcher
 * and starts loading the bank list. The three radio handlers set withdrawType and show the account
 * inputs that channel needs. pay() validates through checkInput, may first route through
 * bindWechat, and then sends everything to ShopApi.applyBalanceWithdrawal. bankList and bankNames
 * are filled by loadBankList and read by the bank picker in banklist.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.MessageTextEvent;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.ui.bean.BankBean;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebExplorerActivity;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.utils.ResultUtils;
import com.elvezo.fighting_social_benefits.utils.ShareHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseTopBarActivity {

    @BindView(R.id.cb_set_weixin)
    RadioButton cb_set_weixin;
    @BindView(R.id.cb_set_ali)
    RadioButton cb_set_ali;
    @BindView(R.id.cb_set_bank)
    RadioButton cb_set_bank;
    @BindView(R.id.total_price)
    AppCompatTextView total_price;
    @BindView(R.id.type_name)
    AppCompatTextView tv_type_name;
    @BindView(R.id.bank_nickname)
    AppCompatEditText bank_nickname;
    @BindView(R.id.et_account_ali2)
    AppCompatEditText et_account_ali2;
    @BindView(R.id.et_account_ali)
    AppCompatEditText et_account_ali;
    @BindView(R.id.choose_bank)
    LinearLayout choose_bank;
    /**
     * Rebuilt on every tap of choose_bank in banklist; it is kept only so the picker can be filled
     * and shown after it is built.
     */
    private OptionsPickerView optionsPicker;
    @BindView(R.id.et_price)
    AppCompatEditText et_price;
    @BindView(R.id.tv_txt2)
    AppCompatTextView tv_txt2;
    @BindView(R.id.bank_name)
    AppCompatTextView bank_name;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.people_layout)
    LinearLayout people_layout;
    @BindView(R.id.et_card)
    AppCompatEditText et_card;
    @BindView(R.id.actual_arrival)
    AppCompatTextView actual_arrival;
    @BindView(R.id.red_envelope)
    AppCompatTextView red_envelope;
    @BindView(R.id.pay_type)
    LinearLayout pay_type;
    @BindView(R.id.title_tag)
    AppCompatTextView title_tag;
    @BindView(R.id.weixin_layout)
    ConstraintLayout weixin_layout;
    @BindView(R.id.zhifubao_layout)
    ConstraintLayout zhifubao_layout;
    @BindView(R.id.bank_layout)
    ConstraintLayout bank_layout;
    @BindView(R.id.weixin_line)
    View weixin_line;
    @BindView(R.id.zhifubao_line)
    View zhifubao_line;
    @BindView(R.id.bank_line)
    View bank_line;

    /**
     * Parallel lists: index i of bankNames holds the name of bankList.get(i), so the index the
     * picker returns can be looked up in bankList. Both stay empty until loadBankList succeeds.
     */
    private List<BankBean> bankList = new ArrayList<>();
    private List<String> bankNames = new ArrayList<>();

    /**
     * Channel sent to applyBalanceWithdrawal and tested by checkInput and pay. The default 0
     * matches the weixin option, so a user who never touches the radio buttons submits on that
     * channel.
     */
    private int withdrawType = 0;//0微信 2支付宝 3银行卡

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView(View view) {
        topBar.a("余额提现");
        // The minimum shown here is the same ConfigKeys.todayWithdraw value that checkInput
        // compares the entered amount against.
        tv_txt2.setText(Html.fromHtml("<font color='#333333'>最低提现余额:</font>" +
                "<font color='#E3294D'>" + ConfigKeys.todayWithdraw));
        total_price.setText(ConfigKeys.withdrawableBalance);
        actual_arrival.setText("0.00");
        red_envelope.setText("0.00");
        // With no channel keys configured, the whole pay_type selector is hidden and title_tag is
        // shown instead; withdrawType then stays at 0.
        if (TextUtils.isEmpty(ConfigKeys.withdrawTypeKey) || ConfigKeys.withdrawTypeKey.equals("")) {
            pay_type.setVisibility(View.GONE);
            title_tag.setVisibility(View.VISIBLE);
        } else {
            pay_type.setVisibility(View.VISIBLE);
            title_tag.setVisibility(View.GONE);
            // A channel row is shown when its digit appears anywhere in withdrawTypeKey: "1" for
            // the weixin row, "2" for ali and "3" for bank, so a key such as "13" shows the weixin
            // and bank rows only. The weixin row is keyed by "1" while its withdrawType is 0.
            if (ConfigKeys.withdrawTypeKey.contains("1")) {
                weixin_layout.setVisibility(View.VISIBLE);
                weixin_line.setVisibility(View.VISIBLE);
            } else {
                weixin_layout.setVisibility(View.GONE);
                weixin_line.setVisibility(View.GONE);
            }
            if (ConfigKeys.withdrawTypeKey.contains("2")) {
                zhifubao_layout.setVisibility(View.VISIBLE);
                zhifubao_line.setVisibility(View.VISIBLE);
            } else {
                zhifubao_layout.setVisibility(View.GONE);
                zhifubao_line.setVisibility(View.GONE);
            }
            if (ConfigKeys.withdrawTypeKey.contains("3")) {
                bank_layout.setVisibility(View.VISIBLE);
                bank_line.setVisibility(View.VISIBLE);
            } else {
                bank_layout.setVisibility(View.GONE);
                bank_line.setVisibility(View.GONE);
            }
        }
        // A click on the view returned by topBar.c() goes to onBackClick.
        topBar.c().setOnClickListener(this::onBackClick);
        // The right-hand button opens the withdrawal history in WithdrawListActivity.
        topBar.a(R.mipmap.icon_right_more, R.id.qmui_topbar_item_right_btn).setOnClickListener(this::openWithdrawList);
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the preview after every edit, including the setText from
                // all_withdraw. An empty field or a lone "." cannot be parsed, so both labels
                // reset to 0.00 instead.
                if (!TextUtils.isEmpty(s.toString()) && !s.toString().equals(".")) {
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                    //按比例扣除，不足最低扣除额时按最低额扣除
                    double redPrice = Double.parseDouble(s.toString()) * (Double.parseDouble(ConfigKeys.monthIncome) / 100);
                    if (redPrice < Double.parseDouble(ConfigKeys.settledIncome)) {
                        if ((Double.parseDouble(s.toString()) - Double.parseDouble(ConfigKeys.settledIncome)) > 0) {
                            actual_arrival.setText(decimalFormat.format((Double.parseDouble(s.toString()) - Double.parseDouble(ConfigKeys.settledIncome))));
                        } else {
                            actual_arrival.setText("0.00");
                        }
                        red_envelope.setText(decimalFormat.format(Double.parseDouble(ConfigKeys.settledIncome)));
                    } else {
                        actual_arrival.setText(decimalFormat.format(Double.parseDouble(s.toString()) - redPrice));
                        red_envelope.setText(decimalFormat.format(redPrice));
                    }
                } else {
                    actual_arrival.setText("0.00");
                    red_envelope.setText("0.00");
                }
            }
        });
        // Fetched once per screen so the bank picker can have names before the user opens it.
        loadBankList();
    }

    /**
     * Delegates to onBackPressed, whereas WithdrawListActivity calls finish directly.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 提现记录
     */
    private void openWithdrawList(View view) {
        startActivity(new Intent(this, WithdrawListActivity.class));
    }


    private void loadBankList() {
        ShopApi.getBankCards(new NetErrorCallback() {
            @Override
            public void onSuccess(String response, int id) {
                // bankList is replaced by the parsed list and each bank's name is appended to
                // bankNames in the same order. An empty result leaves both lists untouched.
                String jsonData = ResultUtils.getResult(response);
                if (!TextUtils.isEmpty(jsonData)) {
                    bankList = GsonUtils.fromJson(jsonData, new TypeToken<List<BankBean>>() {
                    });
                    for (int i = 0; i < bankList.size(); i++) {
                        bankNames.add(bankList.get(i).getBankname());
                    }
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, each showing a toast. They test that the
     * amount is present and parseable, then that it is not below ConfigKeys.todayWithdraw. For any
     * channel other than 0 they then test the account name, both account entries and their
     * equality, and for channel 3 that a bank is chosen. Channel 0 needs only the amount, because
     * pay checks the WeChat binding for it instead.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(et_price.getText()) || et_price.getText().toString().equals(".")) {
            ToastUtils.showShort("请填写需要提现的金额");
            return false;
        }
        // Compared as floats; for example "9.5" against a minimum of "10" fails and the toast
        // repeats the minimum.
        if (Float.valueOf(et_price.getText().toString()) < Float.valueOf(ConfigKeys.todayWithdraw)) {
            ToastUtils.showShort("最低提现余额:" + ConfigKeys.todayWithdraw);
            return false;
        }
        if (withdrawType != 0) {
            if (TextUtils.isEmpty(bank_nickname.getText())) {
                ToastUtils.showShort("请填写账户名");
                return false;
            }
            if (TextUtils.isEmpty(et_account_ali.getText())) {
                ToastUtils.showShort("请填写卡号");
                return false;
            }
            if (TextUtils.isEmpty(et_account_ali2.getText())) {
                ToastUtils.showShort("请填写卡号");
                return false;
            }
            if (!et_account_ali.getText().toString().equals(et_account_ali2.getText().toString())) {
                ToastUtils.showShort("两次卡号填写不一致");
                return false;
            }
            if (withdrawType == 3 && TextUtils.isEmpty(bank_name.getText())) {
                ToastUtils.showShort("请选择银行卡");
                return false;
            }
        }
        return true;
    }

    /**
     * 提现
     */
    @OnClick(R.id.withdraw)
    public void pay() {
        if (checkInput()) {
            // When channel 0 is chosen but no WeChat user id is stored, nothing is sent. The user
            // is asked to bind and must tap withdraw again afterwards.
            if (withdrawType == 0 && TextUtils.isEmpty(ConfigKeys.userIdValue)) {
                bindWechat();
                return;
            }
            // The two account entries go in twice, once after et_card and again after the bank
            // name. For channels 2 and 3, checkInput has already made them equal.
            ShopApi.applyBalanceWithdrawal(withdrawType, et_price.getText().toString(),
                    bank_nickname.getText().toString(),
                    et_card.getText().toString(),
                    et_account_ali.getText().toString(),
                    et_account_ali2.getText().toString(),
                    bank_name.getText().toString(),
                    et_account_ali.getText().toString(),
                    et_account_ali2.getText().toString(),
                    new NetErrorCallback() {
                        @Override
                        public void onSuccess(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.getInt("status");
                                // Status 1002 counts as success: a MessageTextEvent("true") is
                                // posted on EventBus for subscribers, this screen closes and
                                // MyAccountActivity opens. Status 1003 on the bank channel opens
                                // the url under result in the in-app web view. Any other status,
                                // including 1003 on other channels, only shows the server message.
                                if (status == 1002) {
                                    //提现成功
                                    EventBus.getDefault().post(new MessageTextEvent("true"));
                                    finish();
                                    MyAccountActivity.start(WithdrawActivity.this);
                                    ToastUtils.showShort(jsonObject.getString("message"));
                                } else if (status == 1003 && withdrawType == 3) {
                                    //银行卡提现跳转网页
                                    String url = jsonObject.getJSONObject("result").getString("url");
                                    X5WebExplorerActivity.start(WithdrawActivity.this, url);
                                } else {
                                    ToastUtils.showShort(jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                // A response that is not JSON, or lacks one of these fields, is
                                // only logged, so the user gets no feedback.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 绑定微信
     */
    public void bindWechat() {
        new AlertView("提示", "请先绑定微信？", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Only positions other than -1 continue; the others array holds just the one
                // confirm entry.
                if (position != -1) {
                    ShareHelper.getInstance(WithdrawActivity.this).showAuthorizing(WithdrawActivity.this).SSOWechatLogin(new ShareHelper.AuthCallback() {
                        @Override
                        public void onAuthComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtils.showShort("授权成功正在绑定....");
                            PlatformDb platformDb = platform.getDb();
                            ConfigKeys.userIdValue = platformDb.getUserId();
                            ShopApi.bindWechat(1, platformDb.getUserId(), platformDb.get("unionid"), new BaseJsonCallback<String>(WithdrawActivity.this) {
                                @Override
                                public void onSuccess(String data, int id) {
                                    // A null result keeps the id already stored above and shows no
                                    // success toast.
                                    if (data == null) {
                                        return;
                                    }
                                    ConfigKeys.userIdValue = platformDb.getUserId();
                                    ToastUtils.showShort("绑定成功");
                                }
                            });
                        }
                    });
                }
            }
        }).e();
    }

    /**
     * 全额提现
     */
    @OnClick(R.id.all_withdraw)
    public void all_withdraw() {
        // Copies the displayed balance into the amount field, which fires the TextWatcher and
        // refreshes the preview.
        et_price.setText(total_price.getText());
    }

    @OnClick(R.id.cb_set_weixin)
    public void weixin() {
        // Acts only when the button ends up checked. It then hides the account inputs in ll_detail
        // and unchecks the other two buttons, so only one channel stays selected.
        if (cb_set_weixin.isChecked()) {
            withdrawType = 0;
            ll_detail.setVisibility(View.GONE);
            cb_set_ali.setChecked(false);
            cb_set_bank.setChecked(false);
        }
    }

    @OnClick(R.id.cb_set_ali)
    public void ali() {
        // The channel is set on every click, but the views change only when the button is checked.
        // The holder block and the bank chooser are hidden because channel 2 needs just the
        // account and its repeat.
        withdrawType = 2;
        if (cb_set_ali.isChecked()) {
            ll_detail.setVisibility(View.VISIBLE);
            people_layout.setVisibility(View.GONE);
            tv_type_name.setText("支付宝账户");
            et_account_ali.setHint("请输入支付宝账户");
            choose_bank.setVisibility(View.GONE);
            cb_set_weixin.setChecked(false);
            cb_set_bank.setChecked(false);
        }
    }

    @OnClick(R.id.cb_set_bank)
    public void bank() {
        // Same pattern as ali(), but it also shows people_layout and choose_bank, because
        // checkInput requires a bank name for channel 3.
        withdrawType = 3;
        if (cb_set_bank.isChecked()) {
            ll_detail.setVisibility(View.VISIBLE);
            people_layout.setVisibility(View.VISIBLE);
            tv_type_name.setText("银行卡账户");
            et_account_ali.setHint("请输入银行卡账户");
            choose_bank.setVisibility(View.VISIBLE);
            cb_set_weixin.setChecked(false);
            cb_set_ali.setChecked(false);
        }
    }

    /**
     * 银行卡列表
     */
    @OnClick(R.id.choose_bank)
    public void banklist() {
        optionsPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                bank_name.setText(bankList.get(option1).getBankname());
            }
        }).a("选择银行").a();
        optionsPicker.a(bankNames);
        optionsPicker.e();
    }
}
