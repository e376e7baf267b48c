// Stand-in for AndroidUtilCode's LogUtils: only a(Object...), an assert-level log tagged with the calling class.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    /**
     * Logs one plain comma-joined line, with no log switch or border as in LogUtils.
     */
    public static void a(Object... contents) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String tag = "LogUtils";
        if (stack.length > 1) {
            String name = stack[1].getClassName();
            tag = name.substring(name.lastIndexOf('.') + 1);
        }
        StringBuilder msg = new StringBuilder();
        if (contents == null) {
            msg.append("null");
        } else {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    msg.append(", ");
                }
                msg.append(String.valueOf(contents[i]));
            }
        }
        Log.println(Log.ASSERT, tag, msg.toString());
    }
}
