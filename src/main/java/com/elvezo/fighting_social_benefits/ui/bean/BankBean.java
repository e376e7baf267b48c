/*
 * Carries a single bank name with no setter or constructor, so its value comes only from
 * deserialization.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

/**
 * 可提现的银行（member.bank）
 */
public class BankBean implements Serializable {
    private String bankname;

    public String getBankname() {
        return bankname;
    }
}
