package com.elvezo.fighting_social_benefits.listener;

import com.blankj.utilcode.util.ToastUtils;
import com.zhy.http.okhttp.b.c;

import okhttp3.Call;

/**
 * Hands the raw reply body to onError(String, int), the only hook its screens override.
 */
public abstract class RequestCallback extends c {

    @Override
    public void a(String response, int id) {
        // The reply body is passed to onError whatever its status; request receives the id.
        onError(response, id);
    }

    @Override
    public void a(Call call, Exception ex, int id) {
        ToastUtils.showShort("网络连接失败，请稍后重试");
    }

    public void onError(String result, int request) {
    }
}
