/*
 * Drives WeChat login and one-click sharing through ShareSDK's OnekeyShare, and reports results as
 * toasts. Login uses a lazily created shared instance. Its progress dialog must be built by
 * showAuthorizing before showProgress can display it. The login listener closes that dialog and
 * forwards only success to the stored AuthCallback. The static share methods all lead into
 * shareContent and differ only in which fields they fill.
 */
package com.elvezo.fighting_social_benefits.utils;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;

/**
 * 分享工具
 */
public class ShareHelper {

    private Context context;
    private AuthCallback loginCallback;
    /**
     * Created on the first getInstance call and then kept. The context passed on that first call
     * is the one held, and later contexts are ignored.
     */
    private static ShareHelper instance;
    /**
     * This field is static, so the dialog built by the latest showAuthorizing call is the one that
     * every instance shows and dismisses.
     */
    private static QMUITipDialog progressDialog = null;

    public static ShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShareHelper(context);
        }
        return instance;
    }

    public ShareHelper(Context context) {
        this.context = context;
    }

    public ShareHelper showAuthorizing(Context mContext) {
        progressDialog = new QMUITipDialog.Builder(mContext)
                .a(1)
                .a("正在授权")
                .a();
        // Returns the static instance, so chained calls act on whatever getInstance created.
        return instance;
    }

    public void showProgress() {
        // Does nothing until showAuthorizing has built a dialog.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 第三方登录 微信
     */
    public void SSOWechatLogin(AuthCallback authCallback) {
        // Stored before the request starts so the listener can reach it. Only onComplete calls it;
        // errors and cancels just show a toast.
        this.loginCallback = authCallback;
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Without a valid WeChat client the user is asked to install it, and no request starts.
        if (wechat.isClientValid()) {
            showProgress();
            // The listener is set before showUser, since that call starts the request whose result
            // it receives. Every outcome dismisses the progress dialog.
            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    dismissProgress();
                    loginCallback.onAuthComplete(platform, i, hashMap);
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    dismissProgress();
                    ToastUtils.showShort("授权登录失败");
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    dismissProgress();
                    ToastUtils.showShort("授权已取消");
                }
            });

            wechat.SSOSetting(false);
            wechat.showUser(null);
            wechat.removeAccount(true);

        } else {
            ToastUtils.showShort("检测到你未安装微信客户端，请先安装微信");
        }
    }

    public interface AuthCallback {
        void onAuthComplete(Platform platform, int i, HashMap<String, Object> hashMap);
    }

    /**
     * 显示分享提示框
     *
     * @param onSheetItemClickListener item监听事件
     */
    public static void showShareSheet(Context context, QMUIBottomSheet.BottomGridSheetBuilder.a onSheetItemClickListener) {
        QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(context);
        builder.a(R.mipmap.icon_more_operation_share_friend, "微信好友", 0, 0)
                .a(R.mipmap.icon_more_operation_share_moment, "微信朋友圈", 1, 0)
                .a(onSheetItemClickListener)
                .a().show();
    }

    /**
     * 分享文字图片
     *
     * @param platName platform name
     */
    public static void shareBitmap(Context context, String platName, Bitmap bitmap) {
        // The empty strings are non-null, so shareContent sets an empty title, text and image URL.
        // The empty type also selects the link branch with an empty URL.
        shareContent(context, platName, bitmap, "", "", "", "", "");
    }

    /**
     * 分享链接
     *
     * @param platName 平台名称 参考"cn.sharesdk.wechat.friends.Wechat"
     * @param title    标题
     * @param text     文字描述
     * @param imgUrl   图片url
     * @param exLink   扩展链接
     */
    public static void shareLink(Context context, String platName, String title, String text, String imgUrl,
                                 String exLink) {
        // Passes an empty type, so exLink goes to setUrl rather than setVideoUrl.
        shareContent(context, platName, null, "", title, text, imgUrl, exLink);
    }

    /**
     * 分享视频链接
     *
     * @param platName platform name
     * @param type     分享类型，"video" 为视频
     * @param title    标题
     * @param text     描述
     * @param imgUrl   图片
     * @param mediaLink 视频链接
     */
    public static void shareMedia(Context context, String platName, String type, String title, String text, String
            imgUrl, String mediaLink) {
        // Only a type equal to "video" makes mediaLink a video URL. Any other non-null type shares
        // it as a plain link.
        shareContent(context, platName, null, type, title, text, imgUrl, mediaLink);
    }

    /**
     * 第三方分享内容
     *
     * @param platName platform name
     * @param bitmap   图片
     * @param type     分享类型，"video" 为视频，其余按链接分享
     * @param title    标题
     * @param text     内容
     * @param imgUrl   图片url
     * @param exLink   扩展链接
     */
    public static void shareContent(Context context, String platName, Bitmap bitmap, String type, String title, String
            text, String imgUrl, String exLink) {
        OnekeyShare oks = new OnekeyShare();
        // A null platName leaves the platform unset. The other null fields are skipped too, so
        // callers can pass null for parts they do not share.
        if (platName != null) {
            oks.setPlatform(platName);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        if (title != null) {
            oks.setTitle(title);
        }
        if (text != null) {
            oks.setText(text);
        }
        if (imgUrl != null) {
            oks.setImageUrl(imgUrl);
        }
        // An image URL and a bitmap are both set when both are given.
        if (bitmap != null) {
            oks.setImageData(bitmap);
        }
        // type must be non-null, since equals is called on it.
        if (type.equals("video")) {
            if (exLink != null) {
                oks.setVideoUrl(exLink);
            }
            // The customize callback runs for the platform chosen at share time and sets the share
            // type there.
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams shareParams) {
                    // 按视频类型分享
                    shareParams.setShareType(6);
                }
            });
        } else {
            if (exLink != null) {
                oks.setUrl(exLink);
            }
        }
        // Results are reported only as toasts; nothing goes back to the caller.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort("取消分享");
            }
        });
        // 启动分享GUI
        oks.show(context);
    }
}
