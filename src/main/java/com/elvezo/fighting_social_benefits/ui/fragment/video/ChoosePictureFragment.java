/*
 * Shows the pictures returned by videoFileLoader.loadPictures in a four-column grid, lets the user
 * tick up to 12, then sends their paths to TCPictureJoinActivity. Loading follows the same path as
 * the video chooser: permission check, loader on loadThread, result through resultHandler into the
 * adapter. Each item keeps its own selected flag, and selectedList is rebuilt from those flags
 * after every tap. btn_next refuses an empty selection. goToJoin checks that every file still
 * exists before starting the join screen and finishing the host activity.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.video;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.video.videochoose.TCVideoFileInfo;
import com.elvezo.fighting_social_benefits.ui.activity.video.videochoose.VideoFileLoader;
import com.elvezo.fighting_social_benefits.ui.activity.video.videojoiner.TCPictureJoinActivity;
import com.elvezo.fighting_social_benefits.ui.adapter.TCVideoEditerListAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChoosePictureFragment extends BaseFragment {

    private VideoFileLoader videoFileLoader;
    private HandlerThread loadThread;
    private Handler loadHandler;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    private TCVideoEditerListAdapter adapter;
    /**
     * Rebuilt after each tap from the adapter's selected flags, so it follows grid order, not tap
     * order.
     */
    private List<TCVideoFileInfo> selectedList = new ArrayList<>();
    /**
     * Filled by goToJoin from selectedList and sent as the pic_list extra.
     */
    private ArrayList selectedPaths = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_ugc_video_list;
    }

    @Override
    public void initView() {
        // ll_bottom is made visible here; ChooseFragment uses the same layout and leaves it
        // untouched.
        ll_bottom.setVisibility(View.VISIBLE);
        videoFileLoader = VideoFileLoader.getInstance(getContext());

        loadThread = new HandlerThread("LoadList");
        loadThread.start();
        loadHandler = new Handler(loadThread.getLooper());

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new TCVideoEditerListAdapter(1);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read through the fragment's field, because the listener's adapter parameter
                // shadows it.
                TCVideoFileInfo tcVideoFileInfo = (TCVideoFileInfo) ChoosePictureFragment.this.adapter.getData().get(position);
                AppCompatImageView check = (AppCompatImageView) adapter.getViewByPosition(mRecyclerView, position, R.id.check);
                // With fewer than 12 selected, a tap toggles the item's flag and its check icon.
                // For example, with 11 selected, ticking one more reaches the limit.
                if (selectedList.size() < 12) {
                    if (tcVideoFileInfo.isSelected()) {
                        check.setBackgroundResource(R.mipmap.add_good_normal);
                        tcVideoFileInfo.setSelected(false);
                    } else {
                        check.setBackgroundResource(R.mipmap.red_check);
                        tcVideoFileInfo.setSelected(true);
                    }
                } else {
                    // At 12 selected, the tapped item is compared by file name with the selection.
                    // A match is unticked, and any other item gets a toast instead of being added.
                    for (int i=0;i<selectedList.size();i++){
                        if (tcVideoFileInfo.getFileName().equals(selectedList.get(i).getFileName())){
                            check.setBackgroundResource(R.mipmap.add_good_normal);
                            tcVideoFileInfo.setSelected(false);
                        }else {
                            ToastUtils.showShort("最多选择12张");
                        }
                    }
                }

                // Rebuilding from the flags keeps selectedList in step with the icons, whichever
                // branch ran above.
                selectedList.clear();
                for(int i=0; i< adapter.getData().size(); ++i) {
                    if (((TCVideoFileInfo)adapter.getData().get(i)).isSelected()) {
                        selectedList.add((TCVideoFileInfo)adapter.getData().get(i));
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadHandler.post(new Runnable() {
                @Override
                public void run() {
                    ArrayList<TCVideoFileInfo> fileInfoArrayList = videoFileLoader.loadPictures();
                    Message message = new Message();
                    message.obj = fileInfoArrayList;
                    resultHandler.sendMessage(message);
                }
            });
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // onRequestPermissionsResult ignores request code 1. Below API 23 nothing is
                // requested.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Only the first result matters; a denial leaves the grid empty.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadData();
        }
    }

    /**
     * Uses the looper of the thread that constructs the fragment, and treats every message as the
     * picture list.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ArrayList<TCVideoFileInfo> videoInfoList = (ArrayList<TCVideoFileInfo>) msg.obj;
            adapter.setNewData(videoInfoList);
        }
    };

    @OnClick(R.id.btn_next)
    public void btn_next() {
        // An empty selection only shows a toast and stays on this screen.
        if (selectedList.size() == 0) {
            ToastUtils.showShort(getResources().getString(R.string.tc_picture_choose_activity_please_select_multiple_images));
        } else {
            goToJoin();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }

    public void goToJoin() {
        // Cleared first, so a repeated call does not carry over paths from an earlier one.
        selectedPaths.clear();

        for (int i = 0; i < selectedList.size(); i++) {
            TCVideoFileInfo info = selectedList.get(i);
            File file = new File(info.getFilePath());
            // One missing file stops the whole join with a dialog, and no partial list is sent.
            if (!file.exists()) {
                showAlert(getResources().getString(R.string.tc_picture_choose_activity_the_selected_file_does_not_exist));
                return;
            }
            selectedPaths.add(info.getFilePath());
        }

        Intent intent = new Intent(getContext(), TCPictureJoinActivity.class);
        // Paths are sent in selectedList order, which is grid order.
        intent.putStringArrayListExtra("pic_list", selectedPaths);
        startActivity(intent);
        getActivity().finish();
    }

    private void showAlert(String text) {
        // The dialog cannot be cancelled. Its single button has no listener and only closes the
        // dialog.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext(), R.style.ConfirmDialogStyle);
        normalDialog.setMessage(text);
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton(getResources().getString(R.string.tc_video_choose_activity_got_it),
                null);
        normalDialog.show();
    }
}
