package com.elvezo.fighting_social_benefits.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elvezo.fighting_social_benefits.R;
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
        if (url.endsWith(".apk")) {
            new com.qmuiteam.qmui.widget.dialog.a.a_2(context).a("确认下载此文件？")
                    .a(R.string.collection_dialog_cancel, (dialog, index) -> dismissDialog(dialog, index)).a(R.string.collection_dialog_submit,
                    new QMUIDialogAction.a() {
                        @Override
                        public void onClick(com.qmuiteam.qmui.widget.dialog.a dialog, int index) {
                            dialog.dismiss();
                            openInBrowser(url);
                        }
                    })
                    .c();
        } else {
            openInBrowser(url);
        }
    }

    private static void dismissDialog(com.qmuiteam.qmui.widget.dialog.a dialog, int index) {
        dialog.dismiss();
    }

    private void openInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }
}
