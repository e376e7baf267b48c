// Stand-in for AndroidUtilCode's obfuscated `o` (SPUtils): the default SharedPreferences file "spUtils".
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class o {
    private final SharedPreferences sp;

    private o(SharedPreferences sp) {
        this.sp = sp;
    }

    /** SPUtils.getInstance(). */
    public static o a() {
        return new o(Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE));
    }

    /** put(key, value). */
    public void a(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
