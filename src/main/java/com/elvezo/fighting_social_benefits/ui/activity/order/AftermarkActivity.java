/*
 * Shows the state of an after-sales request for an order and the actions allowed in that state.
 * The isreturn launch flag selects single-refund calls over order-refund calls when loading,
 * cancelling and submitting shipping details. loadDetail fetches the request, fills the text
 * fields and passes the response to updateDetail, which shows buttons and the express section
 * according to refundstatus. The screen subscribes to OrderManageEvent from initContentView until
 * onDestroy and reloads on each event. Cancelling posts such an event before finishing.
 */
package com.elvezo.fighting_social_benefits.ui.activity.order;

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

import com.bigkoo.pickerview.a_2;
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

/**
 * 售后申请
 */

public class AftermarkActivity extends BaseTitleActivity {
    @BindView(R.id.tv_address_name)
    AppCompatTextView tvAddressName;
    @BindView(R.id.tv_address_details)
    AppCompatTextView tvAddressDetails;
    @BindView(R.id.ll_aftermark_layout)
    LinearLayout aftermarkLayout;
    @BindView(R.id.tv_aftermark_reply)
    TextView tvAftermarkReply;
    @BindView(R.id.ll_address_layout)
    ConstraintLayout addressLayout;
    @BindView(R.id.tv_aftermark_mode)
    TextView tvAftermarkMode;
    @BindView(R.id.tv_aftermark_reason)
    TextView tvAftermarkRreason;
    @BindView(R.id.tv_aftermark_content)
    TextView tvAftermarkContent;
    @BindView(R.id.tv_aftermark_price)
    TextView tvAftermarkPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_express_layout)
    LinearLayout expressLayout;
    @BindView(R.id.tv_choose_express)
    AppCompatTextView tvChooseExpress;
    @BindView(R.id.tv_number_express)
    AppCompatEditText tvNumberExpress;
    @BindView(R.id.qrb_cancel_after)
    QMUIRoundButton qrb_cancel_after;
    @BindView(R.id.qrb_updata_after)
    QMUIRoundButton qrb_updata_after;
    @BindView(R.id.qrb_submit_apply)
    QMUIRoundButton qrb_submit_apply;
    @BindView(R.id.tv_status)
    AppCompatTextView tv_status;
    @BindView(R.id.aftermark_price)
    LinearLayout aftermark_price;

    /**
     * orderId is sent on every request. refundId starts from the launch extra, but the
     * single-refund path replaces it with the loaded id.
     */
    private String orderId;
    private String refundId;
    /**
     * These four values are not used here except to pass back to RefundActivity when the request
     * is modified.
     */
    private String refundStatus;
    private String refundPrice;
    private int canRefund;
    private int canReturn;


    private QMUIDialog confirmDialog = null;
    /**
     * Built at most once, the first time a status-3 response arrives. Otherwise it stays null and
     * chooseExpress does nothing.
     */
    private a_2 pickerView;
    /**
     * Filled together with pickerView, and indexed by the picked position in onExpressPicked.
     */
    private List<AftermarkBean.ExpressListBean> expressList;
    /**
     * Code of the chosen express company. Only onExpressPicked sets it, and it is null until then.
     */
    private String expressCode;


    /**
     * The extra keys here must match those read in initContentView, loadDetail and the click
     * handlers. isreturn is read again on each request rather than cached.
     */
    public static void start(Context context, String id, String refundId, String price, String status, int canrefund, int canreturn, boolean isreturn) {
        Intent intent = new Intent(context, AftermarkActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("refundid", refundId);
        intent.putExtra("price", price);
        intent.putExtra("status", status);
        intent.putExtra("canrefund", canrefund);
        intent.putExtra("canreturn", canreturn);
        intent.putExtra("isreturn", isreturn);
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
    protected void initContentView(View contentView) {
        tvAddressName.setText("退货地址");
        // This registration pairs with the unregister in onDestroy. It happens before loadDetail,
        // so an event arriving while the first request is pending also triggers a reload.
        EventBus.getDefault().register(this);
        aftermark_price.setVisibility(View.VISIBLE);
        orderId = getIntent().getStringExtra("id");
        refundId = getIntent().getStringExtra("refundid");
        refundPrice = getIntent().getStringExtra("price");
        refundStatus = getIntent().getStringExtra("status");
        // start always adds these extras, so getExtras() is non-null when the screen is launched
        // through start. A missing key reads as 0.
        canRefund = getIntent().getExtras().getInt("canrefund");
        canReturn = getIntent().getExtras().getInt("canreturn");
        loadDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(OrderManageEvent event) {
        loadDetail();
    }

    private void loadDetail() {
        // The flag defaults to false when absent, which selects the order-level refund endpoint.
        boolean isReturn = getIntent().getBooleanExtra("isreturn", false);
        if (!isReturn) {
            ShopApi.requestOrderRefund(orderId, new LoadingCallback<AftermarkBean>(context) {
                @Override
                public void onSuccess(AftermarkBean response, int code) {
                    if (response != null) {
                        tv_status.setText(response.str_status);
                        tvAddressName.setText(response.getAddressName());
                        tvAddressDetails.setText(response.getDetaileAddress());
                        tvAddressDetails.setVisibility(View.VISIBLE);
                        tvAftermarkMode.setText(response.getRefundMode());
                        tvAftermarkRreason.setText(response.reason);
                        tvAftermarkContent.setText(response.content);
                        tvAftermarkPrice.setText(response.applyprice);
                        if (!TextUtils.isEmpty(response.createtime)) {
                            // createtime is treated as seconds, so appending "000" turns "12" into
                            // 12000 milliseconds before formatting. A non-numeric value makes
                            // parseLong throw.
                            tvTime.setText(TimeUtils.millis2String(Long.parseLong(response.createtime + "000")));
                        }
                        updateDetail(response);
                    }
                }
            });
        } else {
            ShopApi.requestSingleRefund(orderId, new LoadingCallback<AftermarkBean>(context) {
                @Override
                public void onSuccess(AftermarkBean response, int code) {
                    if (response != null) {
                        // The single-refund path overwrites refundId with the server's id, and
                        // submitApply later sends that id.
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
                            tvTime.setText(TimeUtils.millis2String(Long.parseLong(response.createtime + "000")));
                        }

                        updateDetail(response);
                    }
                }
            });
        }
    }

    /**
     * refundstatus_str is shown for every response. The status switch runs only when refundstatus
     * is non-empty, and Integer.parseInt throws on a non-numeric value. Each case only changes the
     * views it names, so other views keep the state the layout or an earlier reload left them in.
     */
    private void updateDetail(AftermarkBean response) {
        tvAftermarkReply.setText(response.refundstatus_str);
        if (TextUtils.isEmpty(response.refundstatus)) return;
        switch (Integer.parseInt(response.refundstatus)) {
            // Statuses -2 and 1 leave the layout unchanged. Statuses -1 and 0 both show the cancel
            // and modify buttons.
            case -2:
                break;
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
            // Status 3 asks for shipping details, so the address, the express entry and submit are
            // shown. The picker and its company list are created only once, so a reload with a new
            // express_list keeps the first list.
            case 3:
                addressLayout.setVisibility(View.VISIBLE);
                expressLayout.setVisibility(View.VISIBLE);
                qrb_submit_apply.setVisibility(View.VISIBLE);
                if (pickerView == null) {
                    pickerView = new a_2.a(context, this::onExpressPicked).a("快递公司").b(Color.BLACK).c(Color.BLACK).a(20).a();
                    expressList = response.express_list;
                    pickerView.a(expressList);
                }
                break;
            // Status 4 shows the submitted express data with the number field disabled, and only
            // cancel remains offered.
            case 4:
                addressLayout.setVisibility(View.VISIBLE);
                expressLayout.setVisibility(View.VISIBLE);
                qrb_cancel_after.setVisibility(View.VISIBLE);
                qrb_updata_after.setVisibility(View.GONE);
                tvChooseExpress.setText(response.expresscom);
                tvNumberExpress.setText(response.expresssn);
                tvNumberExpress.setEnabled(false);
                break;
            // Status 5 shows the express data with both fields disabled and hides cancel and
            // modify.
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
            // Any other status, such as 2, hides the express section.
            default:
                expressLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only the first picker index is used. It selects the company in expressList whose code and
     * display text are then stored.
     */
    private void onExpressPicked(int options1, int options2, int options3, View view) {
        expressCode = expressList.get(options1).express;
        tvChooseExpress.setText(expressList.get(options1).getPickerViewText());

    }

    @OnClick(R.id.qrb_cancel_after)
    public void cancelAfter(View view) {
        // The dialog is kept in a field so the confirm handler can dismiss it.
        confirmDialog = DialogUtil.showConfirmDialog(context, "确认取消售后吗？", this::goToLogin);
    }

    /**
     * Runs when the cancel is confirmed. The order path sends refundId and orderId, while the
     * single path sends only orderId. On a non-null response, both post a REQUEST_REFUND event so
     * subscribed screens reload, then close.
     */
    private void goToLogin(View view) {
        confirmDialog.dismiss();
        boolean isReturn = getIntent().getBooleanExtra("isreturn", false);
        if (!isReturn) {
            ShopApi.cancelOrderRefund(refundId, orderId, new LoadingCallback<String>(context) {
                @Override
                public void onSuccess(String response, int code) {
                    if (response == null) return;
                    EventBus.getDefault().post(new OrderManageEvent(OrderManageEvent.State.REQUEST_REFUND));
                    finish();
                }
            });
        } else {
            ShopApi.cancelSingleRefund(orderId, new LoadingCallback<String>(context) {
                @Override
                public void onSuccess(String response, int code) {
                    if (response == null) return;
                    EventBus.getDefault().post(new OrderManageEvent(OrderManageEvent.State.REQUEST_REFUND));
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.tv_choose_express)
    public void chooseExpress(View view) {
        // Before a status-3 load the picker is null, so the tap does nothing.
        if (pickerView != null) {
            pickerView.e();
        }
    }

    @OnClick(R.id.qrb_updata_after)
    public void updataAfter(View view) {
        boolean isReturn = getIntent().getBooleanExtra("isreturn", false);
        if (isReturn) {
            RefundActivity.start(context, orderId, refundPrice, refundStatus, canRefund, canReturn, true);
        } else {
            RefundActivity.start(context, orderId, refundPrice, refundStatus, canRefund, canReturn,false);
        }
    }

    @OnClick(R.id.qrb_submit_apply)
    public void submitApply() {
        // Requests go out only after validateExpress passes. They send expressCode along with the
        // displayed company name and the typed number.
        if (validateExpress()) {
            boolean isReturn = getIntent().getBooleanExtra("isreturn", false);
            if (isReturn) {
                // Success only closes the screen; unlike cancelling, it posts no OrderManageEvent.
                ShopApi.submitSingleRefundExpress(expressCode, tvChooseExpress.getText().toString(), tvNumberExpress.getText().toString(), refundId, new LoadingCallback<String>(context) {
                    @Override
                    public void onSuccess(String response, int code) {
                        if (response == null) return;
                        finish();
                    }
                });
            } else {
                ShopApi.getExpress(expressCode, tvChooseExpress.getText().toString(), tvNumberExpress.getText().toString(), refundId, new LoadingCallback<String>(context) {
                    @Override
                    public void onSuccess(String response, int code) {
                        if (response == null) return;
                        finish();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with initContentView. Without it, EventBus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks the company text, then the number text, and stops at the first empty one with a
     * toast.
     */
    private boolean validateExpress() {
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
