package com.elvezo.fighting_social_benefits.utils;

/**
 * @Description: 字符串工具类
 */
public class StringUtil {

    /**
     * True for null and for the empty string; whitespace counts as text.
     */
    public static boolean isEmpty(String value) {
        // Null is tested first, so length() is never called on null.
        return value == null || value.length() == 0;
    }
}
