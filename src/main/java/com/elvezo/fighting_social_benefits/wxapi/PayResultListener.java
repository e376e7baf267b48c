package com.elvezo.fighting_social_benefits.wxapi;

/**
 * Receives the result of a WeChat payment through PayResultDispatcher.
 */
public interface PayResultListener {

    void onPaySuccess();

    /**
     * Covers failure, cancel, and a payment that could not be started.
     */
    void onPayFailure();
}
