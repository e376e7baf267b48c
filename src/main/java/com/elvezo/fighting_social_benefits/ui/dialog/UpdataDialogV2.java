/*
 * Update prompt driven by an UpdateConfiguration: a forced upgrade hides the cancel button and
 * stops back press and outside taps from closing it, while confirm forwards an UPDATE click to the
 * configuration's button listener and then closes.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.elvezo.fighting_social_benefits.R;

/**
 * 版本更新对话框：立即更新交给配置里的按钮监听（它在浏览器里打开下载地址）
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
        // Has to come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        setCancelable(!configuration.isForcedUpgrade());
        View cancel = findViewById(R.id.tv_update_cancel);
        cancel.setVisibility(configuration.isForcedUpgrade() ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_update_confirm).setOnClickListener(v -> update());
    }

    private void update() {
        // With no listener configured, confirm only closes the dialog.
        if (configuration.getOnButtonClickListener() != null) {
            configuration.getOnButtonClickListener().onButtonClick(OnButtonClickListener.UPDATE);
        }
        dismiss();
    }
}
