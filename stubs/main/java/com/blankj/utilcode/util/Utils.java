// Stand-in for AndroidUtilCode's Utils: holds the Application (init / getApp).
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        if (app != null) {
            return app;
        }
        // Not initialised yet: fall back to the process's current Application.
        Application current = null;
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            current = (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception ignored) {
        }
        if (current == null) {
            throw new NullPointerException("Utils.init(Application) has not been called");
        }
        return current;
    }
}
