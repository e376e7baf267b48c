/*
 * Adds a loading dialog around a typed request. The dialog is opened when the request starts and
 * dismissed when it ends.
 */
package com.elvezo.fighting_social_benefits.listener;

import android.app.Activity;
import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import okhttp3.Request;

/**
 * A BaseJsonCallback that shows a loading dialog while the request runs.
 */
public abstract class LoadingCallback<T> extends BaseJsonCallback<T> {
    private QMUITipDialog loading;

    public LoadingCallback(Context context) {
        super(context);
    }

    @Override
    public void onBefore(Request request, int id) {
        // The dialog is made only for a live Activity; for any other Context, or a finishing
        // screen, loading stays null.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            loading = new QMUITipDialog.Builder(context).a(1).a("正在加载").a();
            loading.show();
        }
    }

    @Override
    public void onAfter(int id) {
        // The null check covers the case where no dialog was shown in onBefore.
        if (loading != null) {
            loading.dismiss();
        }
    }
}
