/*
 * Membership product entry with id, title, thumbnail and price, plus a toString that quotes each
 * of the four fields.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

/**
 * 开通会员列表返回bean  商品详情
 */
public class OpenMemberBean implements Serializable {

    private static final long serialVersionUID = 6134344926779472956L;

    public String id;
    public String title;
    public String thumb;
    public String marketprice;

    @Override
    public String toString() {
        return "OpenMemberBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", marketprice='" + marketprice + '\'' +
                '}';
    }
}
