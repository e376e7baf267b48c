/*
 * Holds a shopping cart response: a select-all flag, counts and a list of line items, each with
 * its own selected flag stored as a string. getTotalPrice, deleteIds and settlementIds each walk
 * the list once and act only on rows whose getSelectedGoods is true. The per-row selection
 * therefore drives the price, the delete set and the checkout id string alike.
 */
package com.elvezo.fighting_social_benefits.ui.global.bean;

import com.elvezo.fighting_social_benefits.utils.DecimalUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GlobalCartBean implements Serializable {

    public int ischeckall;
    public int total;
    public String totalprice;
    private static final long serialVersionUID = 1548551255844641189L;
    public List<ListBean> list;

    /**
     * Maps the integer flag to a boolean: only 1 counts as checked, and any other value, including
     * the default 0, reads as false.
     */
    public boolean getIscheckall() {
        return ischeckall == 1;
    }

    public void setIscheckall(int ischeckall) {
        this.ischeckall = ischeckall;
    }

    //计算总价格
    public String getTotalPrice() {
        // Starts at "0.00", which is what comes back when list is null or no row is selected; each
        // selected row adds DecimalUtil's product of its price and quantity strings.
        String tolPrice = "0.00";
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ListBean listBean = list.get(i);
                if (listBean.getSelectedGoods()) {
                    tolPrice = DecimalUtil.add2(tolPrice, DecimalUtil.multiply2(listBean.price, listBean.total));
                }
            }
        }
        return tolPrice;
    }

    //编辑时删除的商品id
    public List<String> deleteIds() {
        List<String> strings = new ArrayList<>();
        strings.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ListBean listBean = list.get(i);
                if (listBean.getSelectedGoods()) {
                    strings.add(listBean.id);
                }
            }
        }
        return strings;
    }

    //结算时结算的商品id(逗号分隔）
    public String settlementIds() {
        String settlementIds = "";
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ListBean listBean = list.get(i);
                if (listBean.getSelectedGoods()) {
                    // Every id gets a trailing comma; for example, selected ids 5 and 9 build
                    // "5,9," here.
                    settlementIds = settlementIds +listBean.id+",";
                }
            }
            // Trims the one trailing comma, turning "5,9," into "5,9"; with nothing selected the
            // string stays empty.
            if (settlementIds.length() > 0){
                settlementIds =settlementIds.substring(0,settlementIds.length()-1);
            }
        }
        return settlementIds;
    }
    @Override
    public String toString() {
        return "GlobalCartBean{" +
                "ischeckall=" + ischeckall +
                ", total=" + total +
                ", totalprice=" + totalprice +
                ", list=" + list +
                '}';
    }

    public static class ListBean implements Serializable {

        public String id;
        public String goodsid;
        public String price;
        public String total;
        public String selected;
        public String status;
        public String skuName;
        public String mainImages;

        public boolean getSelectedGoods() {
            // selected must hold an integer string, because Integer.parseInt throws
            // NumberFormatException on null or non-numeric text, and each cart method above calls
            // this.
            return Integer.parseInt(selected) == 1;
        }

        public void setSelectedGoods(boolean selected) {
            if (selected) {
                this.selected = "1";
            } else {
                this.selected = "0";
            }
        }


    }

}
