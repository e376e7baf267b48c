package com.elvezo.fighting_social_benefits.ui.activity.video.videorecord;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;

/**
 * 录制短视频（页面尚未完成，见 README：这里只有调用方用到的入口）
 */
public class TCVideoRecordActivity extends BaseTopBarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TCVideoRecordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(View rootView) {
    }
}
