/*
 * Shows the videos returned by videoFileLoader.loadVideos in a four-column grid and opens the
 * video cutter for the one the user taps. loadData checks the read-storage permission, runs the
 * loader on the background loadThread, and sends the list in a Message to resultHandler, which
 * puts it into the adapter. Without the permission it asks for it, and onRequestPermissionsResult
 * calls loadData again on a grant. A tap stores the item in selectedVideo. goToCutter then rejects
 * the item if it is corrupted or its file is gone; otherwise it starts TCVideoCutterActivity with
 * the path and finishes the host activity.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.video;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.video.videochoose.TCVideoFileInfo;
import com.elvezo.fighting_social_benefits.ui.activity.video.videochoose.VideoFileLoader;
import com.elvezo.fighting_social_benefits.ui.activity.video.videoeditor.TCVideoCutterActivity;
import com.elvezo.fighting_social_benefits.ui.adapter.TCVideoEditerListAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;

public class ChooseFragment extends BaseFragment {

    private VideoFileLoader videoFileLoader;
    /**
     * Started in initView and wrapped by loadHandler. Because loadData posts its loading job
     * through loadHandler, initView must run before loadData.
     */
    private HandlerThread loadThread;
    private Handler loadHandler;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private TCVideoEditerListAdapter adapter;
    private TCVideoFileInfo selectedVideo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ugc_video_list;
    }

    @Override
    public void initView() {
        videoFileLoader = VideoFileLoader.getInstance(getContext());

        loadThread = new HandlerThread("LoadList");
        // start must come before getLooper, which returns null for a thread that is not yet alive.
        loadThread.start();
        loadHandler = new Handler(loadThread.getLooper());

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new TCVideoEditerListAdapter(0);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppCompatImageView check = (AppCompatImageView) adapter.getViewByPosition(mRecyclerView, position, R.id.check);
                check.setVisibility(View.GONE);

                // Reads the fragment's adapter field, because the listener's parameter named
                // adapter shadows it.
                selectedVideo = (TCVideoFileInfo) ChooseFragment.this.adapter.getData().get(position);
                goToCutter();
            }
        });
    }

    @Override
    protected void loadData() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on loadThread, so scanning for files does not hold up the thread that
                    // called loadData.
                    ArrayList<TCVideoFileInfo> fileInfoArrayList = videoFileLoader.loadVideos();
                    Message message = new Message();
                    message.obj = fileInfoArrayList;
                    resultHandler.sendMessage(message);
                }
            });
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // onRequestPermissionsResult does not check request code 1. Below API 23 nothing
                // is requested, and the grid stays empty.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Only the first result is checked. A denial or an empty result array leaves the grid
        // empty and does not ask again.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadData();
        }
    }

    /**
     * Created with the looper of the thread that constructs the fragment, so the list from
     * loadThread reaches the adapter on that thread. It treats every message as a video list.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ArrayList<TCVideoFileInfo> videoInfoList = (ArrayList<TCVideoFileInfo>) msg.obj;
            adapter.setNewData(videoInfoList);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Image loads for the grid stop while the fragment is paused and restart in onResume.
        Glide.with(this).pauseRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }

    private void goToCutter() {
        // The corruption check runs first. Either failure shows a dialog and leaves the user on
        // this screen.
        if (isCorrupted(selectedVideo)) {
            showAlert(getResources().getString(R.string.tc_video_choose_activity_contains_corrupted_video_files));
            return;
        }
        File file = new File(selectedVideo.getFilePath());
        if (!file.exists()) {
            showAlert(getResources().getString(R.string.tc_video_choose_activity_the_selected_file_does_not_exist));
            return;
        }
        Intent intent = new Intent(getContext(), TCVideoCutterActivity.class);
        intent.putExtra("key_video_editer_path", selectedVideo.getFilePath());
        startActivity(intent);
        // Finishing the host activity means this list is not kept beneath the cutter.
        getActivity().finish();
    }

    // A zero duration in the file info is re-checked against the duration read from the file itself
    private boolean isCorrupted(TCVideoFileInfo info) {
        // Only a zero recorded duration causes the file to be opened. Any other value counts as
        // not corrupted without touching the file.
        if (info.getDuration() == 0) {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            try {
                // A path the retriever cannot open makes setDataSource throw, which counts as
                // corrupted.
                retr.setDataSource(info.getFilePath());
            } catch (Exception e) {
                return true;
            }

            String durationString = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(durationString)) {
                // For example, "0" gives true and "15320" gives false. A missing or empty duration
                // falls to the else branch and counts as corrupted.
                int duration = Integer.valueOf(durationString);
                return duration == 0;
            } else {
                return true;
            }
        }

        return false;
    }

    private void showAlert(String text) {
        // Back presses and outside taps cannot dismiss the dialog. Its only button has no
        // listener, so pressing it just closes the dialog.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext(), R.style.ConfirmDialogStyle);
        normalDialog.setMessage(text);
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton(getResources().getString(R.string.tc_video_choose_activity_got_it),
                null);
        normalDialog.show();
    }
}
