/*
 * Forwards the reply text unchanged to CommonUtilsKt.getResult and returns its answer.
 */
package com.elvezo.fighting_social_benefits.utils;

/**
 * 取回复信封里的 result：与 CommonUtilsKt.getResult 是同一个方法
 */
public class ResultUtils {

    public static String getResult(String response) {
        return CommonUtilsKt.getResult(response);
    }
}
