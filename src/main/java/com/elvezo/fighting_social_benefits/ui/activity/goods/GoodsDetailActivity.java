package com.elvezo.fighting_social_benefits.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;

/**
 * 商品详情（页面尚未完成，见 README：这里只有调用方用到的入口）
 */
public class GoodsDetailActivity extends BaseTopBarActivity {

    public static void start(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    public static void startWithId(Context context, String goodsId) {
        start(context, goodsId);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(View rootView) {
    }
}
