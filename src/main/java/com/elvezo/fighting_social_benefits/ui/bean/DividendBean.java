/*
 * Holds the balance, a title, a text block with its own heading, and a list of dividend rows.
 * price stays in the reply's string form, so any arithmetic needs parsing first.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 拼搏币账户（member.finance）：余额、标题、说明和最近的分红记录
 */
public class DividendBean implements Serializable {
    private String price;
    private String title;
    private String content_title;
    private String content;
    private List<DividendDetailBean> list;

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getContent_title() {
        return content_title;
    }

    public String getContent() {
        return content;
    }

    public List<DividendDetailBean> getList() {
        return list;
    }
}
