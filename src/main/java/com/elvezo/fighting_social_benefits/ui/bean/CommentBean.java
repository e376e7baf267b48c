/*
 * Holds one comment with its inline replies. Only the praise count and flag can change after
 * parsing. The full reply count is the size of the reply list plus residuereplynum; for example, 3
 * inline replies and 5 remaining make 8.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.util.List;

/**
 * 动态的一条评论：评论人、内容、时间（秒）、点赞，附带前几条回复和余下未带回的回复数
 */
public class CommentBean {

    private int id;
    private String nickname;
    private String headportrait;
    private String content;
    private String addtime;
    private int praisenum;
    private int ispraise;
    /**
     * Null when the reply omits it. getReply returns it as is, so callers check for null before
     * taking its size.
     */
    private List<ReplyBean> reply;
    private int residuereplynum;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadportrait() {
        return headportrait;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(int praisenum) {
        this.praisenum = praisenum;
    }

    public int getIspraise() {
        return ispraise;
    }

    public void setIspraise(int ispraise) {
        this.ispraise = ispraise;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }

    public int getResiduereplynum() {
        return residuereplynum;
    }

    /**
     * 一条回复：所属评论、回复的回复 id、回复人，以及被回复的人（tonickname，回复评论时为评论人）
     */
    public static class ReplyBean {
        private int commentid;
        private int replyid;
        private String formuserid;
        private String formusernickname;
        private String tonickname;
        private String content;

        public int getCommentid() {
            return commentid;
        }

        public int getReplyid() {
            return replyid;
        }

        public String getFormuserid() {
            return formuserid;
        }

        public String getFormusernickname() {
            return formusernickname;
        }

        public String getTonickname() {
            return tonickname;
        }

        public String getContent() {
            return content;
        }
    }
}
