/*
 * Holds one coupon's data: nearly every field is a raw String, catlevel is an int and allcategory
 * is a nested category object. Nothing here converts or checks values, so callers parse numeric
 * strings themselves. AllcategoryBean pairs a typed list of parent categories with an untyped
 * children list.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;
import java.util.List;

public class UseCouponBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class structure; adding
     * or removing a field changes it, and copies serialized before the change no longer
     * deserialize.
     */
    public String id;
    public String uniacid;
    public String catid;
    public String couponname;
    public String gettype;
    public String getmax;
    public String usetype;
    public String returntype;
    public String credit;
    public String money;
    public String timelimit;
    public String timedays;
    public String timestart;
    public String timeend;
    public String bgcolor;
    public String enough;
    public String backtype;
    public String backwhen;
    public String deduct;
    public String discount;
    public String backmoney;
    public String backcredit;
    public String backredpack;
    public String thumb;
    public String remark;
    public String pwdkey;
    public String pwdask;
    public String pwdsuc;
    public String pwdfail;
    public String pwdfull;
    public String pwdwords;
    public String pwdopen;
    public String pwdurl;
    public String pwdstatus;
    public String pwdkey2;
    public String pwdexit;
    public String pwdtimes;
    public String pwdexitstr;
    public String pwdown;
    public String status;
    public String respurl;
    public String respdesc;
    public String respthumb;
    public String resptitle;
    public String desc;
    public String quickget;
    public String tagtitle;
    public String total;
    public String descnoset;
    public String settitlecolor;
    public String titlecolor;
    public String isfriendcoupon;
    public String templateid;
    public String displayorder;
    public String islimitlevel;
    public String usecredit2;
    public String limitdiscounttype;
    public String merchid;
    public String coupontype;
    public String limitgoodtype;
    public String limitgoodids;
    public AllcategoryBean allcategory;
    public String limitgoodcatetype;
    public String limitgoodcateids;
    public String limitagentlevels;
    public String limitpartnerlevels;
    public String limitaagentlevels;
    public String limitmemberlevels;
    public String createtime;
    public int catlevel;

    /**
     * The getters and setters pass the same list references in and out, so changing a returned
     * list changes this bean.
     */
    public static class AllcategoryBean implements Serializable {

        public List<ParentBean> parent;
        /**
         * Elements are plain Object, so a reader must cast each child; no structure is enforced
         * here.
         */
        public List<Object> children;

        public List<ParentBean> getParent() {
            return parent;
        }

        public void setParent(List<ParentBean> parent) {
            this.parent = parent;
        }

        public List<Object> getChildren() {
            return children;
        }

        public void setChildren(List<Object> children) {
            this.children = children;
        }

        /**
         * One parent category; level is its only int, and every other field is a String.
         */
        public static class ParentBean implements Serializable {

            public String id;
            public String name;
            public String thumb;
            public String parentid;
            public String isrecommand;
            public String description;
            public String displayorder;
            public String enabled;
            public String advimg;
            public String advurl;
            public int level;
            public String uniacid;
            public String ishome;
        }
    }
}
