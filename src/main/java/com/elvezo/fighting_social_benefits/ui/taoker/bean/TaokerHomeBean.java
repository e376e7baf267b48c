package com.elvezo.fighting_social_benefits.ui.taoker.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Taoker home header: banner adverts, hot search keywords and the navigation entries.
 */
public class TaokerHomeBean implements Serializable {

    private static final long serialVersionUID = -8437214981257702335L;

    public List<AdvBean> adv;
    public List<String> keywords;
    public List<NavBean> nav;

    /**
     * Banner image urls, in advert order.
     */
    public List<String> getAdvThumb() {
        // A new list on every call, empty when adv is null.
        List<String> thumbs = new ArrayList<>();
        if (adv != null) {
            for (AdvBean item : adv) {
                // Null thumbs are kept, so index i still matches the advert that getAdvLink(i)
                // reads.
                thumbs.add(item.thumb);
            }
        }
        return thumbs;
    }

    /**
     * Link of the advert at position, or "" when there is none.
     */
    public String getAdvLink(int position) {
        // An index out of range or a missing link gives "" instead of throwing.
        if (adv == null || position < 0 || position >= adv.size() || adv.get(position).link == null) {
            return "";
        }
        return adv.get(position).link;
    }

    /**
     * The first hot keyword, shown as the search box text; "" when there is none.
     */
    public String getKeywords() {
        if (keywords == null || keywords.isEmpty() || keywords.get(0) == null) {
            return "";
        }
        return keywords.get(0);
    }

    public static class AdvBean implements Serializable {
        public String thumb;
        public String link;
    }

    public static class NavBean implements Serializable {
        public String thumb;
        public String navname;
        public String link;
    }
}
