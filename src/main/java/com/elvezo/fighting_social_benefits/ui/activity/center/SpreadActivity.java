/*
 * Shows a carousel of promotional posters fetched from ShopApi.getPoster and lets the user save
 * the page in view as a JPEG or share it to WeChat. initContentView builds the CardPagerAdapter
 * and ViewPager and starts the fetch. The fetch callback keeps the whole response in spreadBean
 * and feeds its list to the adapter. Saving works from the adapter's primary item, while sharing
 * indexes the response by the ViewPager's current item and does nothing until the fetch has
 * succeeded.
 */
package com.elvezo.fighting_social_benefits.ui.activity.center;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.elvezo.fighting_social_benefits.ui.bean.SpreadBean;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;
import com.elvezo.fighting_social_benefits.utils.ShareHelper;
import com.elvezo.fighting_social_benefits.widget.viewpagercards.CardPagerAdapter;
import com.elvezo.fighting_social_benefits.widget.viewpagercards.ShadowTransformer;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


/**
 * 分享推广
 */
public class SpreadActivity extends BaseTitleActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.indicator_circle_line)
    ViewPagerIndicator mViewPagerIndicator;

    /**
     * Created in initContentView; savePoster returns early while it is still null.
     */
    private CardPagerAdapter adapter;
    /**
     * Stays null until getPoster succeeds, which keeps sharePoster a no-op until then.
     */
    private SpreadBean spreadBean = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_spread;
    }

    @Override
    public String getTitleText() {
        return "分享推广";
    }

    @Override
    protected void initContentView(View contentView) {
        adapter = new CardPagerAdapter(this);
        ShadowTransformer transformer = new ShadowTransformer(mViewPager, adapter);
        transformer.setEnlarged(true);
        mViewPager.setAdapter(adapter);
        mViewPager.setPageTransformer(false, transformer);
        // setOffscreenPageLimit(3) keeps up to three pages on each side of the current one built.
        mViewPager.setOffscreenPageLimit(3);
        mViewPagerIndicator.a(mViewPager);

        //获取海报列表
        ShopApi.getPoster(new LoadingCallback<SpreadBean>(context) {
            @Override
            public void onSuccess(SpreadBean bean, int position) {
                // The bean is kept so that sharePoster can read its title, content and poster_url
                // later.
                spreadBean = bean;
                adapter.addItems(bean.list);
            }
        });

    }

    @OnClick(R.id.tv_save_poster)
    public void savePoster(View view) {

        if (adapter == null)
            return;

        // If the adapter has no primary item, nothing happens and no dialog is shown.
        View posterView = adapter.getPrimaryItem();
        if (posterView != null) {
            String fileDirPath = PathUtils.getExternalAppPicturesPath();
            // The name includes the value of TimeUtils.getNowMills() so that each save writes a new file next to the
            // others.
            String filePath = fileDirPath + "/spread_" + TimeUtils.getNowMills() + ".jpg";
            QMUITipDialog dialog = DialogUtil.showTipDialog(SpreadActivity.this, "保存中，请稍等");

            // The bitmap is captured here on the main thread, before the timer starts. The saved
            // image is therefore the page as it looked at the tap, even if the user swipes during
            // the delay.
            Bitmap bitmap = QMUIDrawableHelper.createBitmapFromView(adapter.getPrimaryItem());
            // After a 500 ms timer the save runs off the main thread, and the result is observed
            // on the main thread through AndroidSchedulers.mainThread(). The tip dialog therefore stays up for at least
            // half a second.
            Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        saveBitmap(bitmap, filePath, dialog, aLong);
                    });
        }

    }

    /**
     * Compresses the bitmap into a JPEG at filePath, then confirms with a toast and closes the tip
     * dialog. The tick value aLong is not read.
     */
    private static void saveBitmap(Bitmap bitmap, String filePath, QMUITipDialog dialog, Long aLong) {
        ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG);
        ToastUtils.showShort("保存成功");
        dialog.dismiss();
    }

    @OnClick(R.id.tv_share_poster)
    public void sharePoster(View view) {
        if (spreadBean != null) {
            // The pager's current index picks which entry of spreadBean's list goes to shareLink,
            // alongside the shared title, content and poster_url.
            int pos = mViewPager.getCurrentItem();
            ShareHelper.shareLink(context, Wechat.NAME, spreadBean.title,spreadBean.content, spreadBean.getList(pos), spreadBean.poster_url);
        }
    }

}
