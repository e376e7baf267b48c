package com.elvezo.fighting_social_benefits.ui.activity.pay;

import android.view.View;

import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;

/**
 * 发红包（页面尚未完成，见 README：调用方用 startActivityForResult 打开它，结果里带 red、price、num、msg）
 */
public class RedEnvelopeActivity extends BaseTopBarActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(View rootView) {
    }
}
