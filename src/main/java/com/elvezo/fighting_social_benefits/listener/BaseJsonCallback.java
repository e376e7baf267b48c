/*
 * Base for typed request callbacks. a(String, int) first reads "status"; a body that is not JSON
 * is toasted and dropped. Listed error statuses stop before any hook runs. Other bodies are turned
 * into T, and the screen's hooks are called in a fixed order.
 */
package com.elvezo.fighting_social_benefits.listener;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.google.gson.Gson;
import com.zhy.http.okhttp.b.c;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Reads the {status, message, result} envelope and hands the screen a T built from "result"
 * (a String callback gets the whole body). Error statuses are toasted, and 3011/3012 log out,
 * before any hook runs; on them no hook is called.
 */
public abstract class BaseJsonCallback<T> extends c {
    protected final Context context;
    private final Type type;

    public BaseJsonCallback(Context context) {
        this.context = context;
        // For an anonymous new BaseJsonCallback<ConfigBean>(this){...} the generic superclass is
        // BaseJsonCallback<ConfigBean>, so type becomes ConfigBean; a subclass with no type
        // argument falls back to String.
        Type superType = getClass().getGenericSuperclass();
        type = superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments()[0] : String.class;
    }

    @Override
    public void a(String response, int id) {
        int status;
        try {
            status = new JSONObject(response).getInt("status");
        } catch (JSONException ex) {
            ToastUtils.showShort("数据解析失败");
            return;
        }
        // getResult is called here only for how it handles these statuses; its return value is
        // dropped and no hook runs. Statuses not in this list go on to the hooks.
        if (status == 2001 || status == 3001 || status == 3011 || status == 3012) {
            CommonUtilsKt.getResult(response);
            return;
        }
        T data;
        if (type == String.class) {
            data = (T) response;
        } else {
            String result = CommonUtilsKt.getResult(response);
            // An empty "result" gives the hooks null, so every override must allow for null data,
            // as MainActivity's onSuccess does.
            data = result.isEmpty() ? null : (T) new Gson().fromJson(result, type);
        }
        // Each hook gets the same data object, in this order; onLoaded's second argument is the
        // request id.
        onBefore(data, id);
        onSuccess(data, id);
        onResponse(data, id);
        parseNetworkResponse(data, id);
        onLoaded(data, id);
    }

    @Override
    public void a(Call call, Exception ex, int id) {
        // Network failures only reach onError; none of the data hooks run for them.
        onError(call, ex, id);
    }

    public void onError(Call call, Exception ex, int id) {
        ToastUtils.showShort("网络连接失败，请稍后重试");
    }

    public void onBefore(T data, int id) {
    }

    public void onSuccess(T data, int id) {
    }

    public void onResponse(T data, int id) {
    }

    public void parseNetworkResponse(T data, int id) {
    }

    public void onLoaded(T data, int totalNumber) {
    }
}
