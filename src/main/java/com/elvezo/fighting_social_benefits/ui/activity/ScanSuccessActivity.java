/*
 * Shows a scanned code as text. A goods detail link is passed straight to AppUtils.handleUrl, and
 * the screen closes without showing. Other content is shown, and the open button appears only for
 * http links.
 */
package com.elvezo.fighting_social_benefits.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.elvezo.fighting_social_benefits.utils.AppUtils;

/**
 * 扫码结果：商品二维码直接打开商品详情；其他内容显示出来，网址可以再打开
 */
public class ScanSuccessActivity extends BaseTitleActivity {

    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_open)
    TextView tvOpen;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ScanSuccessActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_success;
    }

    @Override
    public String getTitleText() {
        return "扫描结果";
    }

    @Override
    protected void initContentView(View contentView) {
        String url = getIntent().getStringExtra("url");
        // Any text containing "goods.detail" takes this path, not only full links.
        if (url.contains("goods.detail")) {
            AppUtils.handleUrl(context, url, "float");
            // finish() and return keep the result text and button from being set for a screen that
            // is closing.
            finish();
            return;
        }
        tvResult.setText(url);
        // "http" also matches "https"; other schemes or plain text get no open button.
        tvOpen.setVisibility(url.startsWith("http") ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_open)
    public void open(View view) {
        // Reads the extra again instead of the shown text, with the same "float" argument as the
        // goods path.
        AppUtils.handleUrl(context, getIntent().getStringExtra("url"), "float");
    }
}
