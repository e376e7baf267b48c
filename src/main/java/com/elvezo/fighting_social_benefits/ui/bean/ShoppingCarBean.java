/*
 * Holds a shopping cart as a list of shops, each ListBean carrying its goods, plus selection flags
 * for shops and goods that live only on the client and start false. deleteIds walks every shop and
 * every goods entry to gather the ids the user has ticked, so selection must be set through
 * setSelectedShop/setSelectedGoods or the public flags before it is called. GoodsBean also builds
 * display text: the chosen option title with a prefix, and the title with a flash-sale badge when
 * seckilltag is set.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import android.text.TextUtils;

import cn.iwgang.simplifyspan.a_2;
import cn.iwgang.simplifyspan.b.d;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.SizeUtils;
import com.elvezo.fighting_social_benefits.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCarBean implements Serializable {

    /**
     * Fixed so that serialized instances keep deserializing after fields change; without it the
     * runtime derives the id from the class shape.
     */
    private static final long serialVersionUID = -695664255692773398L;

    public int ischeckall;
    public int total;
    public String totalprice;
    /**
     * Shops in cart order; deleteIds expects this list and each shop's goods list to be non-null.
     */
    public List<ListBean> list;

    /**
     * 获取将要删除的商品ID列表
     */
    public List<String> deleteIds() {
        List<String> deleteIds = new ArrayList<>();
        deleteIds.clear();
        // Goes shop by shop, then goods by goods, so ids come out in cart order: shop A with goods
        // 3 (selected) and 5, then shop B with goods 7 (selected), gives ["3", "7"]. An empty cart
        // or no selection gives an empty list, never null.
        for (int i = 0; i < list.size(); i++) {
            List<ListBean.GoodsBean> goodsBeans = list.get(i).goods;
            for (int j = 0; j < goodsBeans.size(); j++) {
                ListBean.GoodsBean goodsBean = goodsBeans.get(j);
                if (goodsBean.is_select_goods) {
                    deleteIds.add(goodsBean.id);
                }
            }
        }
        return deleteIds;
    }


    @Override
    public String toString() {
        return "ShoppingCarBean{" +
                "ischeckall=" + ischeckall +
                ", total=" + total +
                ", totalprice=" + totalprice +
                ", list=" + list +
                '}';
    }

    public static class ListBean implements Serializable {

        public String shopname;
        public String avatar;
        public int shop_id;
        public List<GoodsBean> goods;
        //店铺是否被选中
        public boolean is_select_shop = false;

        public boolean getSelectedShop() {
            return is_select_shop;
        }

        public void setSelectedShop(boolean selectedShop) {
            is_select_shop = selectedShop;
        }

        public static class GoodsBean implements Serializable {

            public String id;
            public String cart_number;
            public String marketprice;
            public String goods_url;
            public String title;
            public String hasoption;
            public String optiontitle;
            public String total;
            public String maxbuy;
            public String minbuy;
            public String totalmaxbuy;
            public String type;
            public String isdiscount;
            public String isdiscount_discounts;
            public String isdiscount_time;
            public String thumb;
            public String optionstock;
            public String stock;
            public String deleted;
            public String checked;
            public String ggprice;
            public String productprice;
            public String gpprice;
            public String unit;
            public String option_id;
            public String optionid;
            public String ispresell;
            public String preselltimeend;
            public String isnodiscount;
            public String discounts;
            public int discounttype;
            public String status;
            public String specs;
            public String merchid;
            public String merchsale;
            public String selected;
            public String activity_state;
            public String goodsid;
            public String presellprice;
            public String intervalprice;
            public String intervalfloor;
            public String seckillmaxbuy;
            public String seckillprice;
            public String seckilltag;
            public int seckilllast;
            public int seckillselfcount;

            //商品是否被选中
            public boolean is_select_goods = false;

            public boolean getSelectedGoods() {
                return is_select_goods;
            }

            public void setSelectedGoods(boolean selectedGoods) {
                is_select_goods = selectedGoods;
            }

            public String getOptiontitle() {
                // TextUtils.isEmpty treats null and "" alike, so both give ""; otherwise the
                // prefix is added, e.g. "L" becomes "已选：L".
                if (!TextUtils.isEmpty(optiontitle))
                    return "已选：" + optiontitle;
                return "";
            }

            public CharSequence getSimplifySpanTitle() {
                // With a non-empty seckilltag, the title is rebuilt with a leading space and a
                // badge labelled 秒杀, using 12sp text converted to pixels and color_reda; without
                // one the plain title is returned, which may be null.
                if (!TextUtils.isEmpty(seckilltag)) {
                    int textSize = SizeUtils.sp2px(12);
                    int color = Utils.getApp().getResources().getColor(R.color.color_reda);
                    d span = new d("秒杀", -1, textSize, color).d(2).a(5f).a(5).b(10).c(10);
                    return new a_2(" " + title).a(span).a();
                } else
                    return title;
            }
        }
    }
}
