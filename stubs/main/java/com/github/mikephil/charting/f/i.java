// Stand-in for MPAndroidChart's Utils, as the app names it (com.github.mikephil.charting.f.i): getSDKInt = d().
package com.github.mikephil.charting.f;

import android.os.Build;

public class i {
    public static int d() {
        return Build.VERSION.SDK_INT;
    }
}
