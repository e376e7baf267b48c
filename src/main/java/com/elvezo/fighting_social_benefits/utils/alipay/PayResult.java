/*
 * Keeps only resultStatus from the raw result map; a null map or missing key leaves the status
 * null.
 */
package com.elvezo.fighting_social_benefits.utils.alipay;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus 为 "9000" 表示支付成功
 */
public class PayResult {
    private final String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
