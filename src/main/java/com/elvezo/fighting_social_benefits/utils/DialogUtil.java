/*
 * Builds dialogs in two ways. The first is a platform AlertDialog builder with a single confirm
 * button, which the caller must show. The second uses QMUI for a titled cancel/confirm prompt and
 * for a tip carrying a message; these are shown at once and returned so the caller can dismiss
 * them later.
 */
package com.elvezo.fighting_social_benefits.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class DialogUtil {

    public static AlertDialog.Builder createBuilder(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        return builder;
    }

    public static AlertDialog.Builder showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = createBuilder(context);
        builder.setMessage(message);
        // The caller's listener handles only the positive button, and nothing appears until the
        // caller calls show() on the returned builder.
        builder.setPositiveButton("确定", onClickListener);
        return builder;
    }

    public static QMUIDialog showConfirmDialog(Context context, String message, View.OnClickListener listener) {
        // The listener's type selects the overload: a View.OnClickListener leads to the QMUI
        // two-button dialog instead of the AlertDialog builder.
        return showLogoutDialog(context, message, listener);
    }

    public static QMUIDialog showLogoutDialog(Context context, String message, View.OnClickListener listener) {
        final QMUIDialog loadingDialog = new QMUIDialog(context, R.style.BaseDialog);
        loadingDialog.setContentView(R.layout.dialog_with_title_v2);
        // The message goes into the layout's title view. The layout must contain tv_title,
        // tv_logout_cancel and tv_logout_confirm, or findViewById returns null and the calls on it
        // throw.
        TextView tvTitle = (TextView) loadingDialog.findViewById(R.id.tv_title);
        tvTitle.setText(message);
        loadingDialog.findViewById(R.id.tv_logout_cancel).setOnClickListener(view -> dismissDialog(loadingDialog,view));
        // The confirm listener is the caller's own and nothing here dismisses the dialog after a
        // confirm, so the caller closes it through the returned reference.
        loadingDialog.findViewById(R.id.tv_logout_confirm).setOnClickListener(listener);
        loadingDialog.show();
        return loadingDialog;
    }

    private static void dismissDialog(QMUIDialog loadingDialog, View view) {
        loadingDialog.dismiss();
    }
    public static QMUITipDialog showTipDialog(Context context, String message){
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(1)
                .setTipWord(message)
                .create();
        tipDialog.show();
        return tipDialog;
    }
}
