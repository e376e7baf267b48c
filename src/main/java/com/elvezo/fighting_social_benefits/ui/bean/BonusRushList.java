/*
 * Groups a sender, a bonus summary and a list of ListBean entries as public fields. Only ListBean
 * does any work: moneyFormat turns its money string into display text by dividing it by 100.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class BonusRushList implements Serializable {

    /**
     * sender : {"name":"","avatar":""}
     * bonus : {"money":"","bonus_price":"","total_money":"","win_number":"","description":""}
     * list : []
     */

    public SenderBean sender;
    public BonusBean bonus;
    public List<ListBean> list;

    public static class SenderBean implements Serializable{
        /**
         * name :
         * avatar :
         */

        public String name;
        public String avatar;
    }

    public static class BonusBean implements Serializable{
        /**
         * money :
         * bonus_price :
         * total_money :
         * win_number :
         * description :
         */

        public String amount = "0";
        public String money;
        public String bonus_price;
        public String total_money;
        public String win_number;
        public String description;
    }

    public static class ListBean implements Serializable{
        /**
         * mobile :
         * money : 0
         * nickname :
         * avatar :
         * create_time :
         * bonus_id :
         */

        public String mobile;
        public String money = "0";
        public String nickname;
        public String avatar;
        public String create_time;
        public String bonus_id;

        public String moneyFormat(){
            if (TextUtils.isEmpty(money)){
                return "0";
            }else {
                // The value is parsed as a float and divided by 100, so "150" gives "1.5" and
                // "100" gives "1.0". Null or empty gives "0", and non-numeric text throws
                // NumberFormatException. Float.toString switches to E notation from 10^7, so
                // "1000000000" gives "1.0E7".
                return String.valueOf((Float.parseFloat(money)/100));
            }
        }
    }
}
