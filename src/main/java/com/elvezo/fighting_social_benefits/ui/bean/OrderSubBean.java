/*
 * Holds a stream id, a channel name and a pushing uid behind plain getters and setters, with no
 * other logic.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

public class OrderSubBean implements Serializable {

    private String streamid;
    private String channel;
    /**
     * An int, unlike the two string fields, so an unset value reads as 0 instead of null.
     */
    private int pushinguid;

    public String getStreamid() {
        return streamid;
    }

    public void setStreamid(String streamid) {
        this.streamid = streamid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getPushinguid() {
        return pushinguid;
    }

    public void setPushinguid(int pushinguid) {
        this.pushinguid = pushinguid;
    }
}
