package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Member centre data (route member): profile, balances, withdrawal and recharge settings, the
 * web links of the member pages and the menu entries. All values are Strings as the server sends
 * them; the numeric ones are parsed where they are used.
 */
public class UserInfoBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored copies readable after fields are added; changing it
     * makes earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = 2388411203516924067L;

    private String user_id;
    private String openid_wxapp;//empty when WeChat is not bound
    private String nickname;
    private String avatar_url;
    private String levelname;
    private String gender;//"1" male, "2" female
    private String birthyear;
    private String birthmonth;
    private String birthday;
    private String signature;
    private String credit1;//points
    private String credit2;//withdrawable balance
    private String credit3;//gold coins
    private String credit4;
    private String credit5;
    /**
     * All values here are Strings, so an empty or non-numeric value only fails where it is parsed.
     */
    private String total_dividends;
    private String money_price;//social coupons per Pinbo coin
    private String ticketSwitchPbbRatio;//transfer fee
    private String mincharge;//minimum withdrawal fee
    private String withdrawcharge;//withdrawal fee in percent (numeric)
    private String withdrawmoney;//minimum withdrawal (numeric)
    /**
     * Matched by containment, so one value lists several ways: "13" allows ways 1 and 3.
     */
    private String withdrawtype;//allowed withdrawal ways, contains "1"/"2"/"3"
    private String min_ticket_convert;
    /**
     * Example: with "10", recharging 5 yuan gives 50 gold.
     */
    private String gold_recharge;//gold per 1 yuan when recharging
    private String min_gold_recharge;
    /**
     * Same rate shape as gold_recharge, applied when converting: with "10", converting 5 yuan
     * gives 50 gold.
     */
    private String gold_convert;//gold per 1 yuan when converting
    private String min_gold_convert;
    private String sign_url;
    private String coupon_url;
    private String my_coupon_url;
    /**
     * Null when the response has no menu entries, so callers check before iterating.
     */
    private List<DataBean> data;

    public String getUser_id() {
        return user_id;
    }

    public String getOpenid_wxapp() {
        return openid_wxapp;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getLevelname() {
        return levelname;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthyear() {
        return birthyear;
    }

    public String getBirthmonth() {
        return birthmonth;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSignature() {
        return signature;
    }

    public String getCredit1() {
        return credit1;
    }

    public String getCredit2() {
        return credit2;
    }

    public String getCredit3() {
        return credit3;
    }

    public String getCredit4() {
        return credit4;
    }

    public String getCredit5() {
        return credit5;
    }

    public String getTotal_dividends() {
        return total_dividends;
    }

    public String getMoney_price() {
        return money_price;
    }

    public String getTicketSwitchPbbRatio() {
        return ticketSwitchPbbRatio;
    }

    public String getMincharge() {
        return mincharge;
    }

    public String getWithdrawcharge() {
        return withdrawcharge;
    }

    public String getWithdrawmoney() {
        return withdrawmoney;
    }

    public String getWithdrawtype() {
        return withdrawtype;
    }

    public String getMin_ticket_convert() {
        return min_ticket_convert;
    }

    public String getGold_recharge() {
        return gold_recharge;
    }

    public String getMin_gold_recharge() {
        return min_gold_recharge;
    }

    public String getGold_convert() {
        return gold_convert;
    }

    public String getMin_gold_convert() {
        return min_gold_convert;
    }

    public String getSign_url() {
        return sign_url;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public String getMy_coupon_url() {
        return my_coupon_url;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A menu entry of the member centre: icon url, label and the link it opens ("/homepage/" is the
     * user's own homepage).
     */
    public static class DataBean implements Serializable {

        private String img;
        private String key;
        private String url;

        public String getImg() {
            return img;
        }

        public String getKey() {
            return key;
        }

        public String getUrl() {
            return url;
        }
    }
}
