/*
 * Holds a red envelope's id, bonus money, money, amount, win number and description as private
 * strings, each behind a plain getter and setter with no checks or conversion.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

public class RedEnvelopeBean implements Serializable {

    private String id;
    /**
     * Amounts are kept as strings, so any arithmetic on them needs parsing first.
     */
    private String bonus_money;
    private String money;
    private String amount;
    private String win_number;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBonus_money() {
        return bonus_money;
    }

    public void setBonus_money(String bonus_money) {
        this.bonus_money = bonus_money;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWin_number() {
        return win_number;
    }

    public void setWin_number(String win_number) {
        this.win_number = win_number;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
