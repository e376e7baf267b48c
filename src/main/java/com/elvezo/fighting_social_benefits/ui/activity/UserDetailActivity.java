package com.elvezo.fighting_social_benefits.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;

/**
 * 用户主页（页面尚未完成，见 README：这里只有调用方用到的入口）
 */
public class UserDetailActivity extends BaseTopBarActivity {

    public static void start(Context context, String userId, String userName) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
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
