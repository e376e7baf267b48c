/*
 * Bundles the spec data for one goods item: the goods record, the spec groups with their
 * selectable items, and the option rows that carry per-option stock, prices, codes and presale
 * price. The class holds no logic linking a chosen set of items to an option; it only stores the
 * three parts and prints them. Values are kept as strings.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品规格详解
 */

public class GoodsSpecBean implements Serializable {

    /**
     * A fixed id keeps serialized spec data readable across changes that leave the fields
     * compatible.
     */
    private static final long serialVersionUID = -7543195504958311249L;

    public GoodsBean goods;
    public List<SpecsBean> specs;
    public List<OptionsBean> options;

    @Override
    public String toString() {
        // GoodsBean and the nested beans have no toString override, so goods and list elements
        // print as class name and hash code.
        return "GoodsSpecBean{" +
                "goods=" + goods +
                ", specs=" + specs +
                ", options=" + options +
                '}';
    }

    public static class SpecsBean implements Serializable {

        public String id;
        public String goodsid;
        public String title;
        public String description;
        public String displayorder;
        public String displaytype;
        public String propId;
        public List<String> content;
        public List<ItemsBean> items;


        public static class ItemsBean implements Serializable {

            public String id;
            public String specid;
            public String title;
            public String thumb;
            public String show;
            public String displayorder;
            public String uniacid;
            public String valueId;
            public String virtual;
            public String cycelbuy_periodic;//判断周期购 0为下拉  1为单选 (没给是下拉)

        }
    }

    public static class OptionsBean implements Serializable {

        public String exchange_postage;
        public String displayorder;
        public String stock;
        public String productprice;
        public String costprice;
        public String exchange_stock;
        public String title;
        public String specs;
        public String goodssn;
        public String marketprice;
        public String cycelbuy_periodic;
        public String uniacid;
        public String goodsid;
        public String productsn;
        public String id;
        public String islive;
        public String liveprice;
        public String isfullback;
        public String fullbackratio;
        public String fullbackprice;
        public String day;
        public String thumb;
        public String skuId;
        public String weight;
        public String virtual;
        public String allfullbackprice;
        public String allfullbackratio;
        public String presellprice;

    }
}
