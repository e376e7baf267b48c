// Stand-in for AndroidUtilCode's obfuscated `t` (ToastUtils.showShort).
package com.blankj.utilcode.util;

public final class t {

    private t() {
    }

    public static void a(CharSequence text) {
        ToastUtils.showShort(text);
    }

    public static void a(int resId) {
        ToastUtils.showShort(resId);
    }
}
