/*
 * Parses JSON into objects with Gson, either by Class or by TypeToken for generic types. Each call
 * builds a fresh Gson, optionally limited to fields annotated with @Expose. Null or empty input
 * and any parse exception all yield null, and parse errors are logged with the input text and
 * target type.
 */
package com.elvezo.fighting_social_benefits.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

public class GsonUtils {

    public static final Double VERSION_1_0 = 1.0;
    public static final Double VERSION_1_1 = 1.1;

    public static final Double VERSION_1_2 = 1.2;

    /**
     * The TypeToken form keeps generic arguments such as List<Foo>, which a Class object cannot
     * carry.
     */
    public static <T> T fromJson(String json, TypeToken<T> token, boolean ignoreUnexposedFields) {
        if (isNullOrEmpty(json))
            return null;

        GsonBuilder builder = new GsonBuilder();

        if (ignoreUnexposedFields)
            builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();

        T t = null;
        try {
            t = (T) gson.fromJson(json, token.getType());
        } catch (Exception e) {
            Log.e("gson", json + " 无法转换为 " + token.getRawType().getName() + " 对象!", e);
        }
        return t;
    }

    public static <T> T fromJson(String json, TypeToken<T> token) {
        return fromJson(json, token, false);
    }

    public static <T> T fromJson(String json, Class<T> clazz, boolean ignoreUnexposedFields) {
        if (isNullOrEmpty(json))
            return null;

        GsonBuilder builder = new GsonBuilder();

        if (ignoreUnexposedFields)
            builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();

        T t = null;
        try {
            t = (T) gson.fromJson(json, clazz);
        } catch (Exception e) {
            Log.e("gson", json + " 无法转换为 " + clazz.getName() + " 对象!", e);
        }
        return t;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, clazz, false);
    }

    public static boolean isNullOrEmpty(String str) {
        // Whitespace-only strings do not count as empty here and go on to the parser.
        return str == null || "".equals(str);
    }
}
