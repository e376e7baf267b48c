/*
 * Holds a product's purchase page data: prices, images, attribute pairs, comment counts and a buy
 * quantity that starts at one. isMemberprice and shareImage derive display choices from the
 * fields, and CommentCountBean turns its counts into tab labels.
 */
package com.elvezo.fighting_social_benefits.ui.global.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GlobalPurchaseBean implements Serializable {

    private static final long serialVersionUID = 2501987244227479213L;

    public String id;
    public String skuName;
    public String price;
    public String memberprice;
    public String detailImages;
    public String originName;
    public String goods_url;
    public String brandName;
    public String supplyType;
    public String tax;
    public String deliverCity;
    public String virtualWarehouse;
    public String dispatchprice;
    public String levelStr;

    public List<String> mainImages;
    public List<AttrsBean> attrs;
    public CommentCountBean comment_count;

    public int buyCount = 1; //商品种购买数量

    public boolean isMemberprice() {
        // Uses the same rule as the goods list entry: non-empty and not exactly "0", so "0.00"
        // still counts as a member price.
        return !TextUtils.isEmpty(memberprice)&&!memberprice.equals("0");
    }

    public String shareImage() {
        // The first main image is used for sharing; a null or empty list yields an empty string,
        // never null.
        if (mainImages != null && mainImages.size() > 0) {
            return mainImages.get(0);
        }
        return "";
    }

    public static class AttrsBean implements Serializable {
        /**
         * key : skuName
         * val : 巧克力味
         */

        public String key;
        public String val;
    }

    public static class CommentCountBean implements Serializable {
        /**
         * all : 1
         * good : 1
         * normal : 0
         * bad : 0
         * pic : 0
         */

        public String goodsid; //商品id
        public int all;
        public int good;
        public int normal;
        public int bad;
        public int pic;

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public List<String> getCountData() {
            // Always returns five labels in a fixed order: all, good, normal, bad and photo. A
            // count is appended in brackets only when it is above zero, so good=3 gives "好评(3)"
            // while normal=0 gives plain "中评".
            List<String> strings = new ArrayList<>();
            strings.add(all > 0 ? "全部(" + all + ")" : "全部");
            strings.add(good > 0 ? "好评(" + good + ")" : "好评");
            strings.add(normal > 0 ? "中评(" + normal + ")" : "中评");
            strings.add(bad > 0 ? "差评(" + bad + ")" : "差评");
            strings.add(pic > 0 ? "晒图(" + pic + ")" : "晒图");
            return strings;
        }

    }
}
