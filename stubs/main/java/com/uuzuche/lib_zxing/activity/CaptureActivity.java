// Stand-in for the ZXing library's CaptureActivity (com.uuzuche.lib_zxing): there is no camera here, so it hands back,
// as a successful scan, the text that a test hands in through setStandInText; with none, the scan is
// cancelled.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    private static String standInText;

    /** The text the next scan reads (null: the user leaves the scanner). */
    public static void setStandInText(String text) {
        standInText = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No camera opens here, unlike the library's scanner.
        if (standInText == null) {
            setResult(RESULT_CANCELED);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, standInText);
            setResult(RESULT_OK, new Intent().putExtras(bundle));
        }
        finish();
    }
}
