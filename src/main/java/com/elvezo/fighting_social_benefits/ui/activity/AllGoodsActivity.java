package com.elvezo.fighting_social_benefits.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;

/**
 * 全部商品（页面尚未完成，见 README：这里只有调用方用到的入口）
 */
public class AllGoodsActivity extends BaseTopBarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AllGoodsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(View rootView) {
    }
}
