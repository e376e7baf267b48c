package com.elvezo.fighting_social_benefits.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;

/**
 * 版本更新对话框：立即更新时通知配置里的按钮监听，并按配置下载新版本（下载完成后打开安装界面）
 */
public class UpdataDialogV2 extends Dialog {

    private final UpdateConfiguration configuration;

    public UpdataDialogV2(Context context, UpdateConfiguration configuration) {
        super(context);
        this.configuration = configuration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        setCancelable(!configuration.isForcedUpgrade());
        View cancel = findViewById(R.id.tv_update_cancel);
        cancel.setVisibility(configuration.isForcedUpgrade() ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_update_confirm).setOnClickListener(v -> update());
    }

    private void update() {
        if (configuration.getOnButtonClickListener() != null) {
            configuration.getOnButtonClickListener().onButtonClick(OnButtonClickListener.UPDATE);
        }
        DownloadManager.getInstance(getContext())
                .setApkUrl(ConfigKeys.androidDownloadUrl)
                .setApkName("fighting_social_benefits.apk")
                .setConfiguration(configuration)
                .download();
        dismiss();
    }
}
