/*
 * Extends CircleBean, so it carries every post field and both image mappers. It adds the
 * commenter's name, avatar, comment text and time as read-only strings.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

/**
 * 我的动态收到的一条评论或赞：动态本身的字段（id 为动态 id），加上评论或点赞的人、评论内容和时间（秒）
 */
public class MyCommentBean extends CircleBean {

    private String nickname;
    private String headportrait;
    private String comment;
    private String time;

    public String getNickname() {
        return nickname;
    }

    public String getHeadportrait() {
        return headportrait;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }
}
