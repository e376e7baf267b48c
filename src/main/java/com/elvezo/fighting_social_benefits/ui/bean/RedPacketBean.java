/*
 * Holds one record as six read-only strings, money, amount and win_number among them. All are left
 * as the reply's text without parsing, so any sum or comparison needs conversion first.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

/**
 * 红包记录一行：对方（收到时为发红包的人，发出时为红包的祝福语）、金额和时间（秒）
 */
public class RedPacketBean {

    private String nickname;
    private String description;
    private String money;
    private String amount;
    private String win_number;
    private String create_time;

    public String getNickname() {
        return nickname;
    }

    public String getDescription() {
        return description;
    }

    public String getMoney() {
        return money;
    }

    public String getAmount() {
        return amount;
    }

    public String getWin_number() {
        return win_number;
    }

    public String getCreate_time() {
        return create_time;
    }
}
