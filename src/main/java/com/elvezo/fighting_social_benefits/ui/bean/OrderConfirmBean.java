/*
 * Holds the data behind an order confirmation screen as public fields: an address, goods grouped
 * by shop, gifts, deduction amounts and prices kept as strings. Some helpers turn fields into
 * display text, such as the item count and total line, the freight label and the prefixed option
 * title. The price helpers pass string amounts to DecimalUtil. getRealPrice falls back to total
 * plus dispatch price when realprice is empty, and the two deduct helpers either subtract a
 * deduction, clamping a negative result to "0", or add it back. getAllGoods flattens goods_lv into
 * the reused temp_goods list.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import android.text.TextUtils;

import com.elvezo.fighting_social_benefits.utils.DecimalUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderConfirmBean implements Serializable {

    /**
     * A fixed version id for Java serialization; changing it makes instances serialized under the
     * old value fail to deserialize.
     */
    private static final long serialVersionUID = -9069527616211161374L;

    public String hasinvoice;
    public String invoice_arr;
    public String invoicename;
    public AddressBean address;
    public String deductmoney;
    public int deductcredit;
    public String deductcredit2;
    /**
     * Holds the flag as a boolean, which getInclude_dispath turns into a freight label instead of
     * returning it.
     */
    public boolean include_dispath;
    public String gifttitle;
    public int couponcount;
    public int showenough;
    public String enoughmoney;
    public String enoughdeduct;

    public String total_price;
    public String dispatch_price;
    public String realprice;
    public List<GoodsLvBean> goods_lv;
    public List<MerchArrayBean> merch_array;
    public List<GiftsBean> gifts;

    /**
     * Only the first gift's goodsid is used. A null or empty gifts list gives "", so callers never
     * receive null from this method.
     */
    public String getGiftsId() {
        if(gifts != null && gifts.size() > 0){
            return gifts.get(0).goodsid;
        }
        return "";
    }

    /**
     * A scratch list that every getAllGoods call refills; toString also prints it, so it shows the
     * most recent flattening.
     */
    public List<GoodsLvBean.GoodsBean> temp_goods;

    //所有店铺的商品合并到一个列表
    public List<GoodsLvBean.GoodsBean> getAllGoods() {
        // Created once on first use. Later calls clear and reuse the same instance, so a list
        // returned earlier changes when this method runs again.
        if(temp_goods == null){
            temp_goods = new ArrayList<>();
        }
        temp_goods.clear();
        // goods_lv and each group's goods list must be non-null. Shops are appended in order, so
        // shops with 2 and 3 goods give a five-item list with the first shop's goods first.
        for(int i = 0; i < goods_lv.size(); i++){
            GoodsLvBean bean = goods_lv.get(i);
            temp_goods.addAll(bean.goods);
        }
        return temp_goods;
    }

    @Override
    public String toString() {
        // Also prints fields declared further down (coupontype under the label couponsType,
        // seckill_price and total), so adding a field means updating this string by hand.
        return "OrderConfirmBean{" +
                "hasinvoice='" + hasinvoice + '\'' +
                ", invoice_arr='" + invoice_arr + '\'' +
                ", invoicename='" + invoicename + '\'' +
                ", address=" + address +
                ", deductmoney='" + deductmoney + '\'' +
                ", deductcredit=" + deductcredit +
                ", deductcredit2='" + deductcredit2 + '\'' +
                ", include_dispath=" + include_dispath +
                ", gifttitle='" + gifttitle + '\'' +
                ", couponcount=" + couponcount +
                ", showenough=" + showenough +
                ", enoughmoney='" + enoughmoney + '\'' +
                ", enoughdeduct='" + enoughdeduct + '\'' +
                ", goods_lv=" + goods_lv +
                ", merch_array=" + merch_array +
                ", gifts=" + gifts +
                ", temp_goods=" + temp_goods +
                ", couponsType=" + coupontype +
                ", total_price='" + total_price + '\'' +
                ", dispatch_price='" + dispatch_price + '\'' +
                ", realprice='" + realprice + '\'' +
                ", seckillprice='" + seckill_price + '\'' +
                ", total=" + total +
                '}';
    }

    //地址
    public static class AddressBean implements Serializable{
        public String uniacid;
        public String user_id;
        public String openid;
        public String realname;
        public String mobile;
        public String province;
        public String city;
        public String area;
        public String datavalue;
        public String streetdatavalue;
        public String street;
        public String address;
        public String isdefault;
        public String zipcode;
        public String deleted;
        public String lng;
        public String lat;
        public String id;

        /**
         * Province, city and area are joined with no separator, then a space and the street
         * address: "A", "B", "C" and "D" give "ABC D". A null part prints as the text null.
         */
        public String getDetaileAddress() {
            return province + city + area + " " + address;
        }
    }

    //赠品
    public static class GiftsBean implements Serializable{
        public String goodsid;
        public String title;
        public String thumb;
        public int total;
    }

    //店铺商品
    public static class GoodsLvBean implements Serializable{
        public String shopname;
        public String avatar;
        public List<GoodsBean> goods;

        //商品子项
        public static class GoodsBean implements Serializable{
            public String goodsid;
            public String title;
            public String thumb;
            public String isfullback;
            public int total;
            public int discountunitprice;
            public String marketprice;
            public int dflag;
            public int deduct;
            public String cates;
            public String showlevels;
            public String dispatchtype;
            public String dispatchid;
            public String hasoption;
            public String isforceverifystore;

            /**
             * Returns "" for a null or empty optiontitle; otherwise prefixes it with the "已选："
             * (selected) label for display.
             */
            public String getOptiontitle() {
                if(TextUtils.isEmpty(optiontitle)){
                    return "";
                }
                return "已选：" + optiontitle;
            }

            public String optiontitle;
            public String ispresell;
            public String issendfree;
            public String islive;
            public String isnodiscount;
            public String isverify;
            public String liveprice;
            public int lotterydiscountprice;
            public int taskdiscountprice;
            public int discountprice;
            public String isdiscount;
            public String isdiscount_time;
            public String isdiscount_discounts;
            public int isdiscountunitprice;
            public int isdiscountprice;
            public String virtual;
            public String maxbuy;
            public String usermaxbuy;
            public String minbuy;
            public String totalmaxbuy;
            public String unite_total;
            public String unitprice;
            public String diyformtype;
            public int optionid;

            public String merchid;
            public String diyformid;
            public String diymode;
            public String type;
            public String merchsale;
            public String storeids;
            public String invoice;
            public String edareas;
            public String edareas_code;
            public String presellsendstatrttime;
            public String presellsendtype;
            public String presellsendtime;
            public String virtualsend;
            public String manydeduct;
            public String manydeduct2;

            public String followtip;
            public String followurl;
            public String buyagain;
            public String buyagain_islong;
            public String buyagain_condition;
            public String buyagain_sale;
            public String preselltimeend;
            public String dispatchprice;
            public Object seckillinfo;
            public String checked;
            public String deduct2;
            public String discounts;
            public int discounttype;
            public String edmoney;
            public String ednum;
            public String ggprice;
            public String needfollow;
            public String presellprice;
            public String stock;
            public String weight;
        }

    }

    public static class MerchArrayBean implements Serializable{
        public String ggprice;
    }



    public void setDispatch_price(String dispatch_price) {
        this.dispatch_price = dispatch_price;
    }

    public void setRealprice(String realprice) {
        this.realprice = realprice;
    }

    public void setCouponcount(int couponcount) {
        this.couponcount = couponcount;
    }

    public void setDeductcredit(int deductcredit) {
        this.deductcredit = deductcredit;
    }

    public void setDeductmoney(String deductmoney) {
        this.deductmoney = deductmoney;
    }

    public void setDeductcredit2(String deductcredit2) {
        this.deductcredit2 = deductcredit2;
    }

    /**
     * Not a plain getter. It maps the boolean to a label: "含运费" (freight included) when true, else
     * "不含运费".
     */
    public String getInclude_dispath() {
        return include_dispath?"含运费":"不含运费";
    }

    public void setInclude_dispath(boolean include_dispath) {
        this.include_dispath = include_dispath;
    }

    /**
     * Sets the couponId field declared near the end of the class; no getter for it is shown.
     */
    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponType(int coupontype) {
        this.coupontype = coupontype;
    }

    public void setSeckill_price(String seckill_price) {
        this.seckill_price = seckill_price;
    }

    /**
     * Builds the summary line from total and total_price: 3 and "59.90" give "共 3 件商品 共计：¥59.90".
     */
    public String getStatisticText(){
        return "共 " + total + " 件商品 共计：¥" + total_price;
    }

    /**
     * Prefers realprice as given. Only when it is null or empty is the sum of total_price and
     * dispatch_price computed through DecimalUtil.add2.
     */
    public String getRealPrice(){
        if(TextUtils.isEmpty(realprice)){
            return DecimalUtil.add2(total_price, dispatch_price);
        }
        return realprice;
    }

    /**
     * With isDeduct true, deductmoney is subtracted from price, and "0" is returned when
     * DecimalUtil.signum reports the difference as negative: price 5 with deduction 8 gives -3, so
     * "0". With isDeduct false, deductmoney is added to price instead.
     */
    public String getDeductPrice(boolean isDeduct, String price){
        if(isDeduct){
            String newPrice = DecimalUtil.subtract2(price, String.valueOf(deductmoney));
            if(DecimalUtil.signum(newPrice) < 0){
                return "0";
            }
            return newPrice;
        }
        return DecimalUtil.add2(price, String.valueOf(deductmoney));
    }

    /**
     * Same subtract-and-clamp or add logic as getDeduct2Price's sibling, but using deductcredit2.
     * When both deductions are applied one after the other, each step clamps on its own.
     */
    public String getDeduct2Price(boolean isDeduct, String price){
        if(isDeduct){
            String newPrice = DecimalUtil.subtract2(price, String.valueOf(deductcredit2));
            if(DecimalUtil.signum(newPrice) < 0){
                return "0";
            }
            return newPrice;
        }
        return DecimalUtil.add2(price, String.valueOf(deductcredit2));
    }

    public String couponId;  //使用的优惠券id
    public int coupontype;  //使用的优惠券type
    public String seckill_price;   //秒杀价格

    /**
     * Read by getStatisticText for the item count shown beside total_price.
     */
    public int total;                           //商品总数量
    public int isvirtual;                       //是否是虚拟商品
    public String carrier_realname;
    public String carrier_mobile;
}
