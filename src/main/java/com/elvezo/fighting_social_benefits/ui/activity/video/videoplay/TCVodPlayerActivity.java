package com.elvezo.fighting_social_benefits.ui.activity.video.videoplay;

import android.view.View;

import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;

/**
 * 播放短视频（页面尚未完成，见 README：调用方用 startActivityForResult 打开它，extra 有 play_url、pusher_id、
 * pusher_name、pusher_avatar、cover_pic、txlive_info_list、timestamp、txlive_info_position）
 */
public class TCVodPlayerActivity extends BaseTopBarActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(View rootView) {
    }
}
