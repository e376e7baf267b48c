/*
 * Hosts the in-app browser that pages call back into. initView reads the "url" extra written by
 * startWebExplorer or a subclass's start. It then hooks ExplorerWebViewClient,
 * ExplorerChromeClient, ApkDownloadListener and a JsBridge, named "android" in JavaScript, to this
 * activity, each helper receiving the activity itself, and only then loads the page.
 */
package com.elvezo.fighting_social_benefits.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.ui.activity.login.LoginActivity;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;

/**
 * 内置浏览器：X5WebView 打开网页，页面通过 JsBridge 调用 App
 */
public class X5WebExplorerActivity extends BaseTopBarActivity {
    /**
     * Subclasses put the same key as a literal "url", so the two must stay equal.
     */
    private static final String EXTRA_URL = "url";

    /**
     * Set in initView; onBackPressed reads it, so it is expected to be filled before any back
     * press.
     */
    public X5WebView mWebView;
    private ProgressBar progressBar;

    public static void startWebExplorer(Context context, String url) {
        Intent intent = new Intent(context, X5WebExplorerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    public static void start(Context context, String url) {
        startWebExplorer(context, url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_explorer;
    }

    @Override
    public void initView(View rootView) {
        topBar.c().setOnClickListener(v -> onBackPressed());
        progressBar = rootView.findViewById(R.id.progress_bar);
        mWebView = rootView.findViewById(R.id.web_view);
        mWebView.setWebViewClient(new ExplorerWebViewClient(this));
        mWebView.setWebChromeClient(new ExplorerChromeClient(this));
        mWebView.setDownloadListener(new ApkDownloadListener(this));
        // The bridge is added before loadUrl because an added interface only shows up in pages
        // loaded afterwards.
        mWebView.addJavascriptInterface(new JsBridge(this), "android");
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
        // A value of 40 shows the bar at 40 percent; 100 or more hides it until the next page
        // starts loading.
        progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }

    public void setPageTitle(String title) {
        topBar.a(title);
    }

    /** The page needs a logged-in user: without one the login screen opens. */
    public void checkLoggedIn() {
        // Only opens the login screen and returns nothing, so callers cannot tell whether login
        // was needed.
        if (!AppContext.getInstance().isLoggedIn()) {
            LoginActivity.start(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history, so on the second page it returns to the first; only
        // with no history does the activity close.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
