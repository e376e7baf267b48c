/*
 * Holds one purchased goods line for the evaluation screen, with every value kept as a string.
 */
package com.elvezo.fighting_social_benefits.ui.global.bean;

import java.io.Serializable;

public class GlobalOrderEvaluateBean implements Serializable {

    private static final long serialVersionUID = 719404749745620005L;
    public String id;
    public String goodsid;
    public String price;
    public String total;
    public String skuName;
    public String mainImages;

    @Override
    public String toString() {
        // Quotes each string field, so a null value prints as 'null'.
        return "GlobalOrderEvaluateBean{" +
                "id='" + id + '\'' +
                ", goodsid='" + goodsid + '\'' +
                ", price='" + price + '\'' +
                ", total='" + total + '\'' +
                ", skuName='" + skuName + '\'' +
                ", mainImages='" + mainImages + '\'' +
                '}';
    }


}
