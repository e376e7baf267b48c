// Stand-in for AndroidUtilCode's KeyboardUtils: hideSoftInput / isSoftInputVisible.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The window's visible frame is cut by more than 200px. */
    public static boolean isSoftInputVisible(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        Rect frame = new Rect();
        content.getWindowVisibleDisplayFrame(frame);
        return Math.abs(content.getBottom() - frame.bottom) > 200;
    }
}
