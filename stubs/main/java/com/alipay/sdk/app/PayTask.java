// Stand-in for the Alipay SDK's PayTask: pays nothing and answers "user cancelled" (resultStatus 6001);
// setStandInPaid(true) is for tests only, to get the paid answer (9000) instead. A paid answer first tells the
// merchant's notify_url of the order string that the trade is paid, as Alipay's server does.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PayTask {

    private static volatile boolean standInPaid;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: whether payV2 answers paid (9000) rather than cancelled (6001). */
    public static void setStandInPaid(boolean paid) {
        standInPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        if (standInPaid && notifyPaid(orderInfo)) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }

    /** Posts {out_trade_no, trade_status, total_amount} of the order string to its notify_url; false when it fails. */
    private static boolean notifyPaid(String orderInfo) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            JSONObject biz = new JSONObject(params.get("biz_content"));
            JSONObject paid = new JSONObject().put("out_trade_no", biz.getString("out_trade_no"))
                    .put("trade_status", "TRADE_SUCCESS").put("total_amount", biz.getString("total_amount"));
            Request request = new Request.Builder().url(params.get("notify_url"))
                    .post(RequestBody.create(MediaType.parse("application/json"), paid.toString())).build();
            return new OkHttpClient().newCall(request).execute().isSuccessful();
        } catch (JSONException | IOException | RuntimeException e) {
            return false;
        }
    }
}
