/*
 * Describes one goods entry for a multi-type list adapter, carrying display strings plus a layout
 * type that the adapter reads through getItemType.
 */
package com.elvezo.fighting_social_benefits.ui.global.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class GlobalGoodsBean implements MultiItemEntity, Serializable {

    private static final long serialVersionUID = -3466175543686554352L;

    public String id;
    public String skuName;
    public String price;
    public String mainImages;
    public String originName;
    public String memberprice;

    public boolean isMemberprice() {
        // True only for non-empty text other than the exact string "0", so a value such as "0.00"
        // still counts as a member price.
        return !TextUtils.isEmpty(memberprice)&&!memberprice.equals("0");
    }

    public boolean isOriginName(){
        return !TextUtils.isEmpty(originName);
    }
    public final static int LIST = 0; //类别列表，一行一个条目
    public final static int GRID = 1; //网格，一行两个条目
    /**
     * Defaults to GRID, so an entry shows two per row unless setItemType(LIST) is called.
     */
    private int itemType = 1;
    @Override
    public int getItemType() {
        return itemType;
    }
    public void setItemType(int type) {
        this.itemType = type;
    }

    @Override
    public String toString() {
        return "GlobalGoodsBean{" +
                "id='" + id + '\'' +
                ", skuName='" + skuName + '\'' +
                ", price='" + price + '\'' +
                ", mainImages='" + mainImages + '\'' +
                ", originName='" + originName + '\'' +
                ", memberprice=" + memberprice +
                '}';
    }
}
