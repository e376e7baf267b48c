/*
 * Holds one goods record from the spec data together with cart and order-submission fields, almost
 * all as public strings. getMaxbuy, getMinbuy and getHasoption turn the string limits and the
 * option flag into numbers or a boolean, so maxbuy, minbuy and hasoption must hold integer text
 * before those getters run, otherwise Integer.parseInt throws NumberFormatException. The setters
 * overwrite purchase choices such as quantity, option, gift and dispatch on the same instance.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

/**
 * 商品规格详解里面的 goods
 */

public class GoodsBean implements Serializable {

    public String maxbuy;  //最大购买数量  0代表不限制
    public String minbuy;  //最小购买数量  0代表最少为1
    public int discounttype;

    /**
     * 获取最大购买数量
     */
    public int getMaxbuy() {
       // Any value of zero or below, negatives included, becomes Integer.MAX_VALUE, so a caller
       // can test quantity <= getMaxbuy() without a separate unlimited case; "5" gives 5, "0"
       // gives 2147483647.
       int max= Integer.parseInt(this.maxbuy);
       if (max>0)
           return max;
       else
           return  Integer.MAX_VALUE;
    }
    /**
     * 获取最小购买数量
     */
    public  int getMinbuy(){

       // Zero or a negative value is raised to 1, so the smallest purchase is never below one; "3"
       // gives 3, "0" gives 1.
       int min= Integer.parseInt(this.minbuy);
       if (min>0)
           return  min;
       else
           return 1;
    }

    public String goodsid;
    public String title;
    public String thumb;
    public String productprice;//商品原价
    public String marketprice;//商品现价
    public String total; //商品库存
    public String status;
    public String type;
    public String cansee;
    public String seetitle;
    public String cart_number;
    public String unit;
    public String isdiscount;
    public Object isdiscount_discounts;
    public String discounts;
    /**
     * 上传订单时所需要的id
     */
    public String id;
    /**
     * 上传订单时要判断的商品是否有规格
     */
    public String hasoption;

    /**
     * Kept as an int, unlike the string limits above; setBuynumber stores whatever value it is
     * given.
     */
    public int buynumber;

    /*** --------------------------------------------购物车--------------------------------------------*/

    /**
     * 商品限购总数
     */
    public String totalmaxbuy;

    /**
     * 是否选中
     */
    public boolean isCheck;


    /*** --------------------------------------------下单时需要的字段--------------------------------------------*/

    public  String option_id;   //商品规格id	;
    public  String gift_id ;    //商品赠品id	;
    public   String diyformtype ;//表单是否开启	;
    public  String dispatchid  ;
    public  String hascommission; //商品是否开启分销	;
    public  String nocommission ; //商品分销设置	;
    public  String commission1_rate ;  //商品一级分销佣金比例	;
    public  String commission1_pay ;  //商品一级分销佣金	;
    /**
     * A separate field from option_id; setOption_id writes only option_id, so this one keeps
     * whatever value it already had.
     */
    public  String optionid;   //商品规格id	;
    public  String deleted ;  //商品是否有删除	;
    public  String isdiscount_time;   //商品促销时间	;
    public  String isnodiscount ;  //商品促销	;
    public   String ggprice ;//商品规格价格	;
    public  String gpprice ;  //商品拼团价格	;
    public  String diyformid;  //表单id	;
    //门店
    public  String dispatchtype; //商品是否为门店;
    public   String ispresell ;//商品预售	;
    public  String preselltimestart ;  //尾款支付时间	;
    public  String preselltimeend ; //预售支付时间	;
    public  String presellprice; //定金预售	;
    public  String presellover ;  //预售支付结果	;
    public  String presellovertime ; //预售支付结束时间	;


    public  String commission;  //个人分销佣金
    public  String intervalfloor ; //团购之间间隔
    public  String intervalprice ; //团价减去商品价


    // 用于订单详情展示

    /**
     * showtotal:""//是否显示库存
     * brokerage:""//可获得佣金
     * merchid:""//店铺Id
     * selected:"",//是否选中
     * unite_total:""//商品多选规格的总库存
     */

    public String  checked;
    public String showtotal;
    public String brokerage;
    public String merchid;
    public String selected;
    public String unite_total;
    public String specs;
    public String merchsale;
    public String optionstock;
    public String stock;
    public String optiontitle;
    public String maxprice;
    public String minprice;

    public void setBuynumber(int buynumber) {
        this.buynumber = buynumber;
    }

    public void setOption_id(String option_id) {
        this.option_id = option_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    /**
     * 判断是否有规格  true  为有规格  false无规格
     * @return
     */
    public boolean getHasoption(){
        // Only the text "1" yields true; "0" or "2" yield false, and null or non-numeric text
        // throws NumberFormatException.
        if (Integer.parseInt(this.hasoption)==1){
            return true;
        }else{
            return false;
        }

    }

    public void setDispatchid(String dispatchid) {
        this.dispatchid = dispatchid;
    }

    public void setDispatchtype(String dispatchtype) {
        this.dispatchtype = dispatchtype;
    }

    public OrderSubBean order_sub;
}
