package com.elvezo.fighting_social_benefits.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.azhon.appupdate.config.UpdateConfiguration;

/**
 * 版本更新对话框（尚未完成，见 README）
 */
public class UpdataDialogV2 extends Dialog {

    public UpdataDialogV2(Context context, UpdateConfiguration configuration) {
        super(context);
        setTitle("发现新版本");
    }
}
