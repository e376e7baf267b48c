/*
 * Read-only holder for one withdrawal request; all five fields are Strings without setters, so
 * money, realmoney and addtime are parsed where shown, and addtime is in seconds, not
 * milliseconds.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

/**
 * 一条余额提现申请（member.finance.blancelog）：数额、到账、方式、状态、时间（秒）
 */
public class WithdrawListBean implements Serializable {
    private String money;
    private String realmoney;
    private String typename;
    private String status;
    private String addtime;

    public String getMoney() {
        return money;
    }

    public String getRealmoney() {
        return realmoney;
    }

    public String getTypename() {
        return typename;
    }

    public String getStatus() {
        return status;
    }

    public String getAddtime() {
        return addtime;
    }
}
