/*
 * Holds one account record as three read-only strings. The sign is part of the num text, for
 * example "-5.00".
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

/**
 * 一条账户流水：标题、时间（秒）、数额（带 - 为支出）
 */
public class RecordBean implements Serializable {
    private String title;
    private String addtime;
    private String num;

    public String getTitle() {
        return title;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getNum() {
        return num;
    }
}
