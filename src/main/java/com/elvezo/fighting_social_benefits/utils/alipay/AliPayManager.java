/*
 * Runs an Alipay payment for an activity and reacts to the outcome. startPay or startPayWithType
 * first checks that the Alipay app can be opened, then runs the blocking SDK call on a new thread.
 * doPay or doPayWithType then hands the SDK's result map to payResultHandler, which runs on the
 * looper of the thread that built the manager. There the result status decides between three
 * outcomes: opening the success screen and posting cart and order events, calling a JavaScript
 * callback in the web activity, or showing a toast. The shared PayStatus.payResult value is passed
 * to the success screen and then cleared.
 */
package com.elvezo.fighting_social_benefits.utils.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.event.CartEvent;
import com.elvezo.fighting_social_benefits.event.LoginEvent;
import com.elvezo.fighting_social_benefits.event.MessageEvent;
import com.elvezo.fighting_social_benefits.event.OrderManageEvent;
import com.elvezo.fighting_social_benefits.event.ReloadEvent;
import com.elvezo.fighting_social_benefits.ui.activity.pay.PaySuccessActivity;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebExplorerActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * <p>Description: 支付宝管理 </>
 */
public class AliPayManager {
    /**
     * Context for the SDK task, the install check and the success screen.
     */
    private Activity activity;
    /**
     * Assigned only in doPayWithType; empty or null selects the plain flow and "4" reports to the
     * web page. It stays set for later payments on the same instance.
     */
    private String payType;
    /**
     * Set only by the two-argument constructor; when null the JavaScript callbacks are skipped.
     */
    private X5WebExplorerActivity webActivity;

    public AliPayManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The activity must be an X5WebExplorerActivity, or the cast throws ClassCastException.
     */
    public AliPayManager(Activity activity, String payType) {
        this.activity = activity;
        this.webActivity = (X5WebExplorerActivity) activity;
    }

    /**
     * Created while the manager is constructed and bound to that thread's looper, so if the
     * manager is built on the main thread, worker results are handled there and may touch views
     * and start activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This class only sends what == 1; any other message skips the switch but still clears
            // PayStatus.payResult.
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                Log.d("AliPay", resultStatus);
                switch (resultStatus) {
                    // Success: with no pay type, or any type but "4", the success screen opens
                    // with the shared result text, then a CartEvent and an OrderManageEvent in
                    // CONFIRM_RECEIVE state are posted.
                    case "9000":
                        if (TextUtils.isEmpty(payType) || payType == null) {
                            PaySuccessActivity.Companion.start(activity, 0, PayStatus.payResult);
                            EventBus.getDefault().post(new CartEvent());
                            EventBus.getDefault().post(new OrderManageEvent(OrderManageEvent.State.CONFIRM_RECEIVE));
                        } else {
                            // Type "4" is the web flow: the page's appPayCallback gets 1 and no
                            // success screen or events follow.
                            if (payType.equals("4")) {
                                if (webActivity != null)
                                    webActivity.mWebView.loadUrl("javascript:appPayCallback(1)");
                            } else {
                                PaySuccessActivity.Companion.start(activity, 0, PayStatus.payResult);
                                EventBus.getDefault().post(new CartEvent());
                                EventBus.getDefault().post(new OrderManageEvent(OrderManageEvent.State.CONFIRM_RECEIVE));
                            }
                        }
                        break;
                    // Only a toast that the result is being confirmed; no screen or event follows.
                    case "8000":
                        ToastUtils.showShort("支付结果确认中");
                        break;
                    // A cancel reaches the web page as appPayCallback(0) only when payType is "4".
                    // With an empty type the early return skips the reset below, so
                    // PayStatus.payResult keeps its value.
                    case "6001":
                        ToastUtils.showShort("取消支付");
                        if (TextUtils.isEmpty(payType)) {
                            return;
                        } else {
                            if (!TextUtils.isEmpty(payType) && payType != null) {
                                if (payType.equals("4")) {
                                    if (webActivity != null)
                                        webActivity.mWebView.loadUrl("javascript:appPayCallback(0)");
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            // Clearing after each handled message keeps a value set for one payment from reaching
            // a later success screen.
            PayStatus.payResult = "";
        }
    };

    /**
     * Returns at once; the outcome arrives later through payResultHandler. If Alipay cannot be
     * opened, only a toast is shown and no thread starts.
     */
    public void startPay(String orderInfo) {
        if (isAlipayInstalled(activity)) {
            Runnable payRunnable = () -> doPay(orderInfo);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            ToastUtils.showShort("检测到设备未安装支付宝，请安装后重试");
        }
    }

    /**
     * Runs on the worker thread because payV2 blocks until the SDK returns its result map.
     */
    private void doPay(String orderInfo) {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        payResultHandler.sendMessage(msg);
    }

    /**
     * Same as startPay, but the given type decides how payResultHandler reports the outcome.
     */
    public void startPayWithType(String orderInfo, String payType) {
        if (isAlipayInstalled(activity)) {
            Runnable payRunnable = () -> doPayWithType(orderInfo, payType);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            ToastUtils.showShort("检测到设备未安装支付宝，请安装后重试");
        }
    }

    private void doPayWithType(String orderInfo, String payType) {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        // Assigned after payV2 returns and before the message is sent, so the handler reads this
        // payment's type.
        this.payType = payType;
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        payResultHandler.sendMessage(msg);
    }

    /**
     * True when some installed activity can handle the alipays scheme URI; static so it needs only
     * a Context.
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    @SuppressLint("HandlerLeak")
    private Handler confirmHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                switch (resultStatus) {
                    case "9000":
                        switch (PayStatus.pendingConfirm) {
                            case "3":
                                EventBus.getDefault().post(new MessageEvent());
                                break;
                            case "4":
                                EventBus.getDefault().post(new LoginEvent());
                                break;
                            case "5":
                                EventBus.getDefault().post(new ReloadEvent());
                                break;
                            default:
                                break;
                        }
                        break;
                    case "8000":
                        ToastUtils.showShort("支付结果确认中");
                        break;
                    case "6001":
                        break;
                    case "6002":
                        break;
                    case "5000":
                        break;
                }
            }
            PayStatus.pendingConfirm = "";
        }
    };
}
