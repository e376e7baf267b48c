/*
 * Handles downloads requested by the X5 web view by passing the URL to an external browser
 * activity. A URL ending in ".apk" first shows a confirmation dialog, where submit dismisses the
 * dialog and opens the browser and cancel only dismisses it. Any other URL opens right away.
 */
package com.elvezo.fighting_social_benefits.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.smtt.sdk.DownloadListener;

public class ApkDownloadListener implements DownloadListener {

    private Context context;

    public ApkDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
                                final String mimetype, final long contentLength) {
        // The check is case-sensitive and only looks at the very end of the URL, so a query string
        // after ".apk" skips the dialog.
        if (url.endsWith(".apk")) {
            new QMUIDialog.MessageDialogBuilder(context).setMessage("确认下载此文件？")
                    .addAction(R.string.collection_dialog_cancel, (dialog, index) -> dismissDialog(dialog, index)).addAction(R.string.collection_dialog_submit,
                    new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            openInBrowser(url);
                        }
                    })
                    .show();
        } else {
            openInBrowser(url);
        }
    }

    private static void dismissDialog(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    private void openInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The BROWSABLE category limits the match to activities that accept links opened from a
        // browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }
}
