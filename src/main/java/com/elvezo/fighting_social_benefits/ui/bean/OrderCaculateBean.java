/*
 * Result of an order price calculation: final price, shipping, coupon count, credit and
 * full-reduction deductions, discounts, seckill price and delivery options. Amounts come as a mix
 * of ints and strings, e.g. deductenough_money is an int while merch_deductenough_money is a
 * string, so callers must read each field with its own type. toString lists every instance field.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 计算价格返回
 */

public class OrderCaculateBean implements Serializable {

    private static final long serialVersionUID = 4354875714360046980L;

    public int isgift;
    public String dispatch_price;
    public int couponcount;
    public String realprice;
    public int deductenough_money;
    public int deductenough_enough;
    public String deductcredit2;
    public boolean include_dispath;
    public int deductcredit;
    public String deductmoney;
    public String taskdiscountprice;
    public String lotterydiscountprice;
    public String discountprice;//优惠卷抵扣
    public String merch_deductenough_enough;  //全场满减满多少
    public String merch_deductenough_money;   //全场满减减多少

    public String merch_showenough;
    public int isdiscountprice;
    public String seckill_price; //秒杀价格
    public int buyagain;
    public int city_express_state;  //是否是区内配送模板，1开启，0关闭
    public int isnodispatch;  //1支持自提,0不支持
    public String nodispatch;

    /**
     * The element type is left as Object, so callers must cast each entry themselves.
     */
    public List<Object> merchs;




    @Override
    public String toString() {
        // seckill_price is printed under the label "seckillprice", and only the merch_ fields,
        // seckill_price and nodispatch are quoted.
        return "OrderCaculateBean{" +
                "isgift=" + isgift +
                ", dispatch_price=" + dispatch_price +
                ", couponcount=" + couponcount +
                ", realprice=" + realprice +
                ", deductenough_money=" + deductenough_money +
                ", deductenough_enough=" + deductenough_enough +
                ", deductcredit2=" + deductcredit2 +
                ", include_dispath=" + include_dispath +
                ", deductcredit=" + deductcredit +
                ", deductmoney=" + deductmoney +
                ", taskdiscountprice=" + taskdiscountprice +
                ", lotterydiscountprice=" + lotterydiscountprice +
                ", discountprice=" + discountprice +
                ", isdiscountprice=" + isdiscountprice +
                ", merch_showenough='" + merch_showenough + '\'' +
                ", merch_deductenough_money='" + merch_deductenough_money + '\'' +
                ", merch_deductenough_enough='" + merch_deductenough_enough + '\'' +
                ", buyagain=" + buyagain +
                ", seckillprice='" + seckill_price + '\'' +
                ", city_express_state=" + city_express_state +
                ", isnodispatch=" + isnodispatch +
                ", nodispatch='" + nodispatch + '\'' +
                ", merchs=" + merchs +
                '}';
    }
}
