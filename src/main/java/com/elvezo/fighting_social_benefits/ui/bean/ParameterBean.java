/*
 * Holds one title and value pair, read-only once parsed.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

/**
 * 商品参数：名称和值
 */
public class ParameterBean {

    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
