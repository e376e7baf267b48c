/*
 * Full-screen dialog that shows a poster loaded from posterUrl and lets the user save it as a JPEG
 * or share it to WeChat friends or Moments. setPosterUrl must be called before the views are set
 * up, because initViews hands posterUrl to GlideLoader at that point. Saving and both share
 * actions snapshot whatever ivPosterView currently draws, so they capture the displayed image
 * rather than fetching the URL again.
 */
package com.elvezo.fighting_social_benefits.ui.taoker;

import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.CommonDialogFragment;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;
import com.elvezo.fighting_social_benefits.utils.ShareHelper;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class TaokerSharePosterDialog extends CommonDialogFragment {

    /**
     * Read once, in initViews; changing it later does not reload the image.
     */
    private String posterUrl;

    @BindView(R.id.iv_poster_view)
    AppCompatImageView ivPosterView;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_taoker_share_poster;
    }

    @Override
    public void setupData() {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initViews(ViewHolder holder, CommonDialogFragment dialog) {
        // The view looked up here has the same id as ivPosterView.
        GlideLoader.loadImage(getContext(), posterUrl, (ImageView) holder.findView(R.id.iv_poster_view));

    }

    @OnClick(R.id.close_page)
    public void closePage(View view) {
        dismiss();
    }

    @OnClick({R.id.tv_save_poster})
    public void savePoster(View view) {
        // The current time in milliseconds keeps each save's file name distinct, giving
        // poster_<millis>.jpg in the app's pictures directory.
        final String filePath = PathUtils.getExternalAppPicturesPath() + "/poster_" + TimeUtils.getNowMills() + ".jpg";

        // The tip dialog stays up until saveBitmap dismisses it.
        final QMUITipDialog dialog = DialogUtil.showTipDialog(getContext(), "保存中，请稍等");

        // The bitmap is captured at the moment of the tap, before the delay, so the delayed save
        // writes the view as it looked then.
        final Bitmap bitmap = QMUIDrawableHelper.createBitmapFromView(ivPosterView);
        // Waits 500 ms on a background scheduler, then saves on the main thread
        Observable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> saveBitmap(bitmap, filePath, dialog, aLong));
    }

    /**
     * Static, so the delayed call holds the bitmap, path and dialog but not the fragment; aLong is
     * the timer's tick and goes unused.
     */
    private static void saveBitmap(Bitmap bitmap, String filePath, QMUITipDialog dialog, Long aLong) {
        ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG);
        ToastUtils.showShort("保存成功");
        dialog.dismiss();
    }

    @OnClick({R.id.tv_wechat_friends})
    public void wechatFriends(View view) {
        // Each share takes a new snapshot of the poster view.
        Bitmap bitmap = QMUIDrawableHelper.createBitmapFromView(ivPosterView);
        ShareHelper.shareBitmap(getContext(), Wechat.NAME, bitmap);
    }

    @OnClick({R.id.tv_circle_friends})
    public void circleFriends(View view) {
        Bitmap bitmap = QMUIDrawableHelper.createBitmapFromView(ivPosterView);
        ShareHelper.shareBitmap(getContext(), WechatMoments.NAME, bitmap);
    }

    /**
     * Must be called before the dialog's views are initialized for the poster to load.
     */
    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }
}
