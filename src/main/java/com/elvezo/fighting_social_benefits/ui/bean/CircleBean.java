/*
 * Holds one post as read from the server. Only the like count and like flag have setters, so they
 * are the only fields changeable after parsing. mapThumb flattens the images into urls, and
 * mapThumbInfo turns those same urls into nine-grid entries, so both show the images in the same
 * order.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import com.example.ninegridlibrary.ImageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 同城动态：作者、内容、发布时间（秒）、点赞和评论数、是否已赞、红包 id（0 为无）和图片
 */
public class CircleBean implements Serializable {

    private int id;
    private String userid;
    private String username;
    private String avatarthumb;
    private String content;
    private String addtime;
    private int commentnum;
    private int praisenum;
    private int ispraise;
    private int bonusid;
    private List<ImgsBean> imgs;

    public int getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatarthumb() {
        return avatarthumb;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getCommentnum() {
        return commentnum;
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

    public int getBonusid() {
        return bonusid;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    /**
     * The images for the nine-grid: each image's url is both its thumbnail and its big image.
     */
    public List<ImageInfo> mapThumbInfo() {
        List<ImageInfo> infos = new ArrayList<>();
        for (String url : mapThumb()) {
            ImageInfo info = new ImageInfo();
            // Using one url for both sizes makes the viewer show the same picture as thumbnail and
            // enlarged image. A null url is passed through unchanged.
            info.thumbnailUrl = url;
            info.bigImageUrl = url;
            infos.add(info);
        }
        return infos;
    }

    /**
     * The image urls, in order (empty when the post has none).
     */
    public ArrayList<String> mapThumb() {
        ArrayList<String> urls = new ArrayList<>();
        // A reply without imgs leaves the list null. This guard turns that into an empty result
        // instead of a NullPointerException, and mapThumbInfo inherits the same behaviour.
        if (imgs != null) {
            for (ImgsBean img : imgs) {
                urls.add(img.getUrl());
            }
        }
        return urls;
    }

    /**
     * One image of a post, also reused for the images of CircleDetailBean. height is carried, but
     * the mapping methods read only url.
     */
    public static class ImgsBean implements Serializable {
        private String url;
        private int height;

        public String getUrl() {
            return url;
        }

        public int getHeight() {
            return height;
        }
    }
}
