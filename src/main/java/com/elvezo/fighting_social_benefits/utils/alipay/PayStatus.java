/*
 * Two mutable static strings shared by payment code; both start empty.
 */
package com.elvezo.fighting_social_benefits.utils.alipay;

/**
 * <p>Description: 支付状态</>
 */
public class PayStatus {

    public static String payResult = "";

    public static String pendingConfirm = "";

}
