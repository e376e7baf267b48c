/*
 * Stores the last refresh moment as epoch milliseconds in a private preferences file and turns it
 * into a relative label. The stored value is 0 when nothing was ever saved, so the formatter shows
 * that case as never refreshed.
 */
package com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.pulltorefresh;

import android.content.Context;

/**
 * 上次刷新时间：存在 SharedPreferences 里，显示为“刚刚”“x分钟前”这样的文字（从未刷新过显示“从未”）
 */
public class RefreshTimeHelper {
    private static final String PREFS = "pull_to_refresh";
    private static final String KEY_LAST_REFRESH = "last_refresh_time";

    public static long getLastRefreshTime(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_LAST_REFRESH, 0);
    }

    public static void setLastRefreshTime(Context context, long millis) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY_LAST_REFRESH, millis).apply();
    }

    public static String formatRefreshTime(long millis) {
        if (millis == 0) {
            return "从未";
        }
        // Integer division truncates at each step: 150 s ago gives 2 minutes, and 5400 s gives 1
        // hour. A stamp in the future gives negative seconds, which land in the first case.
        long seconds = (System.currentTimeMillis() - millis) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 60 * 60) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 60 * 60) {
            return seconds / (60 * 60) + "小时前";
        }
        return seconds / (24 * 60 * 60) + "天前";
    }
}
