// Stand-in for AndroidUtilCode's obfuscated `q` (SizeUtils.sp2px).
package com.blankj.utilcode.util;

public final class q {

    private q() {
    }

    public static int a(float spValue) {
        float fontScale = Utils.getApp().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
