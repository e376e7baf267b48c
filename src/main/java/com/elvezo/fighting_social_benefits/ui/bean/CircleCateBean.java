/*
 * Holds a category's id, title and spec items. spec stays null if the reply omits it, since
 * nothing defaults it.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.util.List;

/**
 * 动态/视频类目：id、标题和该类目要填的参数项
 */
public class CircleCateBean {

    private int id;
    private String title;
    private List<SpecBean> spec;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<SpecBean> getSpec() {
        return spec;
    }
}
