/*
 * Holds one page of goods reviews: the total as text, the page size and the review rows. Each row
 * keeps its rating as a string that getLevel turns into a float, plus lists of review, reply and
 * follow-up images.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsEvaluateBean implements Serializable {

    public String total;
    public int pagesize;
    public List<ListBean> list;

    @Override
    public String toString() {
        // ListBean has no toString override, so list elements print as class name and hash code.
        return "GoodsEvaluateBean{" +
                "total='" + total + '\'' +
                ", pagesize=" + pagesize +
                ", list=" + list +
                '}';
    }

    public static class ListBean implements Serializable {

        public String id;
        public String uniacid;
        public String orderid;
        public String goodsid;
        public String openid;
        public String level;

        public float getLevel() {
            // level must be numeric text such as "4" or "4.5"; null throws NullPointerException
            // and other text throws NumberFormatException.
            return Float.parseFloat(level);
        }

        public String checked;
        public String replychecked;
        public String createtime;
        public String deleted;
        public String content;
        public String istop;
        public String reply_content;
        public String append_content;
        public String append_reply_content;
        public String headimgurl;
        public String nickname;
        public String levelname;
        public String option_name;
        public List<String> images;
        public List<Object> reply_images;
        public List<String> append_images;
        public List<Object> append_reply_images;

    }
}
