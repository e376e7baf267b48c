/*
 * Holds the home page payload: banner ads, category, brand and origin lists, and a coupon field.
 * The category, brand and origin entries implement IPickerViewData, so each can go straight into a
 * picker that shows the text from getPickerViewText. getAdv flattens the ads into their image
 * addresses.
 */
package com.elvezo.fighting_social_benefits.ui.global.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GlobalHomeBean implements Serializable {

    private static final long serialVersionUID = -1222395695760610922L;

    public List<AdvBean> adv;
    public List<CategoryBean> category;
    public List<BrandBean> brand;
    public List<OriginBean> origin;
    public String couponsite;

    public static class AdvBean implements Serializable {

        public String advname;
        public String link;
        public String thumb;

    }

    //获取广告图片地址
    public List<String> getAdv() {
        // Builds a new list on each call, in ad order, holding each ad's thumb even when it is
        // null; a null adv gives an empty list rather than null.
        List<String> list = new ArrayList<>();
        if (adv != null) {
            for (int i = 0; i < adv.size(); i++) {
                list.add(adv.get(i).thumb);
            }
        }
        return list;
    }

    public static class CategoryBean implements IPickerViewData, Serializable {

        public String categoryId;
        public String categoryName;
        public String thumb;

        @Override
        public String getPickerViewText() {
            return categoryName;
        }
    }

    public static class BrandBean implements IPickerViewData, Serializable {

        public String brandId;
        public String brandName;


        @Override
        public String getPickerViewText() {
            return brandName;
        }
    }

    public static class OriginBean implements IPickerViewData, Serializable {
        /**
         * isCheck is a plain mutable flag with no accessor, and nothing in this class reads or
         * sets it.
         */
        public boolean isCheck;
        public String originId;
        public String originName;

        @Override
        public String getPickerViewText() {
            return originName;
        }
    }

    @Override
    public String toString() {
        return "GlobalHomeBean{" +
                "adv=" + adv +
                ", category=" + category +
                ", brand=" + brand +
                ", origin=" + origin +
                ", couponsite='" + couponsite + '\'' +
                '}';
    }


}
