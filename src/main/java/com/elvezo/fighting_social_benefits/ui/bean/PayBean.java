/*
 * Holds a payment response: status, message, id, a group URL, an alipay string and a WxpayBean of
 * WeChat Pay parameters.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayBean implements Serializable {

    private static final long serialVersionUID = -7065204114456542299L;
    public String message;
    public String groupurl;
    public int status;
    public int id;
    public WxpayBean wxpay;
    public String alipay;

    /**
     * Leaves out message and groupurl, so logs built from it won't show those fields.
     */
    @Override
    public String toString() {
        return "PayBean{" +
                "status=" + status +
                ", id=" + id +
                ", wxpay=" + wxpay +
                ", alipay='" + alipay + '\'' +
                '}';
    }

    public static class WxpayBean implements Serializable {

        public String appid;
        public String noncestr;
        /**
         * Gson maps the JSON key "package" onto packageX, because package is a reserved word and
         * can't be a Java field name.
         */
        @SerializedName("package")
        public String packageX;
        public String partnerid;
        public String prepayid;
        public String sign;
        public int timestamp;
    }
}
