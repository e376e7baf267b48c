/*
 * Models the goods detail page and derives its display text from raw server fields. Price text
 * comes from getMarketPrice or getMarketPrice2, which prefer the seckill price when
 * seckillinfo.tag is set, then the option price range when hasoption is positive, then
 * marketprice. getEnoughsText chains promotion wording: the first full-reduction rule, else the
 * shipping text from getFreeText, else the credit text from getIntegralText. Most getters parse
 * flag strings with Integer.parseInt, so seckillinfo must be non-null and those flags must be
 * integer text, or a NullPointerException or NumberFormatException is thrown. Nested beans hold
 * parameters, gifts, shop info, coupons, review counts, full-reduction rules and seckill data.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.SizeUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.utils.DecimalUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 商品详情
 */
public class GoodsDetailBean implements Serializable {

    /**
     * A fixed id lets serialized instances keep matching this class; changing it makes previously
     * serialized objects fail to deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = -5925938024452614802L;

    public String id;
    public String title;
    public String invoice;
    public String cash;
    public String seven;
    public String quality;
    public String repair;
    public String content;
    public String description;
    public String subtitle;
    public String productprice;
    public String marketprice;
    public String sales;
    public String salesreal;
    public String total;
    public String thumb;
    public String hasoption;
    public String shorttitle;
    public boolean canbuy;


    public List<ParamsBean> params;
    public List<GiftsBean> gifts;

    /**
     * 1积分 2 优惠券 3充值卡 4电子卡密  5服务方案
     */
    public String type;


    public String status;
    public String deleted;
    public String unit;

    public String province;
    public String city;
    public String has_city;
    public SeckillinfoBean seckillinfo;
    public String showtotal;
    public String showsales;
    public String deduct;
    public String deduct2;
    public String issendfree;
    public int levelbuy;
    public int groupbuy;
    public String credit;
    public int percent;
    public String canAddCart;
    public String enoughfree;
    public String ednum;
    public String edmoney;
    public String maxprice;
    public String minprice;  //最小规格价格
    public String manydeduct;
    public String manydeduct2;
    public String isdiscount;
    public String istime;
    public String ishot;
    public String isnew;
    public String onlysent;
    public List<String> citys;
    public String edareas;
    public ShopdetailBean shopdetail;
    public CountBean comment_count;
    public String cannotrefund;//不参加安心退
    public String isrecommand;
    public String goods_url;
    public String dispatchid;
    public String dispatchprice;
    public String dispatchtype;
    public List<String> thumb_url;
    public List<String> labelname;
    public List<CouponBean> coupon;
    public List<EnoughsBean> enoughs;
    /**
     * Starts true on every new instance; no method in this class changes it.
     */
    public boolean isShowSpec = true;

    public static class ParamsBean implements Serializable {

        public String title;
        public String value;
    }

    /**
     * 赠品列表
     */
    public static class GiftsBean implements Serializable {

        /**
         * Selection flag that defaults to false; no method here changes it.
         */
        public boolean isSelect = false;

        public String id;
        public String gift_goods_title;
        public String gift_id;
        public String thumb;
        public String marketprice;
    }

    public static class ShopdetailBean implements Serializable {
        /**
         * btntext2 : 按钮右边的文字
         * btnurl1 : 按钮左边文字链接
         * btnurl2 : 按钮右边文字链接
         */

        public String logo;
        public String shopname;
        public String description;
        public String btntext2;

        public String btntext1;
        public String btnurl1;
        public String btnurl2;

        /**
         * Falls back to the fixed label "进店逛逛" when btntext2 is null or empty, so the right-hand
         * button always has text.
         */
        public String getBtntext2() {

            if (TextUtils.isEmpty(btntext2)) {
                return "进店逛逛";
            }
            return btntext2;
        }
    }


    public SpannableStringBuilder getSimplifySpanTitle() {

        // The label size is 12sp converted to pixels, and color_FF5800 is read from the
        // application resources through Utils.getApp(), so this must run once the app context is
        // available.
        int textSize = SizeUtils.sp2px(12f);
        int textColor = Utils.getApp().getResources().getColor(R.color.color_FF5800);
        String tagName = "商品";
        // seckillinfo must be non-null here; only the presence of tag matters, not its text, and
        // it switches the label from "商品" to "秒杀".
        if (seckillinfo.tag != null) {
            tagName = "秒杀";
        }

        // 定义一个tag的SpecialTag
        SpecialLabelUnit myCustomTag = new SpecialLabelUnit(tagName, Color.WHITE, textSize, textColor)
                .d(2) // 对齐方式
                .a(5f)
                .a(5).b(10).c(10)
                ;

        SpannableStringBuilder spanBuilder = new SimplifySpanBuild(" " + title)
                .a(myCustomTag)
                .a();

        return spanBuilder;
    }

    public String getMarketPrice() {

        // The seckill price wins over every other price whenever tag is set, whatever hasoption
        // holds.
        if (seckillinfo.tag != null) {
            return "￥" + seckillinfo.price;
        } else {
            if (Integer.parseInt(hasoption) > 0) {
                // Prices are compared as strings: minprice "10.00" with maxprice "20.00" gives
                // "￥10.00~20.00", and identical strings give "￥10.00"; minprice must be non-null
                // here.
                if (minprice.equals(maxprice)) {
                    return "￥" + minprice;
                } else {
                    return "￥" + minprice + "~" + maxprice;
                }
            } else {
                return "￥" + marketprice;
            }
        }
    }

    public String getMarketPrice2() {

        // Makes the same choice as getMarketPrice but without the "￥" prefix, e.g. "10.00~20.00".
        if (seckillinfo.tag != null) {
            return seckillinfo.price;
        } else {
            if (Integer.parseInt(hasoption) > 0) {
                if (minprice.equals(maxprice)) {
                    return minprice;
                } else {
                    return minprice + "~" + maxprice;
                }
            } else {
                return marketprice;
            }
        }
    }

    /**
     * 获取发货地址
     *
     * @return
     */
    public String getSendAddress() {
        // Joined with no separator, so "广东" and "深圳" give "广东深圳"; a null part appears as the text
        // "null".
        return province + city;
    }

    /**
     * 获取服务保障列表
     *
     * @return
     */
    public List<String> getEnsureList() {

        // This adds to a copy of the stored labelname list, so repeated calls give the same result.
        List<String> list = labelname == null ? new ArrayList<String>() : new ArrayList<>(labelname);

        // Each of the five flags is parsed without a null check, so seven, invoice, repair, cash
        // and quality must all be integer text. New labels follow the stored labelname entries in
        // this fixed order, and cash uses 2, not 1, to mean cash on delivery.
        if (Integer.parseInt(seven) == 1) {
            list.add("7天退换");
        }

        if (Integer.parseInt(invoice) == 1) {
            list.add("发票");
        }

        if (Integer.parseInt(repair) == 1) {
            list.add("保修");
        }

        if (Integer.parseInt(cash) == 2) {
            list.add("货到付款");
        }

        if (Integer.parseInt(quality) == 1) {
            list.add("正品保证");
        }

        return list;
    }

    /**
     * '运费','0.00'
     */
    public String getDispatch() {
        // issendfree "1" gives "包邮"; any other integer returns dispatchprice unchanged, e.g.
        // "0.00".
        if (Integer.parseInt(issendfree) == 1) {
            return "包邮";
        } else {
            return dispatchprice;


        }
    }

    /**
     * 满减文字，没有满减时依次取包邮和积分文字
     */
    public String getEnoughsText() {
        List<EnoughsBean> enoughs = this.enoughs;
        // Only the first rule is shown; with enough 100 and money 10 the text is "全场满￥100 立减￥10".
        if (enoughs != null && enoughs.size() > 0) {
            return "全场满￥" + this.enoughs.get(0).enough + " 立减￥" + this.enoughs.get(0).money;
        }
        // Each fallback is used only when non-empty, and both helpers return "" rather than null,
        // so the chain ends in "" when nothing applies.
        String freeText = getFreeText();
        if (freeText.length() > 0) {
            return freeText;
        }
        String integralText = getIntegralText();
        if (integralText.length() > 0) {
            return integralText;
        }
        return "";
    }

    /**
     * 包邮文字
     */
    public String getFreeText() {
        StringBuffer buffer = new StringBuffer();
        // A null or empty enoughfree skips this part; "-1" means this item ships free, and any
        // other number is a store-wide threshold.
        if (!TextUtils.isEmpty(enoughfree)) {
            if (Integer.parseInt(enoughfree) == -1) {
                buffer.append("本商品包邮；");
            } else {
                buffer.append("全场满￥" + enoughfree + "包邮；");
            }
        }
        // ednum has no empty check, so it must be integer text. Parts accumulate, each ending in
        // "；": enoughfree "99" with ednum "2" gives "全场满￥99包邮；单品满2件包邮；".
        if (Integer.parseInt(ednum) > 0) {
            buffer.append("单品满" + ednum + "件包邮；");
        }
        // edmoney is read through DecimalUtil.parse and appended only when the result is positive.
        if (DecimalUtil.parse(edmoney) > 0) {
            buffer.append("单品满￥" + edmoney + "包邮；");
        }
        return buffer.toString();
    }

    /**
     * 积分抵扣和赠送文字
     */
    public String getIntegralText() {
        StringBuffer buffer = new StringBuffer();
        // The deduction part ends in "；" and the credit part starts with a space, so when both
        // apply, deduct "5" and credit "20" give "最高抵扣￥5； 购买赠送20积分".
        if (DecimalUtil.parse(deduct) > 0) {
            buffer.append("最高抵扣￥" + deduct + "；");
        }
        // credit is checked for emptiness first, so a missing value just drops this part.
        if (!TextUtils.isEmpty(credit) && Integer.parseInt(credit) > 0) {
            buffer.append(" 购买赠送" + credit + "积分");
        }
        return buffer.toString();
    }

    /**
     * 城市列表，以空格分隔
     */
    public String getCitysText() {
        StringBuffer buffer = new StringBuffer();
        // Each city is followed by one space, so ["北京","上海"] gives "北京 上海 " with a trailing space;
        // a null list gives "".
        if (citys != null) {
            for (int i = 0; i < citys.size(); i++) {
                buffer.append(citys.get(i) + " ");
            }
        }
        return buffer.toString();
    }

    public static class CouponBean implements Serializable {

        public String _backmoney;

        public String id;
        public String merchid;
        public String t; //领取条件typeTag 0面额 1折扣 2包邮
        public String money;
        public String backmoney;
        public String backcredit;
        public String backredpack;
        public String backtype;
        public String deduct;  //面额
        public String discount;  //折扣
        public String backstr;
        public String couponname; //优惠券名称
        public String coupontype;
        public String enough;
        public String timestart;
        public String timeend;
        public String timedays;
        public String timelimit;
        public String bgcolor;  //背景
        public boolean backpre;

        public String timestr; //有效期描述
        public String color;
        public boolean past;
        public String css;
        public String limitmemberlevels;
        public String limitagentlevels;
        public String limitpartnerlevels;
        public String limitaagentlevels;
        public String limitgoodcatetype;   //限制类型 00： 全部品类，01 指定品类可用（除外），10 指定品类可用 11 指定商品可用（除外） 20 指定商品可用
        public String limitgoodcateids;
        public String limitgoodtype;
        public String limitgoodids;
        public String thumb; //品牌缩略图

        public String getmax;  // 最大领取张数（个人）
        public int total; //剩余数量
        public String credit;
        public String merchname; //品牌名称
        public String gettypestr; //简单说明
        public int getstatus;
        public boolean canget;
        public int cangetmax;
        public String islimitlevel; 
        public String tagtitle; //右上角标题
        public String settitlecolor;
        public String titlecolor;
        public boolean free;


        public String getTimeSection() {

            // timestr must be non-null; a non-empty value is returned as it is.
            if (timestr.length() > 0){
                return timestr;
            }else{
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // timestart and timeend hold seconds; appending "000" multiplies by 1000 to get
                // the milliseconds TimeUtils expects, e.g. "1500" becomes 1500000. Both dates are
                // formatted as yyyy-MM-dd in the device locale and joined with " - ".
                String start = TimeUtils.millis2String(Long.parseLong(timestart + "000"), sdf);
                String end = TimeUtils.millis2String(Long.parseLong(timeend + "000"), sdf);
                return start+" - "+ end;
            }
        }

        public String getBackMoney(CouponBean data) {

            // backtype must be integer text: 0 gives an amount ("￥" + backmoney), 1 a discount
            // (backmoney + "折"), 2 a rebate, and any other integer gives "".
            if (Integer.parseInt(data.backtype) == 0) {
                return "￥" + data.backmoney;
            } else if (Integer.parseInt(data.backtype) == 1) {
                return data.backmoney + "折";
            } else if (Integer.parseInt(data.backtype) == 2) {

                // For a rebate, credit is preferred, then red packet, then money.
                if (!TextUtils.isEmpty(backcredit)) {
                    return "返" + data.backcredit;
                } else if (!TextUtils.isEmpty(backredpack)) {
                    return "返￥" + data.backredpack;
                } else {
                    return "返￥" + data.backmoney;
                }
            } else {
                return "";
            }
        }


    }

    public static class CountBean implements Serializable {
        public int all;
        public int good;
        public int normal;
        public int bad;
        public int pic;
        public String goodsid;

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        /**
         * Always returns five tab labels in the order all, good, normal, bad, with pictures; a
         * count is shown only when positive, so good 12 gives "好评(12)" and good 0 gives "好评".
         */
        public List<String> getCountData() {
            List<String> list = new ArrayList<>();

            list.add(all > 0 ? "全部(" + all + ")" : "全部");
            list.add(good > 0 ? "好评(" + good + ")" : "好评");
            list.add(normal > 0 ? "中评(" + normal + ")" : "中评");
            list.add(bad > 0 ? "差评(" + bad + ")" : "差评");
            list.add(pic > 0 ? "晒图(" + pic + ")" : "晒图");

            return list;
        }
    }


    /**
     * getEnoughsText reads only the first entry of the list.
     */
    public static class EnoughsBean implements Serializable {
        public int enough;
        public int money;
    }

    public static class SeckillinfoBean implements Serializable {
        public int status;
        public int starttime;
        public int endtime;
        public List<OptionsBean> options;
        /**
         * A non-null tag is what getSimplifySpanTitle, getMarketPrice and getMarketPrice2 use to
         * treat the goods as in a seckill, and price is then the price they show.
         */
        public String tag;

        public String price;
        public int percent;
        public int count;
        public int notpay;
        public String roomid;
        public String taskid;
        public String timeid;
        public String total;
        public int selftotalnotpay;
        public int selfcount;
        public int selftotalcount;
        public int selfnotpay;
        public String maxbuy;
        public String totalmaxbuy;
        public String time;

        public static class OptionsBean implements Serializable {
            public String total;
            public String totalmaxbuy;
            public int start_time;
            public int end_time;
            public String id;

            public String price;
            public String displayorder;
            public String timeid;
            public String optionid;
            public String maxbuy;

            public String roomid;
            public String taskid;
            public String goodsid;
            public String uniacid;

            public String commission1;
            public String commission2;
            public String commission3;

        }

    }
}
