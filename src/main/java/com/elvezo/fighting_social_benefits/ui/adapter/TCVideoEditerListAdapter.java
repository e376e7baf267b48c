/*
 * Fills a grid of local media files, each with a thumbnail loaded from its path and its file name.
 * In mode 1 each cell shows a check mark that follows the item's selected flag. Any other mode
 * hides the check mark.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.video.videochoose.TCVideoFileInfo;

import java.io.File;

/**
 * 本机视频/图片的网格：mode 0 单选视频（不显示勾选框），mode 1 多选图片（勾选框随选中状态变化）
 */
public class TCVideoEditerListAdapter extends BaseQuickAdapter<TCVideoFileInfo, BaseViewHolder> {
    private final int mode;

    public TCVideoEditerListAdapter(int mode) {
        super(R.layout.item_ugc_video);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, TCVideoFileInfo item) {
        // The file path is wrapped in a file Uri, so Glide reads the thumbnail from local storage.
        Glide.with(mContext).load(Uri.fromFile(new File(item.getFilePath()))).into((ImageView) helper.getView(R.id.thumb));
        helper.setText(R.id.name, item.getFileName());
        View check = helper.getView(R.id.check);
        check.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        // The background follows the selected flag in every mode, even while the view is hidden.
        check.setBackgroundResource(item.isSelected() ? R.mipmap.red_check : R.mipmap.add_good_normal);
    }
}
