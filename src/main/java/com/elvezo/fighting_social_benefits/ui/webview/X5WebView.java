/*
 * A Tencent X5 web view that configures itself when it is built. The two shorter constructors
 * chain to the three-argument one, which makes the view clickable and applies its settings. These
 * enable JavaScript, DOM storage and file access, fit pages to the screen width, and turn off zoom
 * and caching. They also fix text scale at 100%, and turn on remote content debugging only when
 * the debug flag is set.
 */
package com.elvezo.fighting_social_benefits.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.elvezo.fighting_social_benefits.DebugFlags;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {


    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getView().setClickable(true);
        initSettings(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings(Context context) {
        WebSettings webSetting = this.getSettings();
        String ua = webSetting.getUserAgentString();
        // Removes every occurrence of "Android" from the default user agent, so pages that look
        // for that word no longer find it.
        webSetting.setUserAgentString(ua.replace("Android", ""));
        webSetting.setUseWideViewPort(true);// 关键点
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(false);// 支持缩放(适配到当前屏幕)
        // 若上面是false，则该WebView不可缩放，这个不管设置什么都不能缩放。
        // 若上面是true，则根据setBuiltInZoomControls(true)显示js的缩放按钮
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true); // 支持文件流
        webSetting.setAppCacheEnabled(true);
        // LOAD_NO_CACHE sends every load to the network even though the app cache is enabled just
        // above.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setTextZoom(100);
        if (DebugFlags.enabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }
}
