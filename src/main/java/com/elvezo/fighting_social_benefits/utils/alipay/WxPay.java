package com.elvezo.fighting_social_benefits.utils.alipay;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.wxapi.PayResultDispatcher;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Description: 微信支付 </>
 * Sends the server-signed order to WeChat. The result comes back through
 * wxapi.WXPayEntryActivity and PayResultDispatcher; a payment that cannot start reports a failure
 * there at once.
 */
public class WxPay {

    private Activity activity;

    public WxPay(Activity activity) {
        this.activity = activity;
    }

    /**
     * The arguments are the fields of the server's wxpay object, timestamp in seconds as text.
     */
    public void pay(String appId, String nonceStr, String packageValue, String partnerId,
                    String prepayId, String timestamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        // No request is sent. The failure is still dispatched, so whoever waits on
        // PayResultDispatcher gets an outcome.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("检测到设备未安装微信，请安装后重试");
            PayResultDispatcher.notifyFailure();
            return;
        }
        // The app id is registered before sendReq so WeChat accepts the request.
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timestamp;
        req.packageValue = packageValue;
        // The server's sign covers these fields, so each goes exactly as received. Any change
        // makes WeChat reject the payment.
        req.sign = sign;
        // False means WeChat was not opened. True only means the request was handed over; the
        // result arrives later.
        if (!api.sendReq(req)) {
            ToastUtils.showShort("微信支付启动失败");
            PayResultDispatcher.notifyFailure();
        }
    }

    /**
     * Same as pay with the seven fields.
     */
    public void startPay(String appId, String nonceStr, String packageValue, String partnerId,
                         String prepayId, String timestamp, String sign) {
        pay(appId, nonceStr, packageValue, partnerId, prepayId, timestamp, sign);
    }

    /**
     * Takes the wxpay object as JSON text: appid, noncestr, package, partnerid, prepayid,
     * timestamp, sign.
     */
    public void pay(String wxpayJson) {
        try {
            JSONObject json = new JSONObject(wxpayJson);
            // getString throws for a missing key, so any absent field ends as a failure. A numeric
            // timestamp is turned into text.
            pay(json.getString("appid"), json.getString("noncestr"), json.getString("package"),
                    json.getString("partnerid"), json.getString("prepayid"),
                    json.getString("timestamp"), json.getString("sign"));
        } catch (JSONException e) {
            ToastUtils.showShort("支付参数错误");
            PayResultDispatcher.notifyFailure();
        }
    }
}
