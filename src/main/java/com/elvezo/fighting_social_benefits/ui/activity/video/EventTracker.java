/*
 * Eagerly created singleton that writes each reported publishing event as one info-level log line
 * tagged "EventTracker".
 */
package com.elvezo.fighting_social_benefits.ui.activity.video;

import android.util.Log;

import com.elvezo.fighting_social_benefits.api.ConfigKeys;

/**
 * 发布过程的事件记录（取签名、上传、发布的结果），写入日志
 */
public class EventTracker {
    private static final EventTracker instance = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return instance;
    }

    /** 当前会员的 id（会员中心返回后才有） */
    public String getUserId() {
        // This returns the ConfigKeys field as it is at call time.
        return ConfigKeys.userIdKey;
    }

    public void reportEvent(String action, String userId, long code, String message, okhttp3.Callback callback) {
        // The line reads action, user, code and message, in that order.
        Log.i("EventTracker", action + " user=" + userId + " code=" + code + " " + message);
    }
}
