/*
 * Holds the order confirmation data: counts, price strings, the goods list and the chosen coupon,
 * with all arithmetic done through DecimalUtil. The two deductCouponPrice methods compute a
 * payable amount from realprice without writing any field. They can therefore be called again for
 * each coupon choice without the result building up.
 */
package com.elvezo.fighting_social_benefits.ui.global.bean;

import com.elvezo.fighting_social_benefits.utils.DecimalUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GlobalOrderConfirmBean implements Serializable {

    private static final long serialVersionUID = -984564162434377879L;

    public int total;
    public String realprice;
    public String goodsprice;
    public int dispatchprice;
    public String discountprice;
    public List<GoodsBean> goods;
    //0是从详情页过来的，1从购物车过来
    public int fromcart;
    //优惠券id
    public String couponId;
    //优惠券类型
    public int coupontype;

    public List<GoodsBean> getAllGoods() {
        // A null goods gives a fresh empty list, so adding to it changes nothing; otherwise the
        // bean's own list is returned, and changes to it show up in the bean.
        if (goods == null) {
            return new ArrayList<>();
        } else {
            return goods;
        }
    }

    public String getStatisticText() {
        // Shows goodsprice, not realprice, so coupon and discount changes do not alter this text.
        return "共 " + total + " 件商品 共计：¥" + goodsprice;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponType(int coupontype) {
        this.coupontype = coupontype;
    }

    public String deductCouponPrice(int couponType, String couponValue, String disCount) {
        //加上discountprice后再减掉优惠券
        String tempRealPrice = DecimalUtil.add2(realprice, discountprice);
        // Type 0 subtracts couponValue only when it is positive, and type 1 applies disCount
        // through DecimalUtil.discount. Any other type, or a couponValue of zero or less, returns
        // the base unchanged. For example, realprice 90 and discountprice 10 give a base of 100,
        // and a type-0 couponValue of 20 leaves 80.
        if (couponType == 0) {
            if (DecimalUtil.signum(couponValue) > 0) {
                return DecimalUtil.subtract2(tempRealPrice, couponValue);
            }
        } else if (couponType == 1) {
            return DecimalUtil.discount(tempRealPrice, disCount);
        }
        return tempRealPrice;
    }

    public String deductCouponPrice2(int couponType, String couponValue, String disCount) {
        //直接在realprice上减掉优惠券
        String tempRealPrice = realprice;
        String tempRealPrice2 = realprice;
        // Uses the same branching as deductCouponPrice but starts from realprice alone, so
        // discountprice is not added back first.
        if (couponType == 0) {
            if (DecimalUtil.signum(couponValue) > 0) {
                return DecimalUtil.subtract2(tempRealPrice, couponValue);
            }
        } else if (couponType == 1) {
            return DecimalUtil.discount(tempRealPrice, disCount);
        }
        return tempRealPrice2;
    }

    @Override
    public String toString() {
        return "GlobalOrderConfirmBean{" +
                "total=" + total +
                ", realprice=" + realprice +
                ", goodsprice=" + goodsprice +
                ", dispatchprice=" + dispatchprice +
                ", fromcart=" + fromcart+
                ", discountprice=" + discountprice +
                ", goods=" + goods +
                '}';
    }

    public static class GoodsBean implements Serializable {

        public String mainImages;
        public String skuName;
        public String price;
        public String discountprice;
        public int total;
        public String stockQuantity;
        public String discounts;
        public String dispatchprice;
        public String memberprice;
        public String goodsid;


    }
}
