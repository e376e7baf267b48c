/*
 * Models a three-level region tree, from province to its children to theirs, for a picker view.
 * Each level implements IPickerViewData by returning its text, while value holds the matching
 * value.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class ProvinceBean implements IPickerViewData, Serializable {

    private static final long serialVersionUID = 558161523485144239L;
    public String text;
    public String value;
    public List<ChildrenBeanX> children;

    @Override
    public String getPickerViewText() {
        return text;
    }

    @Override
    public String toString() {
        return "ProvinceBean{" +
                "text='" + text + '\'' +
                ", value='" + value + '\'' +
                ", children=" + children +
                '}';
    }

    /**
     * Second level of the tree. Its children list holds the third level, which has no children of
     * its own.
     */
    public static class ChildrenBeanX implements IPickerViewData, Serializable{

        public String text;
        public String value;
        public List<ChildrenBean> children;

        @Override
        public String getPickerViewText() {
            return text;
        }

        public static class ChildrenBean implements IPickerViewData, Serializable{

            public String text;
            public String value;

            @Override
            public String getPickerViewText() {
                return text;
            }
        }
    }
}
