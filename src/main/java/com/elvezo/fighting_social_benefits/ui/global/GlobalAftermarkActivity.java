/*
 * Shows one order's after-sale request and lets the user cancel it, edit it, or submit the courier
 * and tracking number for a return. The order values come from the launching intent.
 * loadRefundDetail fetches the request for that order, fills the text views and passes the
 * response to updateStatusUi, which shows the buttons and shipping fields that match refundstatus.
 * The activity registers with EventBus in initContentView and unregisters in onDestroy, and any
 * OrderManageEvent received in between reloads the detail. Cancelling posts such an event and
 * finishes, and submitting the shipment finishes once the server replies.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.OrderManageEvent;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.elvezo.fighting_social_benefits.ui.bean.AftermarkBean;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GlobalAftermarkActivity extends BaseTitleActivity {

    @BindView(R.id.ll_aftermark_layout)
    LinearLayout aftermarkLayout;
    @BindView(R.id.tv_aftermark_content)
    TextView tvAftermarkContent;

    @BindView(R.id.tv_aftermark_mode)
    TextView tvAftermarkMode;
    @BindView(R.id.tv_aftermark_reason)
    TextView tvAftermarkRreason;
    @BindView(R.id.tv_aftermark_reply)
    TextView tvAftermarkReply;

    @BindView(R.id.qrb_cancel_after)
    QMUIRoundButton qrb_cancel_after;
    @BindView(R.id.qrb_updata_after)
    QMUIRoundButton qrb_updata_after;
    @BindView(R.id.qrb_submit_apply)
    QMUIRoundButton qrb_submit_apply;

    @BindView(R.id.tv_aftermark_price)
    TextView tvAftermarkPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_status)
    AppCompatTextView tv_status;

    @BindView(R.id.ll_address_layout)
    ConstraintLayout addressLayout;
    @BindView(R.id.tv_address_name)
    AppCompatTextView tvAddressName;
    @BindView(R.id.tv_address_details)
    AppCompatTextView tvAddressDetails;

    @BindView(R.id.ll_express_layout)
    LinearLayout expressLayout;
    @BindView(R.id.tv_choose_express)
    AppCompatTextView tvChooseExpress;
    @BindView(R.id.tv_number_express)
    AppCompatEditText tvNumberExpress;

    /**
     * The picker is created lazily in status 3 and stays null in every other status, so
     * chooseExpress does nothing outside that status.
     */
    private OptionsPickerView pickerView;

    /**
     * 快递编码
     */
    private String expressCode;

    /**
     * Starts as the launch extra and is replaced by the server's id on each load. Cancel and
     * submit use whichever value is current.
     */
    private String refundId;
    private String orderId;
    private String price;
    private String status;
    private int canRefund;
    private int canReturn;

    /**
     * Kept so onCancelConfirmed can dismiss the dialog it came from.
     */
    private QMUIDialog confirmDialog = null;
    /**
     * The same list fills the picker, so a picker index can be used directly as an index into this
     * list.
     */
    private List<AftermarkBean.ExpressListBean> expressList;
    /**
     * All extras written here are read back in initContentView and updataAfter, so their keys must
     * match those reads. "isreturn" selects whether GlobalRefundActivity opens in return mode.
     */
    public static void start(Context context, String id, String refundid, String price, String status, int canrefund, int canreturn, boolean isReturn) {
        Intent intent = new Intent(context, GlobalAftermarkActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("refundid", refundid);
        intent.putExtra("price", price);
        intent.putExtra("status", status);
        intent.putExtra("canrefund", canrefund);
        intent.putExtra("canreturn", canreturn);
        intent.putExtra("isreturn", isReturn);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aftermark;
    }

    @Override
    public String getTitleText() {
        return "售后申请";
    }

    @Override
    protected void initContentView(View view) {
        tvAddressName.setText("退货地址");
        // Registration must come before loadRefundDetail so that events posted during the first
        // load are received.
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("id");
        refundId = getIntent().getStringExtra("refundid");
        price = getIntent().getStringExtra("price");
        status = getIntent().getStringExtra("status");
        // Bundle.getInt returns 0 when the key is missing. start always puts both values, so
        // getExtras is non-null when launched that way.
        canRefund = getIntent().getExtras().getInt("canrefund");
        canReturn = getIntent().getExtras().getInt("canreturn");
        loadRefundDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(OrderManageEvent event){
        loadRefundDetail();
    }

    private void loadRefundDetail(){
        ShopApi.getRefund(orderId, new LoadingCallback<AftermarkBean>(context) {

            @Override
            public void parseNetworkResponse(AftermarkBean response, int id) {
                if (response != null) {
                    // Later calls to cancelRefund and submitRefundExpress use this server-side id.
                    refundId = response.id;
                    tv_status.setText(response.str_status);
                    tvAddressName.setText(response.getAddressName());
                    tvAddressDetails.setText(response.getDetaileAddress());
                    tvAddressDetails.setVisibility(View.VISIBLE);
                    tvAftermarkMode.setText(response.getRefundMode());
                    tvAftermarkRreason.setText(response.reason);
                    tvAftermarkContent.setText(response.content);
                    tvAftermarkPrice.setText(response.applyprice);
                    if (!TextUtils.isEmpty(response.createtime)) {
                        // createtime is in seconds, and appending "000" turns it into
                        // milliseconds, so "1700000000" is parsed as 1700000000000.
                        tvTime.setText(TimeUtils.millis2String(Long.parseLong(response.createtime + "000")));
                    }
                    updateStatusUi(response);
                }
            }
        });
    }

    /**
     * Views are changed only in the branches below. Any view that a branch does not touch keeps
     * the state it was left in, including visibility set by an earlier load.
     */
    private void updateStatusUi(AftermarkBean response) {
        //售后商家回复
        tvAftermarkReply.setText(response.refundstatus_str);
        // An empty refundstatus changes only the reply text. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(response.refundstatus)) {
            switch (Integer.parseInt(response.refundstatus)) {
                case -2:
                    break;
                // Statuses -1 and 0 both show the cancel and edit buttons.
                case -1:
                    qrb_cancel_after.setVisibility(View.VISIBLE);
                    qrb_updata_after.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    qrb_cancel_after.setVisibility(View.VISIBLE);
                    qrb_updata_after.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    break;
                case 3://填写快递单号
                    addressLayout.setVisibility(View.VISIBLE);
                    expressLayout.setVisibility(View.VISIBLE);
                    qrb_submit_apply.setVisibility(View.VISIBLE);
                    // The picker is built only once. Reloads that stay in status 3 keep the first
                    // express_list and do not read a new one.
                    if (pickerView == null) {
                        pickerView = new OptionsPickerView.Builder(context, this::onExpressSelected)
                                .a("快递公司")
                                .b(Color.BLACK)
                                .c(Color.BLACK)
                                .a(20)
                                .a();
                        expressList = response.express_list;
                        pickerView.a(expressList);
                    }
                    break;
                // The courier and tracking number come from the server, and the number field is
                // locked. The courier text view stays enabled, so the picker can still be opened
                // if it exists.
                case 4:
                    addressLayout.setVisibility(View.VISIBLE);
                    expressLayout.setVisibility(View.VISIBLE);
                    qrb_cancel_after.setVisibility(View.VISIBLE);
                    qrb_updata_after.setVisibility(View.GONE);
                    tvChooseExpress.setText(response.expresscom);
                    tvNumberExpress.setText(response.expresssn);
                    tvNumberExpress.setEnabled(false);
                    break;
                // Both shipping fields are locked, and both action buttons are hidden.
                case 5:
                    addressLayout.setVisibility(View.VISIBLE);
                    expressLayout.setVisibility(View.VISIBLE);
                    qrb_cancel_after.setVisibility(View.GONE);
                    qrb_updata_after.setVisibility(View.GONE);
                    tvChooseExpress.setText(response.expresscom);
                    tvNumberExpress.setText(response.expresssn);
                    tvChooseExpress.setEnabled(false);
                    tvNumberExpress.setEnabled(false);
                    break;
                // Any status not listed above only hides the shipping fields.
                default:
                    expressLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Only the first picker column is used. The courier code is kept for submitApply, and its
     * display text goes into tvChooseExpress.
     */
    private void onExpressSelected(int options1, int option2, int options3, View v) {
        expressCode = expressList.get(options1).express;
        tvChooseExpress.setText(expressList.get(options1).getPickerViewText());

    }

    @OnClick(R.id.qrb_cancel_after)
    public void cancelAfter(View view) {
        //取消售后
        confirmDialog = DialogUtil.showConfirmDialog(context,
                "确认取消售后吗？", this::onCancelConfirmed);
    }

    /**
     * The dialog is dismissed before the request is sent.
     */
    private void onCancelConfirmed(View view) {
        confirmDialog.dismiss();
        ShopApi.cancelRefund(refundId, orderId, new LoadingCallback<String>(context) {

            @Override
            public void parseNetworkResponse(String response, int id) {
                if (response == null) {
                    return;
                }
                // This activity's own subscriber also receives the event and reloads before finish
                // completes.
                EventBus.getDefault().post(new OrderManageEvent(OrderManageEvent.State.REQUEST_REFUND));
                GlobalAftermarkActivity.this.finish();
            }
        });
    }

    /**
     * 选择物流标识
     */
    @OnClick(R.id.tv_choose_express)
    public void chooseExpress(View view) {
        // pickerView exists only after a status-3 response.
        if (pickerView != null) {
            pickerView.e();
        }
    }

    /**
     * 重新编辑售后单
     */
    @OnClick(R.id.qrb_updata_after)
    public void updataAfter(View view) {
        // Opens GlobalRefundActivity with the same order data; the isreturn extra from launch sets
        // its final flag.
        if (getIntent().getBooleanExtra("isreturn", false)){
            GlobalRefundActivity.start(context,
                    orderId,
                    price,
                    status,
                    canRefund,
                    canReturn,
                    true);
        }else {
            GlobalRefundActivity.start(context,
                    orderId,
                    price,
                    status,
                    canRefund,
                    canReturn, false);
        }

    }

    /**
     * 提交售后单物流表示
     */
    @OnClick(R.id.qrb_submit_apply)
    public void submitApply() {
        // The request is not sent until both shipping fields contain text.
        if (!checkInput()) {
            return;
        }
        // The courier name comes from the visible text and the code from expressCode. checkInput
        // checks only the text, so expressCode is whatever the picker last set, or null if it was
        // never used.
        ShopApi.submitRefundExpress(refundId, tvChooseExpress.getText().toString(), tvNumberExpress.getText().toString(), expressCode, new LoadingCallback<String>(context) {

            @Override
            public void parseNetworkResponse(String response, int id) {
                if (response == null) {
                    return;
                }
                GlobalAftermarkActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initContentView. Without it the bus would keep a
        // reference to the finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A field counts as filled when it contains at least one character, and whitespace is
     * accepted. The first empty field shows its own toast.
     */
    private boolean checkInput() {
        if (tvChooseExpress.getText().length() <= 0) {
            ToastUtils.showShort("请选择快递公司");
            return false;
        }
        if (tvNumberExpress.getText().length() <= 0) {
            ToastUtils.showShort("请填写快递单号");
            return false;
        }
        return true;
    }

}
