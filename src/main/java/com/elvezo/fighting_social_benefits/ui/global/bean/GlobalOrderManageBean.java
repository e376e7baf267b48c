/*
 * Holds one page of the order list: paging size, totals and order rows. Each row carries its goods
 * plus stored express fields. The row's getters prefer the first goods item for icon and title,
 * and fall back to the stored values only when the goods list is null or empty.
 */
package com.elvezo.fighting_social_benefits.ui.global.bean;

import java.io.Serializable;
import java.util.List;

public class GlobalOrderManageBean implements Serializable {

    private static final long serialVersionUID = 3061927267695724530L;

    public int pagesize;
    public String total;
    public String isreply;
    public List<ListBean> list;



    @Override
    public String toString() {
        return "GlobalOrderManageBean{" +
                "pagesize=" + pagesize +
                ", total='" + total + '\'' +
                ", isreply='" + isreply + '\'' +
                ", list=" + list +
                '}';
    }

    public static class ListBean implements Serializable {
        public int iscomment;//是否评价
        /**
         * True when iscomment is 0, meaning not yet evaluated; any other value gives false.
         */
        public boolean getIscomment(){
            if (iscomment == 0){
                return true;
            } else {
                return false;
            }
        }

        public String id;
        public String ordersn;
        public String price;
        public String statusstr;
        public String status;
        public String refundid;//售后订单id
        public String refundstate;//售后是否完成（是1，否0）
        public int goods_num;
        public String dispatchprice;
        public String discountprice;
        public String couponprice;
        public List<GoodsBean> goods;
        public String expressIcon;//没有图片说明没有快递可以查
        public String expressTitle;
        public String getExpressIcon() {
            // The first goods item wins: its mainImages is returned even when null, and
            // expressIcon is used only when goods is null or empty.
            if (goods!=null){
                if (goods.size()>0) {
                    return goods.get(0).mainImages;
                } else {
                    return expressIcon;
                }
            } else {
                return expressIcon;
            }
        }
        public String getExpressTitle() {
            // Mirrors getExpressIcon, taking the first goods item's skuName before falling back to
            // expressTitle.
            if (goods!=null){
                if (goods.size()>0) {
                    return goods.get(0).skuName;
                } else {
                    return expressTitle;
                }
            } else {
                return expressTitle;
            }
        }


        public static class GoodsBean implements Serializable {

            public String id;
            public String goodsid;
            public String price;
            public String total;
            public String skuName;
            public String mainImages;
            public String status;
        }
    }
}
