/*
 * Holds one team member together with the team's goods and progress. Every value is a string
 * except remain_sec, so status and heads are compared as text, such as "1" rather than 1. The same
 * shape serves member rows and leader rows, and heads tells them apart.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

/**
 * 拼团的一员（或一个团的团长）：所在团、昵称、头像、是否团长，以及团的商品、人数、状态和剩余时间
 */
public class FightGroupDetailBean implements Serializable {
    private String teamid;
    private String nickname;
    private String avatar;
    /** "1" 团长 */
    private String heads;
    private String groupnum;
    private String more_need;
    /** 剩余秒数 */
    private int remain_sec;
    /** -1 失败，0 成功，1 进行中 */
    private String status;
    private String thumb;
    private String cat_name;
    private String title;
    private String groupsprice;
    private String price;
    private String createtime;

    public String getTeamid() {
        return teamid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHeads() {
        return heads;
    }

    public String getGroupnum() {
        return groupnum;
    }

    public String getMore_need() {
        return more_need;
    }

    public int getRemain_sec() {
        return remain_sec;
    }

    public String getStatus() {
        return status;
    }

    public String getThumb() {
        return thumb;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getTitle() {
        return title;
    }

    public String getGroupsprice() {
        return groupsprice;
    }

    public String getPrice() {
        return price;
    }

    public String getCreatetime() {
        return createtime;
    }
}
