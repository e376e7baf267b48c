/*
 * Routes navigation inside the explorer activity's web view and keeps the activity's title in step
 * with the page. Every URL load, through either shouldOverrideUrlLoading overload, is checked for
 * a login marker and a team-detail marker. A login URL triggers the activity's login check, a
 * team-detail URL opens GroupsTeamDetailWebActivity, and both are consumed; anything else loads
 * normally. The title is refreshed when a page starts and again when it finishes.
 */
package com.elvezo.fighting_social_benefits.ui.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import com.blankj.utilcode.util.LogUtils;
import com.elvezo.fighting_social_benefits.ui.webpage.GroupsTeamDetailWebActivity;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ExplorerWebViewClient extends WebViewClient {

    private X5WebExplorerActivity activity;

    public ExplorerWebViewClient(X5WebExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        activity.setPageTitle(webView.getTitle());
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based overload turns the URL into a string so both overloads share one set
        // of routing rules.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.a("shouldOverrideUrlLoading=" + url);
        // Matching is a case-insensitive substring test anywhere in the URL, query string
        // included.
        if (url.toLowerCase().contains("account.login")) {
            activity.checkLoggedIn();
            return true;
        } else if (url.toLowerCase().contains("groups.team.detail")) {
            GroupsTeamDetailWebActivity.start(activity, url);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        activity.setPageTitle(webView.getTitle());
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }
}
