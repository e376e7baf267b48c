// Stand-in for AndroidUtilCode's obfuscated `s` (TimeUtils.millis2String / getNowMills).
package com.blankj.utilcode.util;

import java.text.DateFormat;

public final class s {

    private s() {
    }

    public static String a(long millis) {
        return TimeUtils.millis2String(millis);
    }

    public static String a(long millis, DateFormat format) {
        return TimeUtils.millis2String(millis, format);
    }

    /** getNowMills(). */
    public static long a() {
        return System.currentTimeMillis();
    }
}
