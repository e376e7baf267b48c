/*
 * Collects a refund request for an order or a single item and sends it to the server. start puts
 * the id, the maximum price, the pay status, the refund and return flags and isreturn into the
 * intent; initContentView reads them, fills the price hint and field, and builds the two option
 * lists whose callbacks set refundType and the reason text. submitApply runs validateInput, then
 * uses isreturn to choose ShopApi.submitSingleRefund or the overridable submitOrderRefund. A JSON
 * reply with status 0 posts OrderManageEvent, which makes OrderManageFragment reload, and closes
 * the screen. The photo layout's callbacks ask for permissions and start the photo activities,
 * whose results come back under request codes 2008 and 2009.
 */
package com.elvezo.fighting_social_benefits.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bigkoo.pickerview.a_2;
import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.common.AppPaths;
import com.elvezo.fighting_social_benefits.event.OrderManageEvent;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.elvezo.fighting_social_benefits.ui.bean.RefundBean;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundActivity extends BaseTitleActivity implements BGASortableNinePhotoLayout.a {
    @BindView(R.id.tv_select_mode)
    AppCompatTextView tvSelectMode;
    @BindView(R.id.tv_select_reason)
    AppCompatTextView tvSelectReason;
    @BindView(R.id.et_refund_content)
    AppCompatEditText etRefundContent;
    @BindView(R.id.et_refund_price)
    AppCompatEditText etRefundPrice;
    @BindView(R.id.tv_tips_price)
    AppCompatTextView tvTipsPrice;
    @BindView(R.id.refund_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;

    /**
     * Built only once, in initContentView, guarded by null checks.
     */
    private a_2 modePicker, reasonPicker;
    /**
     * The option index passed back by each picker callback indexes into these lists, so they must
     * match what was given to each picker.
     */
    private List<RefundBean> refundModes, refundReasons;
    /**
     * -1 means no mode has been chosen yet; validateInput rejects it.
     */
    private int refundType = -1;
    private String orderId, refundPrice;
    private String refundStatus;//支付状态(待支付:0，已支付:1)
    private int canRefund, canReturn;//canrefund 1 可退款 0 不可退款   canreturn 1 可退货 0 不可退货

    /**
     * @param id      订单、商品ID
     * @param price   订单、商品可退款金额
     * @param status  0：单品待支付 1：单品已支付 2：单品待收货
     */
    public static void start(Context context, String id, String price, String status, int canRefund, int canReturn, boolean isReturn) {
        // These keys must match the ones initContentView and submitApply read back.
        Intent starter = new Intent(context, RefundActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("price", price);
        starter.putExtra("status", status);
        starter.putExtra("canrefund", canRefund);
        starter.putExtra("canreturn", canReturn);
        starter.putExtra("isreturn", isReturn);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public String getTitleText() {
        return "申请退款";
    }

    @Override
    protected void initContentView(View contentView) {
        orderId = getIntent().getStringExtra("id");
        refundPrice = getIntent().getStringExtra("price");
        refundStatus = getIntent().getStringExtra("status");
        // A missing flag defaults to 0.
        canRefund = getIntent().getIntExtra("canrefund", 0);
        canReturn = getIntent().getIntExtra("canreturn", 0);
        tvTipsPrice.setText("提示:您可退款的最大金额为￥" + refundPrice);
        if (modePicker == null) {
            modePicker = new a_2.a(context, (options1, options2, options3, v) -> onModeSelected(options1, options2, options3, v))
                    .a("退款方式")
                    .b(Color.BLACK)
                    .c(Color.BLACK)
                    .a(20)
                    .a();
            // Status "1" uses the first mode list as it is; any other status uses
            // getRefundModeData2 after copying canRefund and canReturn onto each of its entries. A
            // null status throws here.
            if (refundStatus.equals("1")) {
                refundModes = RefundBean.getRefundModeData();
            } else {
                for (int i = 0; i < RefundBean.getRefundModeData2().size(); i++) {
                    ((RefundBean) RefundBean.getRefundModeData2().get(i)).setCanrefund(canRefund);
                    ((RefundBean) RefundBean.getRefundModeData2().get(i)).setCanreturn(canReturn);
                }
                refundModes = RefundBean.getRefundModeData2();
            }
            modePicker.a(refundModes);
        }
        if (reasonPicker == null) {
            reasonPicker = new a_2.a(context, (options1, options2, options3, v) -> onReasonSelected(options1, options2, options3, v))
                    .a("退款原因")
                    .b(Color.BLACK)
                    .c(Color.BLACK)
                    .a(20)
                    .a();
            refundReasons = RefundBean.getRefundReasonData();
            reasonPicker.a(refundReasons);
        }
        // Prefills the amount with the maximum, which the user may lower before submitting.
        etRefundPrice.setText(refundPrice);
        // Registers this activity as the photo layout's delegate, so the a and b overrides below
        // receive its callbacks.
        mPhotosSnpl.setDelegate(this);
    }

    private void onModeSelected(int options1, int options2, int options3, View v) {
        // options1 is the index of the chosen entry; its type is what the submit request sends.
        refundType = refundModes.get(options1).type;
        tvSelectMode.setText(refundModes.get(options1).getPickerViewText());
    }

    private void onReasonSelected(int options1, int options2, int options3, View v) {
        // Only the text is kept; submitApply reads the reason back from this view.
        tvSelectReason.setText(refundReasons.get(options1).getPickerViewText());
    }

    @OnClick(R.id.tv_select_mode)
    public void selectMode(View v) {
        modePicker.e();
    }

    @OnClick(R.id.tv_select_reason)
    public void selectReason(View v) {
        reasonPicker.e();
    }

    @OnClick(R.id.qrb_submit_apply)
    public void submitApply(View v) {
        // Nothing is sent unless every field passes; validateInput shows a toast for the first
        // field that fails.
        if (validateInput()) {
            // isreturn comes from start and defaults to false, which takes the direct refund
            // branch.
            if (this.getIntent().getBooleanExtra("isreturn", false)) {
                //退货退款
                ShopApi.submitSingleRefund(refundType, tvSelectReason.getText().toString(), etRefundContent.getText().toString(), etRefundPrice.getText().toString(), "", orderId, new LoadingCallback<String>(context) {
                    @Override
                    public void parseNetworkResponse(String response, int id) {
                        if (response == null) return;
                        JSONObject object;
                        try {
                            object = new JSONObject(response);
                            // Only status 0 counts as success; any other status keeps the screen
                            // open, and a reply that is not valid JSON is only logged.
                            if (object.getInt("status") == 0) {
                                //申请售后成功
                                EventBus.getDefault().post(new OrderManageEvent(OrderManageEvent.State.REQUEST_REFUND));
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                //直接退款
                submitOrderRefund(refundType, tvSelectReason.getText().toString(), etRefundContent.getText().toString(), etRefundPrice.getText().toString(), orderId, new LoadingCallback<String>(context) {
                    @Override
                    public void parseNetworkResponse(String response, int id) {
                        if (response == null) return;
                        JSONObject object;
                        try {
                            object = new JSONObject(response);
                            if (object.getInt("status") == 0) {
                                //申请售后成功
                                EventBus.getDefault().post(new OrderManageEvent(OrderManageEvent.State.REQUEST_REFUND));
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends a refund of the whole order to the shop's route; the global mall's form sends it to its own.
     */
    protected void submitOrderRefund(int type, String reason, String content, String price, String orderId, LoadingCallback<String> callback) {
        // Sends the request with an empty string in the fifth argument of
        // ShopApi.submitOrderRefund.
        ShopApi.submitOrderRefund(type, reason, content, price, "", orderId, callback);
    }

    /**
     * 输入参数校验
     */
    private boolean validateInput() {
        // Fields are checked in screen order and the method returns at the first failure, so only
        // one toast appears per tap.
        if (refundType == -1) {
            ToastUtils.showShort("请选择退款方式");
            return false;
        }
        // An empty reason text means the reason picker has not been used yet.
        if (tvSelectReason.getText().length() <= 0) {
            ToastUtils.showShort("请选择退款原因");
            return false;
        }
        if (etRefundContent.getText().length() <= 0) {
            ToastUtils.showShort("请填写退款说明");
            return false;
        }
        if (etRefundPrice.getText().length() <= 0) {
            ToastUtils.showShort("请填写退款金额");
            return false;
        }
        return true;
    }

    @Override
    public void a(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The photo picker opens only after the permissions in AppPaths.cameraStoragePermissions
        // are granted; a denial does nothing.
        AndPermission.with(context)
                .runtime()
                .permission(AppPaths.cameraStoragePermissions)
                .onGranted(permissions -> onPermissionGranted(permissions))
                .start();
    }

    private void onPermissionGranted(List<String> permissions) {
        choosePhoto();
    }

    @Override
    public void a(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.a(position);
    }

    @Override
    public void b(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The preview result returns under request code 2009 and is handled in onActivityResult.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.a(this)
                .b(models)
                .a(models)
                .a(mPhotosSnpl.getMaxItemCount())
                .b(position)
                .a(false)
                .a(), 2009);
    }

    @Override
    public void a(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    private void choosePhoto() {
        //拍照后照片路径
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "MWS_BGAPhotoPickerTakePhoto");
        Intent photoPickerIntent = new BGAPhotoPickerActivity.a(this)
                .a(takePhotoDir)// 拍照后存储图片的目录
                .a(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount())// 最多可选择图片数量
                .a((ArrayList<String>) null)// 当前已选中的图片路径集合
                .a(false)
                .a();
        // Request code 2008 routes the result to the first branch of onActivityResult.
        startActivityForResult(photoPickerIntent, 2008);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are applied only on RESULT_OK; preview results under 2009 are applied
        // whatever the result code.
        if (resultCode == RESULT_OK && requestCode == 2008) {
            mPhotosSnpl.a(BGAPhotoPickerActivity.a(data));
        } else if (requestCode == 2009) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.a(data));
        }
    }
}
