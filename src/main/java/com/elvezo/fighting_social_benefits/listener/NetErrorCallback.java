package com.elvezo.fighting_social_benefits.listener;

import com.blankj.utilcode.util.ToastUtils;
import com.zhy.http.okhttp.b.c;

import okhttp3.Call;

/**
 * Hands the raw reply body to the screen's hook (the screens read the envelope themselves) and
 * toasts a network failure.
 */
public abstract class NetErrorCallback extends c {

    @Override
    public void a(String response, int id) {
        // Every body goes to all four hooks in this order, error statuses included; a screen
        // overrides only the one it reads.
        onResponse(response, id);
        onSuccess(response, id);
        onError(response, id);
        onResult(response, id);
    }

    @Override
    public void a(Call call, Exception ex, int id) {
        onError(call, ex, id);
    }

    /**
     * Called for network failures, not for error statuses in a reply.
     */
    public void onError(Call call, Exception ex, int id) {
        ToastUtils.showShort("网络连接失败，请稍后重试");
    }

    public void onResponse(String response, int id) {
    }

    public void onSuccess(String response, int id) {
    }

    /** Despite its name, some screens take the reply body here. */
    public void onError(String data, int code) {
    }

    public void onResult(String response, int id) {
    }
}
