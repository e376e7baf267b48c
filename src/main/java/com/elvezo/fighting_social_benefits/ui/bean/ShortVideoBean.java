/*
 * Holds one short video. Setters exist only for praisenum, ispraise and isattention, the three
 * values that can change after parsing, so a row can reflect a like or follow without a reload.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

/**
 * 短视频：id、封面、高度、作者、点赞数、播放地址、发布时间（秒）、红包 id（0 为无）、距离（km），
 * 以及当前会员是否赞过（ispraise）、是否关注了作者（isattention），1 为是
 */
public class ShortVideoBean implements Serializable {

    /**
     * id is a string here but an int in CircleBean, so the two ids aren't interchangeable without
     * conversion.
     */
    private String id;
    private String thumb;
    /**
     * Defaults to 0 when the reply omits it, so any sizing based on it must handle zero.
     */
    private int height;
    private String avatarthumb;
    private String username;
    private String userid;
    private int praisenum;
    private String content;
    private String href;
    private String addtime;
    private int bonusid;
    /**
     * Kept as text, so sorting or comparing distances needs parsing first.
     */
    private String distance;
    private int ispraise;
    /**
     * 1 means the author is followed; any other value, including the default 0 when missing, means
     * not followed.
     */
    private int isattention;

    public String getId() {
        return id;
    }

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

    public void setPraisenum(int praisenum) {
        this.praisenum = praisenum;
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

    public int getIspraise() {
        return ispraise;
    }

    public void setIspraise(int ispraise) {
        this.ispraise = ispraise;
    }

    public int getIsattention() {
        return isattention;
    }

    public void setIsattention(int isattention) {
        this.isattention = isattention;
    }
}
