package com.elvezo.fighting_social_benefits.utils;

import java.util.List;

/**
 * 分页占位数据：与 Kotlin 的 getInitialList() 是同一份
 */
public class PagingUtils {

    /**
     * Java calls the file-level Kotlin function through InitialListKt.
     */
    public static List<String> getList() {
        return InitialListKt.getInitialList();
    }
}
