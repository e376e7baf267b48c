/*
 * Offers two ways into publishing. The record button sends the path set through
 * setStandInRecording to VideoReleaseActivity as "path", and the local button opens
 * ChooseActivity. Either way this screen finishes, so Back does not return to it.
 */
package com.elvezo.fighting_social_benefits.ui.activity.video.videorecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.video.ChooseActivity;
import com.elvezo.fighting_social_benefits.ui.activity.video.TCBaseActivity;
import com.elvezo.fighting_social_benefits.ui.activity.video.VideoReleaseActivity;

import java.io.File;

/**
 * 录制短视频。摄像头和录制器是设备，这里是替身：“录制”交回交给它的视频文件（setStandInRecording，由测试或启动给出），
 * 没有时提示没有摄像头；“本地上传”去选择本机的视频或图片。录好的视频交给发布页。
 */
public class TCVideoRecordActivity extends TCBaseActivity {
    /**
     * This field is static, so a path set once holds for every later instance until it is
     * replaced.
     */
    private static String standInRecording;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TCVideoRecordActivity.class));
    }

    /** 替身：之后“录制”得到的视频文件 */
    public static void setStandInRecording(String path) {
        standInRecording = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record);
        findViewById(R.id.btn_record).setOnClickListener(v -> record());
        findViewById(R.id.btn_local).setOnClickListener(v -> {
            startActivity(new Intent(this, ChooseActivity.class));
            finish();
        });
    }

    private void record() {
        // A path that is unset, or whose file does not exist, shows the no-camera toast and keeps
        // the screen open.
        if (TextUtils.isEmpty(standInRecording) || !new File(standInRecording).exists()) {
            ToastUtils.showShort("没有可用的摄像头");
            return;
        }
        Intent intent = new Intent(this, VideoReleaseActivity.class);
        // The path goes on under the same "path" extra that the editor and joiner screens use.
        intent.putExtra("path", standInRecording);
        startActivity(intent);
        finish();
    }
}
