// Stand-in for AndroidUtilCode's obfuscated `h` (GsonUtils.fromJson).
package com.blankj.utilcode.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class h {
    private static final Gson GSON = new Gson();

    private h() {
    }

    public static <T> T a(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T a(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
