package com.elvezo.fighting_social_benefits.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;

/**
 * 商品搜索：type 0 普通商城，1 全球购（页面尚未完成，见 README：这里只有调用方用到的入口）
 */
public class SearchGoodsActivity extends BaseTopBarActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SearchGoodsActivity.class);
        intent.putExtra("type", type);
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
