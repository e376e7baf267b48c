/*
 * type is a string, so the required check compares it with "1" as text.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

/**
 * 动态类目的参数项：参数名 key，type 为 "1" 时必填
 */
public class SpecBean {

    private String key;
    private String type;

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }
}
