package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;

/**
 * 编辑资料：type 0 昵称，1 个性签名（页面尚未完成，见 README：这里只有调用方用到的入口）
 */
public class EditActivity extends BaseTopBarActivity {

    public static void start(Context context, int type, String title, String hint) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("hint", hint);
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
