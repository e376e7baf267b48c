/*
 * Holds a poster URL, title, content and a list of strings; getList reads one entry and returns ""
 * when the list is null or empty.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;
import java.util.List;

public class SpreadBean implements Serializable {

    private static final long serialVersionUID = -1256118533111800835L;

    public String poster_url;
    public String title;
    public String content;
    public List<String> list;

    public String getList(int i) {
        if (list == null) return "";
        if (list.size() == 0)
            return "";
        // On a non-empty list, i must lie in 0..size-1 or get throws.
        return list.get(i);
    }

    @Override
    public String toString() {
        return "SpreadBean{" +
                "poster_url='" + poster_url + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", list=" + list +
                '}';
    }
}
