package com.elvezo.fighting_social_benefits.ui.taoker.bean;

import java.io.Serializable;

/**
 * Reply of the Taobao buy and share-poster routes. Status 4002 means Taobao authorisation is
 * needed and url is the authorisation page; otherwise url is the goods link to open and
 * share_picture the poster image.
 */
public class TaokerShareBean implements Serializable {

    /**
     * Kept fixed so stored instances stay readable after fields are added or removed.
     */
    private static final long serialVersionUID = 6517389012365470281L;

    public int status;
    public String message;
    public String url;
    public String share_picture;

    public String getUrl() {
        return url;
    }

    public String getSharePicture() {
        return share_picture;
    }
}
