/*
 * Formats millisecond timestamps held as strings into Chinese relative phrases or fixed date
 * patterns. Each method stores a new SimpleDateFormat in the one static field before formatting.
 * Each reads the string with Long.valueOf, so a non-numeric timestamp throws
 * NumberFormatException.
 */
package com.elvezo.fighting_social_benefits.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Package com.elvezo.fighting_social_benefits.utils
 * @Description: 时间工具类
 */

public class DateFormatUtils {

    private static SimpleDateFormat formatter;

    /**
     * 相对时间
     *
     * @param timestamp 时间戳
     */
    public static String formatRelativeTime(String timestamp) {
        // The checks run from oldest to newest, and integer division truncates, so 90 minutes ago
        // gives "1小时前" and 36 hours ago gives "1天前".
        if (TextUtils.isEmpty(timestamp)) return null;
        long now = new Date().getTime();
        long delta = now - Long.valueOf(timestamp);

        if (delta < 1L * 60 * 1000) {
            return "刚刚";
        } else if (delta > 3L * 24 * 3600 * 1000) {
            formatter = new SimpleDateFormat("MM-dd");
            return formatter.format(Long.valueOf(timestamp));
        } else if (delta > 24 * 3600 * 1000) {
            // Here delta is over one day and at most three days, so days is 1 to 3 and this branch
            // always returns.
            long days = delta / (24 * 3600 * 1000);
            if (days <= 3) return days + "天前";
        }
        // Exactly 24 hours is not over one day, so it lands here and gives "24小时前".
        if (delta > 3600 * 1000) {
            return delta / (60 * 60 * 1000) + "小时前";
        }
        if (delta > 60 * 1000) {
            return delta / (60 * 1000) + "分钟前";
        } else {
            formatter = new SimpleDateFormat("yyyy-MM-dd");
            return formatter.format(Long.valueOf(timestamp));
        }
    }

    /**
     * 返回"MM月dd日 HH:mm"时间格式
     *
     * @param timestamp 时间戳
     */
    public static String formatMonthDayTime(String timestamp) {
        formatter = new SimpleDateFormat("MM月dd日 HH:mm");
        return formatter.format(Long.valueOf(timestamp));
    }

    /**
     * 返回"HH:mm:ss"时间格式
     *
     * @param timestamp 时间戳
     */
    public static String formatTime(String timestamp) {
        formatter = new SimpleDateFormat("HH:mm:ss");
        return formatter.format(Long.valueOf(timestamp));
    }

    /**
     * 返回"yyyy/MM/dd"时间格式
     *
     * @param timestamp 时间戳
     */
    public static String formatDate(String timestamp) {
        formatter = new SimpleDateFormat("yyyy/MM/dd");
        return formatter.format(Long.valueOf(timestamp));
    }

}
