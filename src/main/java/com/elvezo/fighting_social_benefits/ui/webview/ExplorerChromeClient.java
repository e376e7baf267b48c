/*
 * Relays page events from the X5 web view to the owning explorer activity. Load progress and
 * received titles go straight to the activity, and file-chooser requests go to a
 * FileChooserCallback set through setFileChooserCallback. Both the legacy single-file entry point
 * and the newer multi-file one hand off to that callback. When no callback is set, the request is
 * dropped. Full-screen custom views are declined as soon as they are offered.
 */
package com.elvezo.fighting_social_benefits.ui.webview;

import android.annotation.TargetApi;
import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class ExplorerChromeClient extends WebChromeClient {

    private X5WebExplorerActivity activity;

    private FileChooserCallback fileChooserCallback;

    public ExplorerChromeClient(X5WebExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        activity.updateProgress(i);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        activity.setPageTitle(title);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
        // Reports the custom view as hidden at once, so full-screen content never takes over the
        // window; onHideCustomView is left empty to match.
        customViewCallback.onCustomViewHidden();
    }

    @Override
    public void onHideCustomView() {
    }

    public void forwardFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
        if (fileChooserCallback != null) {
            fileChooserCallback.chooseFileLegacy(filePathCallback, acceptType);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType,
                                String capture) {
        forwardFileChooser(filePathCallback, acceptType);
    }

    @TargetApi(21)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        if (fileChooserCallback != null) {
            fileChooserCallback.chooseFiles(filePathCallback, fileChooserParams);
        }
        // Returning true tells the web view the request is handled even when no callback is set,
        // and in that case filePathCallback is never answered.
        return true;
    }

    public void setFileChooserCallback(FileChooserCallback callback) {
        this.fileChooserCallback = callback;
    }

    public interface FileChooserCallback {
        void chooseFileLegacy(ValueCallback<Uri> filePathCallback, String acceptType);
        void chooseFiles(ValueCallback<Uri[]> filePath
                , WebChromeClient.FileChooserParams fileChooserParams);
    }
}
