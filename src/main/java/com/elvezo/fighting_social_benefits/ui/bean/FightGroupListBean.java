/*
 * Holds one joined team as read-only strings: team and order numbers, goods category, title,
 * image, price and more_need. There are no setters, so it is filled only from the reply and never
 * changed afterwards.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

/**
 * 我参与的拼团
 */
public class FightGroupListBean implements Serializable {
    private String teamid;
    private String orderno;
    private String cat_name;
    private String title;
    private String thumb;
    private String price;
    private String more_need;

    public String getTeamid() {
        return teamid;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPrice() {
        return price;
    }

    public String getMore_need() {
        return more_need;
    }
}
