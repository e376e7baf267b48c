package com.elvezo.fighting_social_benefits.ui.taoker.bean;

import java.io.Serializable;

/**
 * Reply of collecting or un-collecting a Taoker goods item: the message to toast and the new
 * favourite flag (1 collected, 0 not).
 */
public class TaokerCollectBean implements Serializable {

    /**
     * A fixed value, so serialized copies stay readable across field changes.
     */
    private static final long serialVersionUID = -2794339150328710512L;

    public String msg;
    public int isfavorite;
}
