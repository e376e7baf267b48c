// Stand-in for AndroidUtilCode's obfuscated `f` (DeviceUtils.getSDKVersionName / getModel).
package com.blankj.utilcode.util;

import android.os.Build;

public final class f {

    private f() {
    }

    public static String a() {
        return Build.VERSION.RELEASE;
    }

    public static String b() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim().replaceAll("\\s*", "");
    }
}
