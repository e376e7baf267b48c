/*
 * Holds the detail view of a post. It reuses the image type of CircleBean but turns the images
 * into banner slides rather than nine-grid entries. As in CircleBean, only the like count and like
 * flag have setters, so every other field is fixed once parsed.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城动态详情：作者、分类、浏览量、内容、发布时间（秒）、点赞评论数、分类参数、关联商品、图片，
 * 以及红包：bonusid（0 为无），bonusxz 为 0 时打开即自动领取，residuebonusnum 为剩余个数，
 * issnatchbonus 为 1 表示已领过
 */
public class CircleDetailBean {

    private int id;
    private String username;
    private String cattitle;
    private int readnum;
    private String content;
    private String addtime;
    private int praisenum;
    private int ispraise;
    private int commentnum;
    private int bonusid;
    private int bonusxz;
    private int residuebonusnum;
    private int issnatchbonus;
    /**
     * The list fields catespecs, goods and imgs are null when the reply omits them. Only imgs is
     * guarded, and only inside mapThumbInfo; the getters return the raw value.
     */
    private List<SpecBean> catespecs;
    private List<GoodsBean> goods;
    private List<CircleBean.ImgsBean> imgs;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getCattitle() {
        return cattitle;
    }

    public int getReadnum() {
        return readnum;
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

    public int getCommentnum() {
        return commentnum;
    }

    public int getBonusid() {
        return bonusid;
    }

    public int getBonusxz() {
        return bonusxz;
    }

    public int getResiduebonusnum() {
        return residuebonusnum;
    }

    public int getIssnatchbonus() {
        return issnatchbonus;
    }

    public List<SpecBean> getCatespecs() {
        return catespecs;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * The images as banner slides, in order (empty when the post has none).
     */
    public List<SlideBean> mapThumbInfo() {
        List<SlideBean> slides = new ArrayList<>();
        // With no images the result is an empty list, never null, so a banner can be given it
        // directly.
        if (imgs != null) {
            for (CircleBean.ImgsBean img : imgs) {
                SlideBean slide = new SlideBean();
                // Only the picture is set and slide_url stays null. This differs from the slides
                // of FightHeadBean, which link to their own picture.
                slide.setSlide_pic(img.getUrl());
                slides.add(slide);
            }
        }
        return slides;
    }
}
