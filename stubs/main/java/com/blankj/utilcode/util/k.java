// Stand-in for AndroidUtilCode's obfuscated `k` (DeviceUtils.getAndroidID).
package com.blankj.utilcode.util;

import android.provider.Settings;

public final class k {

    private k() {
    }

    public static String a() {
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || "9774d56d682e549c".equals(id)) {
            return "";
        }
        return id;
    }
}
