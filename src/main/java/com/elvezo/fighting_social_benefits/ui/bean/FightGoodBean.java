/*
 * Holds one goods list item entirely as strings, including id and both prices. Comparing
 * groupsprice with price therefore needs parsing first.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

/**
 * 拼团商品列表的一项：分类名、标题、拼团价、原价和封面图
 */
public class FightGoodBean {
    private String id;
    private String cat_name;
    private String title;
    private String groupsprice;
    private String price;
    private String thumb;

    public String getId() {
        return id;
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

    public String getThumb() {
        return thumb;
    }
}
