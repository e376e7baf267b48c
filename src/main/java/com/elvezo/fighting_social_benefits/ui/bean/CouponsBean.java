/*
 * Holds one coupon as public string fields. getTimeSection builds its validity text: a ready-made
 * timestr takes priority, otherwise timestart and timeend are formatted as days. toString lists
 * every field for logging.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import com.blankj.utilcode.util.TimeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CouponsBean implements Serializable {

    /**
     * Fixed so that stored coupons keep deserializing after changes; a new value makes Java reject
     * older data with InvalidClassException.
     */
    private static final long serialVersionUID = -5126181628373246860L;

    public String id;
    public String couponid;
    public String gettime;
    public String timelimit;
    public String timedays;
    public String timestart;
    public String timeend;
    public String thumb;
    public String couponname;
    public String enough;//满多少钱可用
    public String backtype;
    public String deduct;//减多少钱
    public String discount;
    public String backmoney;
    public String backcredit;
    public String backredpack;
    public String bgcolor;
    public String merchid;
    public String limitgoodcatetype;
    public String limitdiscounttype;
    public String limitgoodtype;
    public String limitgoodcateids;
    public String limitgoodids;
    public String timestr;
    public String color;
    public String backstr;
    public String css;
    /**
     * The only boolean field, false unless assigned.
     */
    public boolean backpre;

    public String getTimeSection() {
        // timestr must not be null, because length() is called on it; an empty string falls
        // through to date formatting.
        if (timestr.length() > 0)
            return timestr;
        // A new formatter is built on each call, using the device's default locale and, through
        // SimpleDateFormat, its default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Appending "000" multiplies the second values by 1000 to give the milliseconds
        // millis2String expects, so "1700000000" becomes 1700000000000. Both values must be
        // digits, otherwise parseLong throws NumberFormatException; a null becomes "null000",
        // which throws as well.
        return TimeUtils.millis2String(Long.parseLong(timestart + "000"), simpleDateFormat) + " - " +
                TimeUtils.millis2String(Long.parseLong(timeend + "000"), simpleDateFormat);
    }

    @Override
    public String toString() {
        return "CouponsBean{" +
                "id='" + id + '\'' +
                ", couponid='" + couponid + '\'' +
                ", gettime='" + gettime + '\'' +
                ", timelimit='" + timelimit + '\'' +
                ", timedays='" + timedays + '\'' +
                ", timestart='" + timestart + '\'' +
                ", timeend='" + timeend + '\'' +
                ", thumb='" + thumb + '\'' +
                ", couponname='" + couponname + '\'' +
                ", enough='" + enough + '\'' +
                ", backtype='" + backtype + '\'' +
                ", deduct='" + deduct + '\'' +
                ", discount='" + discount + '\'' +
                ", backmoney='" + backmoney + '\'' +
                ", backcredit='" + backcredit + '\'' +
                ", backredpack='" + backredpack + '\'' +
                ", bgcolor='" + bgcolor + '\'' +
                ", merchid='" + merchid + '\'' +
                ", limitgoodcatetype='" + limitgoodcatetype + '\'' +
                ", limitdiscounttype='" + limitdiscounttype + '\'' +
                ", limitgoodtype='" + limitgoodtype + '\'' +
                ", limitgoodcateids='" + limitgoodcateids + '\'' +
                ", limitgoodids='" + limitgoodids + '\'' +
                ", timestr='" + timestr + '\'' +
                ", color='" + color + '\'' +
                ", backstr='" + backstr + '\'' +
                ", css='" + css + '\'' +
                ", backpre=" + backpre +
                '}';
    }
}
