package com.elvezo.fighting_social_benefits.wxapi;

import java.lang.ref.WeakReference;

/**
 * Hands the WeChat payment result to the screen that started the payment. Only one listener is
 * kept, the last one set, and only weakly, so a closed screen is not held.
 */
public class PayResultDispatcher {

    /**
     * Static, so it outlives any one screen. The weak reference keeps it from holding that screen.
     */
    private static WeakReference<PayResultListener> listenerRef;

    public static void setListener(PayResultListener listener) {
        // Passing null clears the listener.
        listenerRef = listener == null ? null : new WeakReference<>(listener);
    }

    /**
     * Called by the WeChat result activity (wxapi.WXPayEntryActivity) when the payment succeeded.
     */
    public static void notifySuccess() {
        // With no listener set, or its screen already collected, the result is dropped.
        PayResultListener listener = currentListener();
        if (listener != null) {
            listener.onPaySuccess();
        }
    }

    /**
     * Called when the payment failed or was cancelled, or could not be started.
     */
    public static void notifyFailure() {
        PayResultListener listener = currentListener();
        if (listener != null) {
            listener.onPayFailure();
        }
    }

    private static PayResultListener currentListener() {
        return listenerRef == null ? null : listenerRef.get();
    }
}
