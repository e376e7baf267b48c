/*
 * One gift offer linking a goods item (goodsid) to the gift goods (giftgoodsid), with its time
 * window, status and share text, all stored as strings. Only toString adds behaviour.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

/**
 * 商品赠品列表
 */
public class GoodsGiftsBean implements Serializable {

    /**
     * A fixed id keeps serialized gift objects readable as long as the field layout stays
     * compatible.
     */
    public static final long serialVersionUID = -7400698279309731070L;

    public String id;
    public String uniacid;
    public String title;
    public String thumb;
    public String activity;
    public String orderprice;
    public String goodsid;
    public String giftgoodsid;
    public String starttime;
    public String endtime;
    public String status;
    public String displayorder;
    public String share_title;
    public String share_icon;
    public String share_desc;

    @Override
    public String toString() {
        // Prints all fifteen instance fields in declaration order, each quoted, so an empty string
        // shows as '' and null shows as 'null'.
        return "GoodsGiftsBean{" +
                "id='" + id + '\'' +
                ", uniacid='" + uniacid + '\'' +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", activity='" + activity + '\'' +
                ", orderprice='" + orderprice + '\'' +
                ", goodsid='" + goodsid + '\'' +
                ", giftgoodsid='" + giftgoodsid + '\'' +
                ", starttime='" + starttime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", status='" + status + '\'' +
                ", displayorder='" + displayorder + '\'' +
                ", share_title='" + share_title + '\'' +
                ", share_icon='" + share_icon + '\'' +
                ", share_desc='" + share_desc + '\'' +
                '}';
    }
}
