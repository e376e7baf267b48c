/*
 * Holds a single token string; it is Serializable with a fixed id, and toString prints the token
 * in full.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

//用户-TOKEN
public class UserTokenBean implements Serializable {

    private static final long serialVersionUID = 394658327598725868L;
    public String token;

    @Override
    public String toString() {
        return "UserTokenBean{" +
                "token='" + token + '\'' +
                '}';
    }
}
