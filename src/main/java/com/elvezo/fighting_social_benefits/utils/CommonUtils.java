/*
 * Static helpers that share no state: text truncation, three duration formatters, a blurred image
 * loader and a network check. formatDurationMillis builds its output with padTwoDigits. loadImage
 * fetches a bitmap through Glide, runs it through the private RenderScript blur in the load
 * callback, and posts the result to the view.
 */
package com.elvezo.fighting_social_benefits.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

/**
 * @Package com.elvezo.fighting_social_benefits.utils
 * @Description: 公共工具类
 */

public class CommonUtils {

    /**
     * 字符串截断
     */
    public static String ellipsize(String text, int length) {
        // The result is the first length characters plus three dots, so it can be up to length + 3
        // long; "abcdef" with 3 gives "abc...". Null or short text comes back unchanged.
        if (text != null && text.length() > length) {
            return (text.substring(0, length) + "...");
        }
        return text;
    }

    /**
     * 秒数转换成 HH:mm:ss 字符串
     */
    public static String formatDuration(long durationSeconds) {
        // Example: 3725 s gives 1 h with 125 s left, then 2 min and 5 s, so the result is
        // "01:02:05". Hours of 100 or more are printed in full.
        long hours = durationSeconds / 3600;
        long minutes = (durationSeconds % 3600 ) / 60;
        long seconds = durationSeconds % 60;
        String strHours, strMinutes, strSeconds;
        if (hours < 10) strHours = "0" + hours;
        else strHours = hours + "";
        if (minutes < 10) strMinutes = "0" + minutes;
        else strMinutes = minutes + "";
        if (seconds < 10) strSeconds = "0" + seconds;
        else strSeconds = seconds + "";
        return strHours + ":" + strMinutes + ":"
                + strSeconds;
    }


    /**
     * 毫秒数按 mm:ss 显示
     */
    public static String formatMinutesSeconds(int millisSeconds) {
        // The int is boxed and formatted as a millisecond instant, and the pattern has no hour
        // field, so 125000 gives "02:05" while anything past an hour shows only the minutes and
        // seconds within that hour.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        return format.format(millisSeconds);
    }

    /**
     * 毫秒总时间转时分秒
     */
    public static String formatDurationMillis(long duration) {
        long hours = TimeUnit.MILLISECONDS.toHours(duration);
        // Each unit is taken from what is left after subtracting the larger ones: 3725000 ms gives
        // 1 h, then 2 min from the remaining 125000, then 5 s.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration - TimeUnit.HOURS.toMillis(hours));
        long seconds = TimeUnit.MILLISECONDS
                .toSeconds(duration - (TimeUnit.HOURS.toMillis(hours) + TimeUnit.MINUTES.toMillis(minutes)));

        // Hours are shown only when non-zero, so 125000 ms gives "02:05" and 3725000 ms gives
        // "01:02:05".
        if (hours == 0) {
            return padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
        } else {
            return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
        }
    }

    /**
     * Adds a single leading zero only below 10: 7 gives "07", while 123 stays "123".
     */
    public static String padTwoDigits(long value) {
        String prefix = "";
        if (value < 10) {
            prefix = "0";
        }
        return prefix + String.valueOf(value);
    }

    /**
     * 异步加载图片srcPic的模糊图片，放到imageView中
     *
     * @param context    上下文
     * @param imageView  目标imageView
     * @param srcPic     要模糊化图片的地址
     * @param defaultPic 默认图片
     */
    public static void loadImage(final Context context, final ImageView imageView, String srcPic, int
            defaultPic) {
        // A missing context or view makes this a no-op. An empty address shows the default image
        // and skips loading.
        if (context == null || imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(srcPic)) {
            imageView.setImageResource(defaultPic);
            return;
        }
        // Integer.MIN_VALUE for both sizes is Glide's original-size value, so the bitmap is
        // decoded at full size before blurring. If the load fails nothing is set, since only
        // onResourceReady is handled.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(srcPic)
                .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                 @Nullable Transition<? super Bitmap> transition) {
                        if (resource == null) {
                            return;
                        }
                        // The blur runs inside the callback, and the finished bitmap is posted to
                        // the view's queue before it is set.
                        final Bitmap blurBitmap = blurBitmap(resource, context.getApplicationContext());
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(blurBitmap);
                            }
                        });
                    }
                });
    }

    /**
     * 高斯模糊
     *
     * @param bitmap 发源图片，需要模糊化图片
     */
    private static Bitmap blurBitmap(Bitmap bitmap, Context context) {

        // ScriptIntrinsicBlur accepts radii above 0 and up to 25.
        float radius = 10;//模糊程度
        // Drawing into a fresh ARGB_8888 bitmap gives four bytes per pixel, matching the U8_4
        // element below, whatever the source config. A transparent SRC_ATOP filter leaves each
        // drawn pixel's colour unchanged.
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        ColorFilter filter = new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        RenderScript rs = RenderScript.create(context.getApplicationContext());
        Allocation overlayAlloc = Allocation.createFromBitmap(rs, outputBitmap, Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT);
        // A second allocation of the same type receives the blur output. That output is then
        // copied back over outputBitmap, which becomes the returned bitmap.
        Allocation outputAlloc = Allocation.createTyped(rs, overlayAlloc.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blur.setInput(overlayAlloc);
        blur.setRadius(radius);
        blur.forEach(outputAlloc);
        outputAlloc.copyTo(outputBitmap);
        // Each call creates its own RenderScript context and frees its native resources here.
        rs.destroy();
        return outputBitmap;
    }

    /**
     * 网络是否已连接
     */
    public static boolean isNetworkConnected(Context context) {

        // context must not be null. Reading the active network needs the ACCESS_NETWORK_STATE
        // permission, and a missing service or no active network gives false.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if ((info != null) && info.isConnected()
                    && info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }
}
