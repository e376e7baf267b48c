/*
 * Wraps the Alibaba Baichuan trade SDK. openTrade chooses by open type between loading a product
 * URL through the SDK and only preparing show and Taoke parameters. login, logout2 and isLoggedIn
 * pass through to the SDK's login singleton. openUrl and prepareTaokeParams fill the same show
 * parameters: the given open type, a preferred client, a download page when native opening fails,
 * and a fixed back URL.
 */
package com.elvezo.fighting_social_benefits.utils;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：淘宝 Sdk 打开商品工具类
 */
public class TradeUtil {


    public static void openTrade(Activity activity, OpenType type, String url) {
        // Only Auto and Native are handled; any other open type does nothing.
        if (type == OpenType.Auto) {
            // Auto goes through openUrl with the taobao client preferred.
            openUrl(activity, type, "taobao", url);
        } else if (type == OpenType.Native) {
            prepareTaokeParams(activity, type, "taobao");
        }
    }

    /**
     * 链接装载
     *
     * @param type     type 页面打开方式，默认，H5，Native
     */
    public static void openUrl(final Activity activity, OpenType type, String clientType, String url) {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        //设置页面打开方式
        alibcShowParams.setOpenType(type);
        //clientType 指定某个淘客客户端优先打开
        alibcShowParams.setClientType(clientType);
        //原生打开失败时跳转下载
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        //自定义backUrl
        alibcShowParams.setBackUrl("alisdk://");
        // The Taoke parameters start from three empty strings, and only the pid is set afterward.
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        //阿里妈妈申请的授权媒体的ID例如：mm_xxx   Pid
        alibcTaokeParams.setPid("YOUR_TAOKE_PID");
        // Tracking parameters are sent as an empty map.
        Map<String, String> trackParam = new HashMap<String, String>();
        // Starts opening the page; success and failure are reported to the callback below, which
        // only logs them, except for the toast on code -1.
        AlibcTrade.openByUrl(activity, "", url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, trackParam, new AlibcTradeCallback() {
            private static final long serialVersionUID = -2144576290088440112L;

            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                LogUtils.a("AlibabauthUtils=request success");
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.a("AlibabauthUtils", "code=" + code + ", msg=" + msg);
                // Only code -1 shows its message to the user as a short toast; other failure codes
                // are just logged.
                if (code == -1) {
                    ToastUtils.showShort(msg);
                }
            }
        });


    }

    /**
     * 设置打开参数与淘客参数，不打开页面
     *
     * @param type     页面打开方式，默认，H5，Native
     */
    public static void prepareTaokeParams(final Activity activity, OpenType type, String clientType) {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        //设置页面打开方式
        alibcShowParams.setOpenType(type);
        //clientType 指定某个淘客客户端优先打开
        alibcShowParams.setClientType(clientType);
        //原生打开失败时跳转下载
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        //自定义backUrl
        alibcShowParams.setBackUrl("alisdk://");
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        //阿里妈妈申请的授权媒体的ID例如：mm_xxx
        alibcTaokeParams.setPid("YOUR_TAOKE_PID");
    }

    public static void login(AlibcLoginCallback callback) {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // Shows the SDK's login UI; the result is delivered to the given callback.
        alibcLogin.showLogin(callback);
    }

    public static void logout2(AlibcLoginCallback callback) {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(callback);
    }

    public static boolean isLoggedIn() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // Reads the login state from the SDK singleton.
        return alibcLogin.isLogin();
    }

}
