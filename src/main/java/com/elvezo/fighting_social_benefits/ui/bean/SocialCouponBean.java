/*
 * Holds the coupon summary as seven string values plus two lists, one of chart points and one of
 * text entries. There are only getters, so the whole object is fixed once parsed. Either list is
 * null when the reply omits it, and the money fields need parsing before any arithmetic.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 社惠券概况（member.finance.getTicketTrend）：money1 当前价值、money2 发行数量、money3 总价值、money4 涨幅、
 * money5 我的社惠券、money6 我的拼搏币、money_price 兑换比例；list 是走势图的点，data 是下方的说明
 */
public class SocialCouponBean implements Serializable {
    private String money1;
    private String money2;
    private String money3;
    private String money4;
    private String money5;
    private String money6;
    private String money_price;
    private List<ListBean> list;
    private List<DataBean> data;

    public String getMoney1() {
        return money1;
    }

    public String getMoney2() {
        return money2;
    }

    public String getMoney3() {
        return money3;
    }

    public String getMoney4() {
        return money4;
    }

    public String getMoney5() {
        return money5;
    }

    public String getMoney6() {
        return money6;
    }

    public String getMoney_price() {
        return money_price;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** 走势图的一个点：日期与价值 */
    public static class ListBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /** 一条说明 */
    public static class DataBean implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
