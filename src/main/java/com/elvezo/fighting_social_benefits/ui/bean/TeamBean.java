/*
 * Read-only holder for one team member row: five String fields with getters and no setters, so
 * values are filled by parsing, and downcount must be parsed before any arithmetic.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

/**
 * 团队成员：下级人数 downcount
 */
public class TeamBean implements Serializable {
    private String uid;
    private String name;
    private String avatar;
    private String levelname;
    private String downcount;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLevelname() {
        return levelname;
    }

    public String getDowncount() {
        return downcount;
    }
}
