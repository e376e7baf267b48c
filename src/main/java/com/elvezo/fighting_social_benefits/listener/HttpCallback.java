package com.elvezo.fighting_social_benefits.listener;

import com.blankj.utilcode.util.ToastUtils;
import com.zhy.http.okhttp.b.c;

import okhttp3.Call;

/**
 * Hands the raw reply body to onSuccess (the screen reads the envelope itself) and toasts a
 * network failure.
 */
public abstract class HttpCallback extends c {

    @Override
    public void a(String response, int id) {
        // There is no envelope check, so error statuses arrive here like any other body.
        onSuccess(response, id);
    }

    @Override
    public void a(Call call, Exception ex, int id) {
        ToastUtils.showShort("网络连接失败，请稍后重试");
    }

    /**
     * statusCode receives the request id, not an HTTP status.
     */
    public abstract void onSuccess(String s, int statusCode);
}
