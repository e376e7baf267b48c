/*
 * Holds one order's details: ids, price and status strings, refund fields, the delivery address
 * and the purchased goods. getCreatetime turns the stored seconds into formatted time text, and
 * AddressBean joins its parts into contact and address lines.
 */
package com.elvezo.fighting_social_benefits.ui.global.bean;

import com.blankj.utilcode.util.TimeUtils;

import java.io.Serializable;
import java.util.List;

public class GlobalOrderDetailsBean implements Serializable {

    private static final long serialVersionUID = 600180177823864980L;
    public String id;
    public String ordersn;
    public String price;
    public String goodsprice;
    public String status;
    public String createtime;
    public String paytime;
    public String isreply;
    public String addressid;
    public int refunddays;
    public String refund_message;
    public String refund_reply;
    public String dispatchprice;
    public String refund_refundstatus;

    public String expresscom;
    public String expresssn;
    public String refund_rtype;
    public String refundstate;
    public AddressBean address;
    public List<GoodsListBean> goods_list;
    public int canreturn;//是否可以申请售后 0 不可以 1 可以
    public String shippingFee;
    public int canrefund;//是否可以申请退款 0 不可以 1 可以
    public String refundtime;
    public String refundid;//售后记录Id
    public int iscomment;//是否评价 0是未评，其它的时候是已评
    public boolean getIscomment(){
        // True means the order is not yet evaluated, since only 0 marks an unevaluated order; any
        // other value gives false.
        return iscomment == 0;
    }

    public String getCreatetime() {
        // createtime is taken as whole seconds, and appending "000" makes milliseconds, so
        // "1700000000" parses as 1700000000000 before TimeUtils formats it. A null or non-numeric
        // createtime makes Long.parseLong throw.
        return TimeUtils.millis2String(Long.parseLong(createtime + "000"));
    }


    public static class AddressBean implements Serializable {

        public String id;
        public String uniacid;
        public String openid;
        public String realname;
        public String mobile;
        public String province;
        public String city;
        public String area;
        public String datavalue;
        public String deleted;
        public String isdefault;
        public String address;
        public String IDName;
        public String IDNum;
        public String frontPhoto;
        public String counterPhoto;

        public String getRealname() {
            // Joins name and mobile with one space; a null part prints as "null".
            return realname + " " + mobile;
        }

        public String getAddressDetails() {
            // Province, city and area run together without separators, and one space then precedes
            // the street address.
            return province + city + area + " " + address;
        }
    }

    public static class GoodsListBean implements Serializable {

        public String id;
        public String goodsid;
        public String price;
        public String total;
        public String skuName;
        public String mainImages;
    }
}
