// Stand-in for AndroidUtilCode's obfuscated `p` (ScreenUtils.getScreenWidth).
package com.blankj.utilcode.util;

public final class p {

    private p() {
    }

    public static int a() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
