// Stand-in for QMUI's QMUIDisplayHelper (obfuscated d): getScreenWidth(d) and dp2px(a).
package com.qmuiteam.qmui.util;

import android.content.Context;

public class d {

    public static int d(Context context) {
        return QMUIDisplayHelper.getScreenWidth(context);
    }

    public static int a(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
