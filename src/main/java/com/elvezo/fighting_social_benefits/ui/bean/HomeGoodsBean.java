/*
 * One page of goods for a home page listing, with the total as text and the page size. Each entry
 * holds prices, stock, sales, presale, discount and commission fields as strings, and two helpers
 * derive values from them: getTotalSales adds the two sales counts, and isMemberprice checks for a
 * member price.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 首页商品分类 数据bean
 */
public class HomeGoodsBean implements Serializable {

    public static final long serialVersionUID = 9166296896673028903L;

    public String total;
    public int pagesize;
    public List<ListBean> list;

    @Override
    public String toString() {
        return "HomeGoodsBean{" +
                "total='" + total + '\'' +
                ", pagesize=" + pagesize +
                ", list=" + list +
                '}';
    }

    public static class ListBean implements Serializable {

        public String id;
        public String title;
        public String thumb;
        public String marketprice;
        public String productprice;
        public String showtotal;
        public String total;
        public String sales;
        public String salesreal;

        /**
         * 获取总销量
         *
         * @return
         */
        public int getTotalSales() {
            // Both counts must be integer text; sales "100" and salesreal "25" give 125.
            int sale = Integer.parseInt(sales);
            int salerea = Integer.parseInt(salesreal);
            return sale + salerea;
        }

        /**
         * 0=> 卖家下架 1=> 预售 2=> 卖完下架 3=> 结束时间下架 4=> 即将上架 5=> 即将下架
         */
        public String activity_state;
        public String ispresell;
        public String subtitle;
        public String groupstype;
        public String groupbuy;
        public String video;
        public String goods_url;
        public String isdiscount;
        public String isdiscount_discounts;
        public String isdiscount_time;

        public String memberprice;
        public String levelbuy;

        /**
         * 判断会员是否有优惠价格
         * @return
         */
        public boolean isMemberprice() {
            // Only a non-empty value other than the exact text "0" counts, so "12.50" gives true
            // while null, "" and "0" give false.
            boolean flag = false;
            if (!TextUtils.isEmpty(memberprice)){
                flag = !memberprice.equals("0");
            }
            return  flag;
        }

        public String minprice;
        public String maxprice;

        /**------------------------带佣金设置---------------------------*/
        public int seecommission;
        public Object cansee;
        public Object seetitle;



    }
}
