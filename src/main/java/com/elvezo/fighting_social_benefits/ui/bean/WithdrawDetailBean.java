/*
 * Read-only holder for one record; price, addtime and status stay Strings that callers parse, and
 * addtime needs seconds turned into milliseconds before use as a Date.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

/**
 * 一条提现或兑换记录：数额、时间（秒）、状态
 */
public class WithdrawDetailBean implements Serializable {
    private String price;
    private String addtime;
    private String status;

    public String getPrice() {
        return price;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getStatus() {
        return status;
    }
}
