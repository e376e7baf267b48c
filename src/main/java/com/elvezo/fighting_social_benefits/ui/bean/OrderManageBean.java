/*
 * Holds one page of an order list: page size, total count as text and a list of orders, each with
 * per-shop groups of goods. Besides the received data, each order keeps view state set through its
 * setters, such as its adapter position, a header type, a status code and string, and an express
 * icon. Helper getters format createtime from seconds, report whether a comment URL exists, read
 * sendtype as a boolean and prefix option names.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;

import java.io.Serializable;
import java.util.List;

public class OrderManageBean implements Serializable {

    private static final long serialVersionUID = -3830496377561216133L;

    public int pagesize;
    public String total;
    public List<ListBean> list;

    @Override
    public String toString() {
        return "OrderManageBean{" +
                "pagesize=" + pagesize +
                ", total='" + total + '\'' +
                ", list=" + list +
                '}';
    }

    public static class ListBean implements Serializable {

        public int layoutPosition;              //在adapter中的位置
        public int lv_type;                     //商家店铺的头部标识

        public int status_num;                  // 后台判断状态的
        public String statusstr;                // 当前订单的状态
        public String express;
        public String expressIcon;
        public String type_id;
        public String id;
        public String orderno;
        public String price;
        public String isparent;                 //是否是 子订单
        public String merchid;                  //商家id
        public String status;                   //订单状态
        public String sendtype;                 //发送类型
        public String dispatchtype;
        public String iscycelbuy;
        public String cycelbuy_periodic;
        public String addressid;                //地址id
        public String refundstate;
        public String refund_refundstatus;
        public String refundid;
        public String iscomment;                //是否评价
        public int goods_num;                   //商品总数量
        public String statuscss;
        public String paytype;
        public String expresscom;
        public String expresssn;
        public String finishtime;
        public String virtual;

        public Object verifyinfo;               //核销信息
        public boolean isonlyverifygoods;       //只有单商品是否可以核销
        public String phaseNum;
        public String isverify;                 //订单核销

        //商品
        public List<GoodsBeanX> goods;
        public String verifycode;       //验证码
        public String verified;
        public String verifyendtime;
        public String comtent_url;
        public String verifytype;
        public String dispatchprice;
        public String userdeleted;
        public String createtime;

        /**
         * createtime is in seconds. Appending "000" turns "12" into 12000 ms before
         * TimeUtils.millis2String formats it.
         */
        public String getCreatetime() {
            return TimeUtils.millis2String(Long.parseLong(createtime + "000"));
        }

        /**
         * Returns whether comtent_url is non-null and non-empty, not the URL itself.
         */
        public boolean getComtent_url(){
            return !TextUtils.isEmpty(comtent_url);
        }

        /**
         * True only when sendtype parses to 0. A null or non-numeric value throws
         * NumberFormatException.
         */
        public boolean getSendtype() {
            String sendtype2 = sendtype;
            return Integer.parseInt(sendtype2) == 0;
        }

        public void setSendtype(String sendtype) {
            this.sendtype = sendtype;
        }

        public void setStatus_num(int status_num) {
            this.status_num = status_num;
        }

        public void setStatusstr(String statusstr) {
            this.statusstr = statusstr;
        }

        /**
         * Records where this order sits in the adapter; it must be set again if items move, since
         * nothing here updates it.
         */
        public void setLayoutPosition(int position) {
            layoutPosition = position;
        }

        public void setLv_type(int lv_type) {
            this.lv_type = lv_type;
        }

        public void setExpressIcon(String expressIcon) {
            this.expressIcon = expressIcon;
        }

        //商品实体类型---------------------------------------------------------------------------------
        public static class GoodsBeanX implements Serializable {

            public String avatar;
            public String shopname;
            public List<GoodsBean> goods;

            //商品子项----------------------------------------------------------------------------------
            public static class GoodsBean implements Serializable{

                public String goodsid;
                public Object gtitle;
                public String type;
                public String price;
                public String optionid;
                public String total;
                public String seckill;
                public String seckill_taskid;
                public String option_name;
                public String single_refundid;
                public String single_refundstate;
                public String status;
                public String thumb;
                public String title;
                public String id;
                public String merchid;
                public String sendtime;
                public String remarksend;
                public String finishtime;
                public String sendtype;
                public String specs;

                /**
                 * Adds the "已选：" prefix only for a non-empty option_name; a null option_name
                 * throws, since length() is called on it.
                 */
                public String getOption_name(){
                    if(option_name.length() > 0){
                        return "已选：" + option_name;
                    }
                    return option_name;
                }
            }
        }
    }
}
