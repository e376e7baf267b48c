/*
 * Holds a followed user's name, avatar and two counts. The counts stay as strings from the reply,
 * so they show as given and need parsing for any arithmetic.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

/**
 * 我关注的用户：关注数、粉丝数
 */
public class FollowUserBean implements Serializable {
    private String nickname;
    private String avatar;
    private String attention_num;
    private String fans_num;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAttention_num() {
        return attention_num;
    }

    public String getFans_num() {
        return fans_num;
    }
}
