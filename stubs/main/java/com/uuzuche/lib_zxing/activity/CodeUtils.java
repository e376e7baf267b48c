// Stand-in for the ZXing library's CodeUtils (com.uuzuche.lib_zxing): the keys and values of the scan result bundle.
package com.uuzuche.lib_zxing.activity;

public final class CodeUtils {
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    private CodeUtils() {
    }
}
