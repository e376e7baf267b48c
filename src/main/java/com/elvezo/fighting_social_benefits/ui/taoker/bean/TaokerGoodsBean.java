package com.elvezo.fighting_social_benefits.ui.taoker.bean;

import android.graphics.Color;
import android.text.TextUtils;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of Taoker (Taobao rebate) goods. The home and search lists page by psize, the
 * collection list by pagesize.
 */
public class TaokerGoodsBean implements Serializable {

    private static final long serialVersionUID = -3310914766958620917L;

    public List<ListBean> list;
    public int psize;
    public int pagesize;

    /**
     * Sets the item type of every goods item from the list mode: "0" grid, "1" list.
     */
    public void initItemType(String mode) {
        // With no list, there is nothing to type.
        if (list == null) {
            return;
        }
        // Any mode other than "1", including null or "", gives the grid type.
        int type = "1".equals(mode) ? ListBean.TYPE_LIST : ListBean.TYPE_GRID;
        for (ListBean item : list) {
            if (item != null) {
                item.setItemType(type);
            }
        }
    }

    /**
     * One goods item. Prices and money amounts are Strings as the server sends them; savemoney
     * and content are HTML.
     */
    public static class ListBean implements MultiItemEntity, Serializable {

        private static final long serialVersionUID = 5713059126637718442L;

        /** Item type of the grid row. */
        public static final int TYPE_GRID = 1;
        /** Item type of the list row. */
        public static final int TYPE_LIST = 0;

        public String num_iid;
        public String tk_rate;
        public String title;
        public String pict_url;
        public ArrayList<String> small_images;
        public String coupon_zk_money;//price after the coupon
        public String zk_final_price_wap;//original price
        public String coupon_money;
        public String recommendmoney;//earned by sharing
        public String createordermoney;//earned by buying
        public String coupon_info;
        public String coupon_start_time;
        public String coupon_end_time;
        public String coupon_click_url;
        public String savemoney;
        public String content;
        public int isfavorite;

        /** Not sent by the server; grid until initItemType or setItemType changes it. */
        private int itemType = TYPE_GRID;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getIsfavorite() {
            return isfavorite;
        }

        public void setIsfavorite(int isfavorite) {
            this.isfavorite = isfavorite;
        }

        /**
         * The coupon's validity as "start - end"; "" when the server sent no dates.
         */
        public String getCouponTime() {
            // "" is returned only when both dates are empty. If one date is missing, that side
            // prints blank, e.g. start set and end null gives "使用期限：<start> - ".
            if (TextUtils.isEmpty(coupon_start_time) && TextUtils.isEmpty(coupon_end_time)) {
                return "";
            }
            return "使用期限：" + (coupon_start_time == null ? "" : coupon_start_time)
                    + " - " + (coupon_end_time == null ? "" : coupon_end_time);
        }

        /**
         * The title behind an orange "淘宝" label. The leading space separates the label from the
         * title text.
         */
        public CharSequence getSimplifySpanTitle() {
            // 12sp is converted to pixels for the label's text size.
            int textSize = SizeUtils.sp2px(12f);
            SpecialLabelUnit platformTag = new SpecialLabelUnit("淘宝", Color.WHITE, textSize, Color.parseColor("#FF5800"))
                    .d(2)
                    .a(5f)
                    .a(5).b(10).c(10);
            // A null title leaves only the space after the label.
            return new SimplifySpanBuild(" " + (title == null ? "" : title))
                    .a(platformTag)
                    .a();
        }
    }
}
