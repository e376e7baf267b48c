/*
 * Shows one outside page in an X5WebView with no JavaScript bridge, download handling or progress
 * bar, unlike X5WebExplorerActivity. start puts the address in the "url" extra. initView wires the
 * two clients, then loads that address, and each title the page reports is passed on to the top
 * bar.
 */
package com.elvezo.fighting_social_benefits.ui.webpage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 授权网页：在 X5WebView 里打开外部页面（如淘宝授权），链接留在本页，标题栏显示页面标题
 */
public class OpenWebActivity extends BaseTopBarActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, OpenWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_web;
    }

    @Override
    public void initView(View rootView) {
        // Closing leaves the screen at once, without stepping back through the page history.
        topBar.c().setOnClickListener(v -> finish());
        X5WebView webView = rootView.findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                topBar.a(title);
            }
        });
        // The address comes only from the "url" extra written by start.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
