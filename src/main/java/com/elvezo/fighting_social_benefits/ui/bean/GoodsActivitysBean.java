/*
 * Pairs one ActBean with a list of ChildrenActsBean entries, all plain public string fields with
 * no logic.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsActivitysBean implements Serializable {


    /**
     * Fixed so that stored instances keep loading; a new value makes Java reject older data with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7946352160600761807L;
    public ActBean act;
    public List<ChildrenActsBean> childrenActs;


    public static class ActBean implements Serializable {
        /**
         * id : 1
         * name : 益生菌
         * advimg :
         * advurl : ../../core/mobile/groups/keyword.php?gkname=益生菌
         */

        public String id;
        public String name;
        public String advimg;
        public String advurl;

    }

    /**
     * Neither nested class declares a serialVersionUID, so Java computes one from its fields, and
     * adding or removing a field changes it.
     */
    public static class ChildrenActsBean implements Serializable {
        /**
         * id : 34
         * name : 美丽战袍|舞台明星
         * thumb : images/45/2018/04/MUNNZlM0ZhBHD5bEx44IhO10DZ17hu.jpg
         */

        public String id;
        public String name;
        public String thumb;
    }
}
