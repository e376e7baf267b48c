/*
 * Sorts a reply into success or failure by its status. It ignores the "result" body. Network
 * errors only show a toast and never reach onFailure.
 */
package com.elvezo.fighting_social_benefits.listener;

import com.blankj.utilcode.util.ToastUtils;
import com.zhy.http.okhttp.b.c;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Reads the envelope itself: a success status (0, 1, 1001, 1002) calls onSuccess(), any other
 * calls onFailure with the server's message.
 */
public abstract class JsonResultCallback extends c {

    @Override
    public void a(String response, int id) {
        try {
            // Any exception in this block, including a missing "status" or one thrown by the
            // subclass's onSuccess, ends in onFailure("").
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            if (status == 0 || status == 1 || status == 1001 || status == 1002) {
                onSuccess();
            } else {
                // optString gives "" when the reply has no "message".
                onFailure(json.optString("message"));
            }
        } catch (Exception ex) {
            onFailure("");
        }
    }

    @Override
    public void a(Call call, Exception ex, int id) {
        ToastUtils.showShort("网络连接失败，请稍后重试");
    }

    public abstract void onSuccess();

    public abstract void onFailure(String code);
}
