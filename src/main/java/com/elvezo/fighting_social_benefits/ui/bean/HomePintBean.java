/*
 * One page of group-buy goods for the home page, with page number, page size and the entries. Each
 * entry stores price, group price, stock, sales and team figures as strings, plus remain_time as
 * an int; getTotalTeamnum adds teamnum and sales into one purchase count.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 *  首页拼团 数据bean
 */
public class HomePintBean implements Serializable {

    public static final long serialVersionUID = -2332537920366501813L;

    public int page;
    public int page_size;
    public List<DataBean> data;

    @Override
    public String toString() {
        return "HomePintBean{" +
                "page=" + page +
                ", page_size=" + page_size +
                ", data=" + data +
                '}';
    }

    public static class DataBean implements Serializable {

        public String id;
        public String title;
        public String thumb;
        public String category;
        public String purchaselimit;
        public String teamnum;
        public String sales;
        public String price;
        public String groupsprice;
        public String createtime;
        public String groupnum;
        public String discount;
        public String single;
        public String description;
        public String isdiscount;


        /**
         * 获取总购买数量
         * @return
         * (teamnum+ sales)
         */
        public int getTotalTeamnum() {
            // Both must be integer text; teamnum "3" and sales "40" give 43.
            int teamnum = Integer.parseInt(this.teamnum);
            int sales = Integer.parseInt(this.sales);

            return (teamnum + sales);
        }

        public String stock;
        public String isindex;
        public String showstock;
        public List<String> thumb_url;
        public String rights;

        /**
         *  剩余多少时间
         */
        public int remain_time;

        public String cat_name;

    }
}
