/*
 * Static helpers shared by the app's screens: shortening numbers for display, converting units to
 * pixels, opening system screens (app settings, camera, dialer) and routing link strings to
 * activities. handleUrl and jumpToGoods turn a link or a goods item into the right activity, and
 * use getQueryParam to pull ids and names out of the link. getDeviceId falls back on getUuid,
 * which keeps a generated identifier in shared preferences so later calls return the same value.
 * checkUpdate compares a server version code with the installed one and shows the update dialog
 * only when the server's is higher.
 */
package com.elvezo.fighting_social_benefits.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.service.DownloadService;
import com.azhon.appupdate.utils.ApkUtil;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.ui.activity.AllGoodsActivity;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.ScanSuccessActivity;
import com.elvezo.fighting_social_benefits.ui.activity.goods.GoodsActivitysActivity;
import com.elvezo.fighting_social_benefits.ui.activity.goods.GoodsDetailActivity;
import com.elvezo.fighting_social_benefits.ui.bean.HomeGoodsBean;
import com.elvezo.fighting_social_benefits.ui.dialog.UpdataDialogV2;
import com.elvezo.fighting_social_benefits.ui.global.GlobalGoodsListActivity;
import com.elvezo.fighting_social_benefits.ui.global.GlobalHomeActvity;
import com.elvezo.fighting_social_benefits.ui.global.GlobalPurchaseActivity;
import com.elvezo.fighting_social_benefits.ui.taoker.TaokerGoodsDetailsActivity;
import com.elvezo.fighting_social_benefits.ui.taoker.TaokerGoodsListActivity;
import com.elvezo.fighting_social_benefits.ui.taoker.TaokerHomeActivity;
import com.elvezo.fighting_social_benefits.ui.webpage.CouponWebActivity;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebExplorerActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.UUID;

public class AppUtils {

    /**
     * 数值显示处理（万 / 亿）
     */
    public static String formatNumber(String value) {
        // Empty input shows as "0". A non-numeric string, or one beyond int range, makes
        // Integer.valueOf throw here, which is outside the try below.
        if (StringUtil.isEmpty(value)) {
            value = "0";
            return value;
        } else {
            int value1 = Integer.valueOf(value);
            // Below 10000 the original string is returned untouched, e.g. "9999".
            if (value1 < 10000) {
                return value;
            }
        }
        try {
            StringBuffer returnValue = new StringBuffer();
            BigDecimal tenThousand = new BigDecimal("10000");
            BigDecimal hundredMillion = new BigDecimal("100000000");
            BigDecimal param = new BigDecimal(value);
            String res = "";
            String unit = "";
            // The final test decides this branch: any value below 100000000 is divided by 10000
            // and gets "w", e.g. "123456" gives 12.3456.
            if (param.compareTo(tenThousand) == 0
                    && param.compareTo(tenThousand) == 1
                    || param.compareTo(hundredMillion) == -1) {
                res = param.divide(tenThousand).toString();
                unit = "w";
            } else if (param.compareTo(hundredMillion) == 0
                    || param.compareTo(hundredMillion) == 1) {
                // Values of 100000000 and above are divided by 100000000 and get 亿, e.g.
                // "250000000" gives 2.5. Both divisors are powers of ten, so the exact
                // BigDecimal.divide always terminates.
                res = param.divide(hundredMillion).toString();
                unit = "亿";
            }
            if (!"".equals(res)) {
                // One decimal is kept by cutting, not by rounding, so "12.3456" becomes "12.3w". A
                // tenths digit of 0 drops the fraction, so "10.05" becomes "10w".
                int i = res.indexOf(".");
                if (i == -1) {
                    returnValue.append(res);
                    returnValue.append(unit);
                } else {
                    if (!res.substring(i + 1, i + 2).equals("0")) {
                        returnValue.append(res.substring(0, i + 2));
                        returnValue.append(unit);
                    } else {
                        returnValue.append(res.substring(0, i));
                        returnValue.append(unit);
                    }
                }
            }
            // returnValue stays empty only if neither branch set res.
            if (returnValue.length() == 0) {
                return "0";
            } else {
                return returnValue.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the try throws, and then the raw input is shown.
        return value;
    }

    /**
     * pt转px
     */
    public static int ptToPx(int ptValue) {
        // The cast truncates the float result toward zero, whereas dpToPx rounds.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, ptValue,
                AppContext.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * sp转px
     */
    public static int spToPx(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                AppContext.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * 跳转App设置setting
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start the
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Names the system settings app's installed-app details screen as the explicit target
        // component.
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
        intent.setData(Uri.parse(context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * dp换px
     */
    public static int dpToPx(Context context, float dp) {
        //像素密度
        float scale = context.getResources().getDisplayMetrics().density;
        //四舍五入：
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 封装跳转appSetting的dialog
     */
    public static void showSettingDialog(final Context context, String txt) {
        // Cancel only dismisses the dialog. 去设置 first opens the app settings screen and then
        // dismisses. Both lambdas forward to the private helpers below.
        new QMUIDialog.MessageDialogBuilder(context)
                .setMessage(txt)
                .addAction(0, "取消", 2, (dialog, index) -> dismissDialog(dialog, index))
                .addAction(0, "去设置", 0, (dialog, index) -> openSettingsAndDismiss(context, dialog, index))
                .show();
    }


    private static void dismissDialog(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    private static void openSettingsAndDismiss(Context context, QMUIDialog dialog, int index) {
        openAppSettings(context);
        dialog.dismiss();
    }

    /**
     * 调用相机拍摄
     * 7.0获取拍照图片路径 不能用简单的fromFile(file)了
     *
     * @param obj fragment和activity都可以使用
     */
    public static void openCamera(Object obj, String path, int requestCodeKey) {
        // Only a support-library Fragment or an Activity launches the camera, and any other obj
        // does nothing. The result arrives in that caller's onActivityResult under requestCodeKey.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        final int version = Build.VERSION.SDK_INT;
        if (obj instanceof Fragment) {
            if (version < 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, path);
                Uri uri = ((Fragment) obj).getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            ((Fragment) obj).startActivityForResult(intent, requestCodeKey);
        } else if (obj instanceof Activity) {
            // Same two-way choice as the Fragment branch, using the Activity's own content
            // resolver.
            if (version < 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, path);
                Uri uri = ((Activity) obj).getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            ((Activity) obj).startActivityForResult(intent, requestCodeKey);
        }
    }

    /*
     * 跳转商品逻辑，按 activity_state 区分
     */
    public static void jumpToGoods(Context context, HomeGoodsBean.ListBean data) {
        // With a goods_url, activity_state picks the target: "0" opens the in-app detail page by
        // id, "1" and "2" open the link in the web view, and any other state does nothing. Without
        // a url the detail page always opens.
        if (!TextUtils.isEmpty(data.goods_url)) {
            switch (data.activity_state) {
                case "0":
                    GoodsDetailActivity.start(context, data.id);
                    break;
                case "1":
                    X5WebExplorerActivity.startWebExplorer(context, data.goods_url);
                    break;
                case "2":
                    X5WebExplorerActivity.startWebExplorer(context, data.goods_url);
                    break;
            }
        } else {
            GoodsDetailActivity.start(context, data.id);
        }
    }

    /**
     * 处理跳转url
     *
     * @param type 判断类型 banner scan 做特殊处理
     */
    public static void handleUrl(Context context, String url, String type) {
        //Url 空判断
        if (TextUtils.isEmpty(url)) {
            // An empty link is ignored silently for banner types and reported with a toast for all
            // others. type must not be null here.
            if (type.startsWith("banner")) {
                return;
            }
            ToastUtils.showShort(R.string.not_function_yet_open);
            return;
        }
        //扫码跳转
        if (type.startsWith("scan")) {
            // Scan results skip the link table and go straight to ScanSuccessActivity with the raw
            // text.
            ScanSuccessActivity.start(context, url);
            return;
        }
        // The checks run in order and the first contains() match wins, so the gpslmall and tbguest
        // detail keys must stay ahead of the plain "goods.detail" test, which they also match. The
        // tongcheng and duanshipin cases cast context to MainActivity, so they only work when
        // called from it.
        if (url.contains("APP.tongcheng")) {
            ((MainActivity) context).circle();
        } else if (url.contains("APP.duanshipin")) {
            ((MainActivity) context).video();
        } else if (url.contains("APP.quanbu")) {
            AllGoodsActivity.start(context);
        } else if (url.contains("APP.gpslmall")) {
            GlobalHomeActvity.start(context);
        } else if (url.contains("APP.tbguest")) {
            TaokerHomeActivity.start(context);
        } else if (url.contains("APP.coupon")) {
            CouponWebActivity.start(context, ConfigKeys.myCouponUrlKey);
        } else if (url.contains("/coupon/")) {
            CouponWebActivity.start(context, ConfigKeys.myCouponUrlKey);
        } else if (url.contains("gpslmall.goods.detail")) {
            //gpslmall商品详情
            GlobalPurchaseActivity.start(context, getQueryParam(url, "id"));
        } else if (url.contains("tbguest.goods.detail")) {
            //taoker商品详情
            TaokerGoodsDetailsActivity.start(context, getQueryParam(url, "goodsid"), "");
        } else if (url.contains("goods.detail")) {
            //普通商品详情
            GoodsDetailActivity.start(context, getQueryParam(url, "id"));
        } else if (url.contains("gpslmall.goods.category")) {
            //gpslmall商品列表
            GlobalGoodsListActivity.startByCategory(context, getQueryParam(url, "categoryId"), EncodeUtils.urlDecode(getQueryParam(url, "categoryName")));
        } else if (url.contains("gpslmall.group")) {
            //gpslmall商品列表
            GlobalGoodsListActivity.startByGroup(context, getQueryParam(url, "groupId"), EncodeUtils.urlDecode(getQueryParam(url, "groupName")), "gpslmall.group");
        } else if (url.contains("tbguest.check")) {
            //taoker商品列表
            TaokerGoodsListActivity.startWithCategory(context, EncodeUtils.urlDecode(getQueryParam(url, "name")), getQueryParam(url, "typeid"), getQueryParam(url, "typen"));
        } else if (url.contains("goods.activity")) {
            GoodsActivitysActivity.start(context, getQueryParam(url, "cateid"));
        } else {
            //跳转网页
            if (url.startsWith("http")) {
                // Any other link starting with http opens in the web view. Other strings are
                // looked up as keys in the app's route table, and a match is started as an
                // activity class.
                X5WebExplorerActivity.startWebExplorer(context, url);
            } else {
                Class<?> targetCls = (Class<?>) AppContext.getInstance().getRoutes().get(url);
                if (targetCls != null) {
                    context.startActivity(new Intent(context, targetCls));
                } else {
                    // A string with no route falls back to the not-yet-open toast.
                    ToastUtils.showShort(R.string.not_function_yet_open);
                }
            }
        }
    }

    /**
     * 获取url中 key对应的参数
     */
    public static String getQueryParam(String url, String key) {
        // Takes the text after the first '?', or the whole url when there is none (indexOf gives
        // -1, plus 1 is 0), and splits it on '&'.
        String prefix = url.substring(url.indexOf("?") + 1);
        String params[] = prefix.split("&");
        String value = "";
        for (int i = 0; i < params.length; i++) {
            // Returns the first pair that contains key anywhere, with "key=" removed, e.g.
            // "x?id=12&n=a" with key "id" gives "12". No match gives "". Values are not
            // URL-decoded, so callers decode name values themselves with EncodeUtils.
            if (params[i].contains(key)) {
                value = params[i].replace(key + "=", "");
                return value;
            }
        }
        return value;
    }



    /**
     * 检测更新
     *
     * @param showLatestToast true 时提示已是最新版本
     */
    public static void checkUpdate(Context mContext, int versionCode, boolean showLatestToast) {
        // The dialog appears only when the server's versionCode is strictly greater than the
        // installed one. An equal or lower code shows a toast only when showLatestToast is true.
        if (versionCode > ApkUtil.getVersionCode(mContext)) {
            UpdateConfiguration updateAppBean = new UpdateConfiguration()
                    .a(true)
                    .b(true)
                    .a(-1)
                    .c(true)
                    .e(false)
                    .d(false)
                    .a(new DownloadService())
                    .a(new OnButtonClickListener() {
                        @Override
                        public void onButtonClick(int id) {
                            // The dialog's button opens ConfigKeys.androidDownloadUrl as a
                            // browsable VIEW intent.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setData(Uri.parse(ConfigKeys.androidDownloadUrl));
                            mContext.startActivity(intent);
                        }
                    });

            //使用自定义dialog的方式
            new UpdataDialogV2(mContext, updateAppBean).show();
        } else {
            if (showLatestToast)
                ToastUtils.showShort("已是最新版本");
        }
    }

    /**
     * 拨打电话
     */
    public static void callPhone(Context context, String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 复制到剪贴板
     */
    public static void copyToClipboard(Context context, String content) {
        // Replaces whatever is on the clipboard, then confirms with a long toast.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content);
        ToastUtils.showLong("复制成功!");
    }



    @SuppressLint("MissingPermission")
    public static String getDeviceId() {
        // Prefers the Android ID. Only when it is empty is the stored UUID used instead.
        String deid = DeviceUtils.getAndroidID();
        //如果获取不到设备id,就随机生成一个uuid存储本地,以后都用这个id
        if (android.text.TextUtils.isEmpty(deid)) {
            deid = getUuid(Utils.getApp());
        }
        return deid;
    }

    public static String getUuid(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. The preferences file and the key are both named "uuid".
        SharedPreferences sharedPreferences1 = context.getSharedPreferences("uuid", 0);
        String uuid = null;
        if (sharedPreferences1 != null) {
            uuid = sharedPreferences1.getString("uuid", "");
        }
        // A UUID is generated only the first time. commit() writes synchronously, so the next call
        // reads the same value back.
        if (android.text.TextUtils.isEmpty(uuid)) {
            // 如果deviceId为空，也需要生成一个UUID作为该APP的唯一标识
            uuid = UUID.randomUUID().toString();
            sharedPreferences1.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }
}
