/*
 * Holds one page of address records as plain public fields, with each DataBean carrying a
 * recipient, identity fields, photo references and a province/city/area/street breakdown. The
 * DataBean helpers turn those raw strings into display values: a default flag, the joined region,
 * a full address line and a styled label built from app resources.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import cn.iwgang.simplifyspan.b.d;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.SizeUtils;
import com.elvezo.fighting_social_benefits.R;

import java.io.Serializable;
import java.util.List;

public class AddressBean implements Serializable {


    /**
     * Fixed so that instances serialized earlier still load after fields are added; changing it
     * makes Java reject streams written with the old value with InvalidClassException.
     */
    public static final long serialVersionUID = -8785171503938036540L;
    public int page;
    public int page_size;
    public List<DataBean> data;
    /**
     * A separate field from page_size; nothing here copies one into the other.
     */
    public int pagesize;
    public String total;

    @Override
    public String toString() {
        return "AddressBean{" +
                "page=" + page +
                ", page_size=" + page_size +
                ", data=" + data +
                ", pagesize=" + pagesize +
                ", total='" + total + '\'' +
                '}';
    }

    public static class DataBean implements Serializable {

        public String realname;
        public String mobile;
        //门牌号
        public String address;
        public String id;
        public String is_default;
        //身份证号
        public String IDNum;
        public String IDName;

        public String frontPhoto;
        public String counterPhoto;

        public String zipcode;
        public String province;
        public String city;
        public String area;
        public String street;

        public boolean getIsDefault() {
            // is_default is parsed as an integer, so "1" or "01" gives true and any other number
            // false, while null or non-numeric text throws NumberFormatException.
            return Integer.parseInt(is_default) == 1;
        }

        public String getChooseArea() {
            // The parts are joined with no separator, and a null part shows up as the text "null".
            return province + city + area;
        }

        public String getDetaileAddress() {
            // For example, province "A", city "B", area "C" and address "12" give " ABC 12", with
            // a leading space.
            return " " + province + city + area + " " + address;
        }

        //“默认”地址标签
        public d getSpecialUnit(){
            // The text size is 12 sp converted to pixels for the current display, and the color is
            // read from the application's resources through Utils.getApp().
            return new d("默认", -1, SizeUtils.sp2px(12F),Utils.getApp().getResources().getColor(R.color.color_reda))
                    .d(2)
                    .a(5F)
                    .a(5)
                    .b(10)
                    .c(10);

        }
    }
}
