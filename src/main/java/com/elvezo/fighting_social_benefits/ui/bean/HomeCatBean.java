/*
 * Home page category data: a list of category entries plus a url and a link string stored
 * alongside it. Each entry keeps its parent id, level and home-display flag as strings.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页 分类 数据bean
 */
public class HomeCatBean implements Serializable {

    private static final long serialVersionUID = 2682318350741140425L;

    public String url;

    public String link;
    public List<ListBean> list;

    @Override
    public String toString() {
        // Prints list first, then url and link; list entries use the default Object text.
        return "HomeCatBean{" +
                "list=" + list +
                ", url='" + url + '\'' +
                ", link='" + link + '\'' +
                '}';
    }

    public static class ListBean implements Serializable {

        public String id;
        public String name;
        public String thumb;
        public String parentid;  //  父节点
        public String isrecommand;
        public String level;
        /*** 显示首页 **/
        public String ishome;
    }
}
