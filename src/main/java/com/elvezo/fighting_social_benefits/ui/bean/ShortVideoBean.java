package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

/**
 * 短视频：封面、高度、作者、点赞数、播放地址、发布时间（秒）、红包 id（0 为无）、距离（km）
 */
public class ShortVideoBean implements Serializable {

    private String thumb;
    private int height;
    private String avatarthumb;
    private String username;
    private String userid;
    private int praisenum;
    private String content;
    private String href;
    private String addtime;
    private int bonusid;
    private String distance;

    public String getThumb() {
        return thumb;
    }

    public int getHeight() {
        return height;
    }

    public String getAvatarthumb() {
        return avatarthumb;
    }

    public String getUsername() {
        return username;
    }

    public String getUserid() {
        return userid;
    }

    public int getPraisenum() {
        return praisenum;
    }

    public String getContent() {
        return content;
    }

    public String getHref() {
        return href;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getBonusid() {
        return bonusid;
    }

    public String getDistance() {
        return distance;
    }
}
