/*
 * Holds one product record as a flat set of public fields with no methods, almost all of them
 * Strings. It covers prices, stock and sales, commission settings for three levels in two sets,
 * presale, verification and buy-again settings, detail-page texts and buttons, and category and
 * status fields. Nothing converts or checks the values, so numeric, boolean-like and time fields
 * arrive as text, and callers must parse them and handle null.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

public class GoodBean implements Serializable {


    /**
     * Fixed so that stored products keep deserializing after fields are added; changing it makes
     * Java reject older data with InvalidClassException.
     */
    private static final long serialVersionUID = 9035921808903141148L;
    public String id;
    public String type;
    public String displayorder;
    public String title;
    public String labelname;
    public String artid;
    public String taobaoid;
    public String taotaoid;
    public String thumb;
    public String thumb_first;
    /**
     * marketprice, productprice, originalprice and costprice are separate strings, and nothing
     * here keeps them consistent with one another.
     */
    public String marketprice;
    public String productprice;
    public String productsn;
    public String hascommission;
    public String unite_total;
    public String subtitle;
    public String catch_id;
    public String catch_source;
    public String catch_url;
    public String weight;
    public String islive;
    public String isdiscount;
    public String isdiscount_title;
    public String isdiscount_time;
    public String isdiscount_discounts;
    public String timestart;
    public String ishot;
    public String isnew;
    public String dispatchprice;
    public String dowpayment;
    public String shopid;
    public String cashier;
    public String hand_slap;
    public String viewcount;
    public String dispatchid;
    public String unit;
    public String share_icon;
    public String hand_slap_ratio;
    public String share_title;
    public String quality;
    public String updatetime;
    public String total;
    public String sales;
    /**
     * minbuy, maxbuy and usermaxbuy are not checked against each other, so callers cannot assume
     * minbuy is at most maxbuy.
     */
    public String minbuy;
    public String maxbuy;
    public String usermaxbuy;
    public String spec;
    public String diyformid;
    public String diysave;
    public String deleted;
    public String taobaourl;
    public String originalprice;
    public String goodssn;
    public String createtime;

    public String cates;
    /**
     * Typed Object, so any kind of value can be stored here and callers must check the runtime
     * type before casting; the same holds for diyfields, catesinit3 and buyagain_commission.
     */
    public Object allcates;
    public String cash;
    public String isverify;
    public String verifytype;
    public String issendfree;
    public String isnodiscount;
    public String description;
    public String tcates;
    public String ccates;
    public String pcates;
    public String hasoption;
    public String province;
    public String city;
    public String nocommission;
    /**
     * The commission rate and pay fields come as one pair per level, 1 to 3, and the yitao_ fields
     * below repeat that layout; every one of them is text.
     */
    public String commission1_rate;
    public String showlevels;
    public String buylevels;
    public String buygroups;
    public String commission1_pay;
    public String nosearch;
    public String commission2_pay;
    public String commission2_rate;
    public String commission3_rate;
    public String commission3_pay;
    public String seven;
    public String threen;
    public String autoreceive;
    public String edareas;
    public String edareas_code;
    public String discounts;
    public String commission;
    public String credit;
    public String money;
    public String liveprice;
    public String beforehours;
    public String isstoreprice;
    public String ispresell;
    public String presellprice;
    public String presellsendstatrttime;
    public String presellsendtype;
    public String presellsendtime;
    public String presellover;
    public String presellend;
    public String isforceverifystore;
    /**
     * The presell time fields are plain strings; no method here turns them into times or checks
     * that the start comes before the end.
     */
    public String preselltimestart;
    public String manydeduct;
    public String preselltimeend;
    public String showtotal;
    public String intervalfloor;
    public String commission_thumb;
    public String diyformtype;
    public String yitao_commission1_rate;
    public String yitao_commission1_pay;
    public String yitao_commission2_rate;
    public String yitao_commission2_pay;
    public String yitao_commission3_rate;
    public String yitao_commission3_pay;
    public String yitao_commission;
    public String yitao_nocommission;
    public String yitao_hascommission;
    public String deduct;
    public String maxliveprice;
    public String tempid;
    public Object diyfields;
    public String opencard;
    public String cardid;
    public String verifygoodslimittype;
    public String verifygoodsnum;
    public String verifygoodstype;
    public String verifygoodsdays;
    public String verifygoodslimitdate;
    /**
     * Like the other price pairs, minprice and maxprice are raw strings with no check that one is
     * at most the other.
     */
    public String minprice;
    public String maxprice;
    public String needfollow;
    public String followtip;
    public String minliveprice;
    public String followurl;
    public String detail_logo;
    public String detail_shopname;
    public String detail_btntext1;
    public String detail_btnurl1;
    public String detail_btntext2;
    public String detail_btnurl2;
    public String istime;
    public String noticeopenid;
    public String dispatchtype;
    public String merchid;
    public String keywords;
    public String minpriceupdated;
    public String isfullback;
    public String edmoney;
    public String ednum;
    public String cannotrefund;
    public String totalcnf;
    public String invoice;
    public String repair;
    public String noticetype;
    public String buyshow;
    public String buycontent;
    public String diypage;
    public Object catesinit3;
    public String saleupdate;
    public String virtual;
    public String isendtime;
    public String endtime;
    public String groupstype;
    public String showgroups;
    public String buyagain;
    public String buyagain_condition;
    public String buyagain_price;
    public String buyagain_sale;
    public Object buyagain_commission;
    public String costprice;
    public String officthumb;
    public String manydeduct2;
    public String deduct2;
    public String checked;

    public String content;

    /**
     * timeend and timestart are independent strings, and nothing here checks their order.
     */
    public String timeend;

    public String buyagain_islong;
    public String ccate;
    public String detail_totaltitle;
    public String dispatch;
    public String diymode;
    public String diysaveid;
    public String exchange_postage;
    public String exchange_stock;
    public String hidecommission;
    public String intervalprice;
    public String iscomment;
    public String isrecommand;
    public String isstatustime;
    public String merchdisplayorder;
    public String merchratio;
    public String merchsale;
    public String newgoods;
    public String pcate;
    public String presellovertime;
    public String presellstart;
    public String salesreal;
    /**
     * The numeric suffix is part of each field's name; every saleupdate variant is a separate
     * String field, just like saleupdate.
     */
    public String saleupdate30424;
    public String saleupdate32484;
    public String saleupdate33219;
    public String saleupdate35843;
    public String saleupdate36586;
    public String saleupdate37975;
    public String saleupdate40170;
    public String saleupdate42392;
    public String saleupdate51117;
    public String saleupdate53481;
    public String score;
    public String sharebtn;
    public String shorttitle;
    public String showsales;
    public String showtotaladd;
    public String status;
    public String statustimeend;
    public String statustimestart;
    public String storeids;
    public String tcate;
    /**
     * A single String here, whereas FightGoodDetailBean keeps a field of the same name as a list
     * of strings.
     */
    public String thumb_url;
    public String uniacid;
    public String usetime;
    public String video;
    public String virtualsend;
    public String virtualsendcontent;
}
