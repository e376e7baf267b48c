/*
 * Holds one dividend detail row as public fields; only type is an int, defaulting to 0, and the
 * rest are strings.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

public class DividendDetailBean implements Serializable {

    public int type;
    public String avatar;
    public String nickname;
    public String levelname;
    public String num;
    public String status;
    public String time;
}
