/*
 * Holds one refund, return or exchange record as public string fields, together with its nested
 * return address and a list of express companies. getRefundMode maps the rtype code to a display
 * label. The two address helpers read the nested RefundaddressBean, and ExpressListBean gives its
 * name through getPickerViewText. toString prints most fields for logging.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import android.text.TextUtils;

import com.bigkoo.pickerview.c.a;

import java.io.Serializable;
import java.util.List;

public class AftermarkBean implements Serializable {

    /**
     * Fixed so that stored instances keep loading after changes; a different value makes Java
     * reject older serialized data with InvalidClassException.
     */
    private static final long serialVersionUID = -2285563394508601687L;

    public String id;
    public String orderid;
    public String refundno;
    public String refundstatus;
    public String refundaddressid;
    public RefundaddressBean refundaddress;
    public String content;
    public String reason;
    public String images;//退货凭证
    public String applyprice;
    public String reply;
    public String createtime;
    public String refundtype;//0退款，1退货退款；2换货
    public String refundtime;
    public String rexpress;
    public String rexpresscom;
    public String rexpresssn;
    public String message;
    public String express;
    public String expresscom;
    public String expresssn;
    public String refundstatus_str;
    public String show_price;
    /**
     * getRefundMode maps this to a label and also accepts 0, which gives the refund-only text.
     */
    public String rtype; // 1:退款退货；2：换货
    public String str_status; // 退款状态
    public List<ExpressListBean> express_list;

    public String getRefundMode() {
        if (TextUtils.isEmpty(rtype)) {
            return "";
        }
        // TextUtils.isEmpty catches null and "" above, but text such as "a" or " 1" makes parseInt
        // throw NumberFormatException, and an unknown number such as 3 falls to the empty default.
        switch (Integer.parseInt(rtype)) {
            case 0:
                return "退款(仅退款不退货)";
            case 1:
                return "退款退货";
            case 2:
                return "换货";
            default:
                return "";
        }
    }

    public String getAddressName() {
        // Requires refundaddress to be set, since a null one throws NullPointerException; a null
        // name or mobile prints as "null".
        return refundaddress.name + " " + refundaddress.mobile;
    }

    public String getDetaileAddress() {
        // For example, province "A", city "B", area "C" and address "9" give "ABC 9", with no
        // leading space, unlike AddressBean's version.
        return refundaddress.province + refundaddress.city + refundaddress.area + " " + refundaddress.address;
    }

    @Override
    public String toString() {
        return "AftermarkBean{" +
                "id='" + id + '\'' +
                ", orderid='" + orderid + '\'' +
                ", refundno='" + refundno + '\'' +
                ", refundstatus='" + refundstatus + '\'' +
                ", refundaddressid='" + refundaddressid + '\'' +
                ", refundaddress=" + refundaddress +
                ", content='" + content + '\'' +
                ", reason='" + reason + '\'' +
                ", images='" + images + '\'' +
                ", applyprice='" + applyprice + '\'' +
                ", reply='" + reply + '\'' +
                ", refundtype='" + refundtype + '\'' +
                ", refundtime='" + refundtime + '\'' +
                ", rexpress='" + rexpress + '\'' +
                ", rexpresscom='" + rexpresscom + '\'' +
                ", rexpresssn='" + rexpresssn + '\'' +
                ", message='" + message + '\'' +
                ", express='" + express + '\'' +
                ", expresscom='" + expresscom + '\'' +
                ", expresssn='" + expresssn + '\'' +
                ", refundstatus_str='" + refundstatus_str + '\'' +
                ", show_price=" + show_price +
                ", express_list=" + express_list +
                '}';
    }

    /**
     * Declares no serialVersionUID, so Java computes one from the class shape, and any field
     * change alters it.
     */
    public static class RefundaddressBean implements Serializable {

        public String id;
        public String merchid;
        public String title;
        public String name;
        public String mobile;
        public String province;
        public String city;
        public String area;
        public String address;
        public String isdefault;
        public String zipcode;
        public String content;
        public String tel;
    }




    public static class ExpressListBean implements a, Serializable {
        /**
         * id : 6
         * name : 韵达快递
         * express : 韵达快递
         * code : YD
         * coding : yunda
         * displayorder : 0
         * status : 0
         */

        public String id;
        public String name;
        public String express;
        public String code;
        public String coding;
        public String displayorder;
        public String status;

        @Override
        public String getPickerViewText() {
            // The list entry shows the name field, not express or code; a null name yields null
            // text.
            return name;
        }
    }
}
