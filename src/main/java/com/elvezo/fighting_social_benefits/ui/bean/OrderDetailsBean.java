/*
 * Holds one order's details as mostly String fields, with nested types for the address, carrier,
 * goods lines, virtual-goods entries and express records. A few getters convert raw values for
 * display: sendtype becomes a boolean, a timestamp in seconds becomes formatted text, thumbnail
 * paths become absolute URLs and option names get a prefixed label. These getters parse or
 * dereference their field directly, so the field must be present and well-formed before they are
 * called.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import com.blankj.utilcode.util.TimeUtils;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsBean implements Serializable {

    public static final long serialVersionUID = 6309194432537451356L;

    public int lv_type;
    public int canrefund;
    public int canreturn;
    public String status;
    public String discountprice;
    public String price;
    public String refund_refundstatus;
    public String virtual_str;
    public String shopname;
    public String refund_message;
    public String refund_rtype;
    public String avatar;
    public String refund_reply;
    public String ordersn;
    public String id;
    public String agentid;
    public String pay_type;
    public String creditadd;
    public CarrierInfo carrier_new;
    public String dispatchtype;
    public String ispackage;
    public String packageid;
    public String isparent;
    public String ordersn2;
    public String isverify;
    public String userdeleted;
    public String contype;

    public String carrier;  //快递
    public String ismerch;
    public String isnewstore;
    public String couponprice;
    public String invoicename;
    public String merchapply;
    public String buyagainprice;
    public String iscomment;
    public String deductprice;
    public String cash;
    public String isvirtual;
    public String createtime;
    public String goodsprice;
    public String deductenough;
    public String grprice;
    public String fetchtime;
    public String expresssn;
    public String finishtime;
    public String paytime;
    public String expresscom;
    public String couponid;
    public String deductcredit2;
    public String merchdeductenough;
    public AddressBean address;
    public String merchid;
    public String changeprice;
    public String deductcredit;
    public String refundid;
    public String deleted;
    public String sysdeleted;
    public String refundstate;
    public String refundtime;
    public int use_membercard;
    public String isdiscountprice;
    public String lotterydiscountprice;
    public String seckilldiscountprice;
    public String remark;

    /**
     * Typed as Object, so any value shape is accepted and users must inspect or cast it.
     */
    public Object remarkclose;
    public Object remarksaler;
    public Object coupon_list;

    public String dispatchprice;
    public String dispatchid;
    public String sendtype;
    public String diyformid;
    public String addressid;
    public String quickid;
    public String couponmerchid;
    public String merchshow;
    public String sendtime;

    public Object remarksend;
    public Object diyformfields;
    public Object diyformdata;

    public List<ExpressBean> express;
    public List<OrdervirtualBean> ordervirtual;
    public List<Object> invoice_info;
    public List<GoodsListBean> goods_list;
    public int isVirtualGoods;
    public int isUsed;

    /**
     * True only when sendtype parses to 0. A null or non-numeric sendtype makes Integer.parseInt
     * throw NumberFormatException.
     */
    public boolean getSendtype() {
        return Integer.parseInt(sendtype) == 0;
    }

    /**
     * createtime is treated as seconds. Appending "000" multiplies it by 1000 as text, so "12"
     * becomes 12000 ms before TimeUtils.millis2String formats it with its default pattern.
     */
    public String getCreatetime() {
        return TimeUtils.millis2String(Long.parseLong(createtime + "000"));
    }

    /**
     * Serializable, as it is held in the serializable carrier_new field.
     */
    public static class CarrierInfo implements Serializable {
        public String name;
        public String code;
        public String phone;
    }

    public static class AddressBean implements Serializable {
        public String id;
        public String user_id;
        public String realname;
        public String mobile;
        public String province;
        public String city;
        public String area;
        public String street;
        public String address;
        public String zipcode;
        public String deleted;

        /**
         * Not a plain getter: joins realname and mobile with a space, so name and phone display
         * together.
         */
        public String getRealname() {
            return realname + " " + mobile;
        }

        /**
         * Same layout as the confirm screen's address: province, city and area with no separator,
         * then a space and the street address.
         */
        public String getAddressDetails() {
            return province + city + area + " " + address;
        }
    }

    public static class GoodsListBean implements Serializable {
        public String id;
        public String goodsid;
        public Object gtitle;
        public String optionid;
        public String total;
        public String price;
        public String single_refundstate;
        public String thumb;
        public String status;
        public String title;
        public String seckill;
        public String sendtime;
        public String seckill_taskid;
        public String cannotrefund;
        public String storeids;
        public String isverify;
        public String units;
        public String prohibitrefund;
        public String isfullback;
        public String diyformfields;
        public String diyformdata;
        public String goodssn;
        public String credit;

        public String option_name;

        public String mapThumbInfo() {
            if(!thumb.contains("http://") && !thumb.contains("https://")){
                thumb = "http://images.example/" + thumb;
            }
            return thumb;
        }

        /**
         * Adds the "已选：" prefix only when option_name is non-empty, else returns it unchanged.
         * option_name must be non-null because length() is called on it.
         */
        public String getOption_name(){
            if(option_name.length() > 0){
                return "已选：" + option_name;
            }
            return option_name;
        }
    }

    public static class OrdervirtualBean implements Serializable {
        public String title;
        public String url;
        public List<ListBean> list;

        /**
         * One key and value pair of a virtual-goods entry, shown under its parent's title.
         */
        public static class ListBean implements Serializable {
            public String key;
            public String val;
        }
    }

    public static class ExpressBean implements Serializable {
        public String sendtype;
        public String expresscom;
        public String expresssn;
        public String icon;
    }
}
