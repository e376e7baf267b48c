/*
 * Holds a header's banner picture urls and its category list. AdvThumbInfo turns the urls into
 * slides for a banner view.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团首页头部：轮播图地址和拼团分类
 */
public class FightHeadBean {
    private List<String> banner;
    private List<CategoryBean> category;

    /**
     * The banner pictures as slides, each picture also its slide's link.
     */
    public List<SlideBean> AdvThumbInfo() {
        List<SlideBean> slides = new ArrayList<>();
        if (banner != null) {
            // Each picture becomes a slide whose link is the picture itself; for example,
            // ["a.jpg"] gives one slide with both pic and url set to "a.jpg". A missing banner
            // list gives an empty list.
            for (String pic : banner) {
                SlideBean bean = new SlideBean();
                bean.setSlide_pic(pic);
                bean.setSlide_url(pic);
                slides.add(bean);
            }
        }
        return slides;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    /**
     * A category's id, name and image, all kept as read-only strings.
     */
    public static class CategoryBean {
        private String id;
        private String name;
        private String thumb;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
