/*
 * Holds app configuration as private fields exposed through plain getters and setters. It covers
 * per-platform version numbers and download links, text and background values, and flags and
 * amounts for the video, city-wide and bonus features. Every value except android_versions_code is
 * a String, even where it looks numeric or boolean, so callers parse it themselves and must handle
 * null or empty text. No method reads more than one field or checks one field against another.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;
import java.util.List;

public class ConfigBean implements Serializable {

    /**
     * Fixed so that instances serialized earlier still load; changing it makes Java reject them
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -1191264218998385152L;

    private String ios_versions;
    /**
     * The only int field, so it reads 0 when never set, whereas every String field reads null.
     */
    private int android_versions_code;
    private String android_versions;
    private String android_download_url;
    private String ios_download_url;
    private String abount;
    private String commercial;
    private String bg;
    private String city_wide_show_aleart;
    private String videoreward;
    /**
     * Stored as text; nothing here compares it with bonuscommission or bonusminpeople, so any
     * limits are enforced by callers.
     */
    private String bonusmixprice;
    private String bonuscommission;
    private String videoisopenbonus;
    private String citywiderewardminprice;
    private String citywideisopenbonus;
    private String citywidetime;
    private String citywidereward;
    private String videorewardminprice;
    private String bonusisopen;
    private String bonusminpeople;
    /**
     * The only list field. The getter returns the stored reference and the setter keeps the
     * caller's list, so a change made through either shows through both.
     */
    private List<String> bonuspaytype;

    public List<String> getBonuspaytype() {
        return bonuspaytype;
    }

    public void setBonuspaytype(List<String> bonuspaytype) {
        this.bonuspaytype = bonuspaytype;
    }

    public String getBonusisopen() {
        return bonusisopen;
    }

    public void setBonusisopen(String bonusisopen) {
        this.bonusisopen = bonusisopen;
    }

    public String getBonusmixprice() {
        return bonusmixprice;
    }

    public void setBonusmixprice(String bonusmixprice) {
        this.bonusmixprice = bonusmixprice;
    }

    public String getBonusminpeople() {
        return bonusminpeople;
    }

    public void setBonusminpeople(String bonusminpeople) {
        this.bonusminpeople = bonusminpeople;
    }

    public String getBonuscommission() {
        return bonuscommission;
    }

    public void setBonuscommission(String bonuscommission) {
        this.bonuscommission = bonuscommission;
    }

    public String getCitywidetime() {
        return citywidetime;
    }

    public void setCitywidetime(String citywidetime) {
        this.citywidetime = citywidetime;
    }

    public String getCitywidereward() {
        return citywidereward;
    }

    public void setCitywidereward(String citywidereward) {
        this.citywidereward = citywidereward;
    }

    public String getCitywiderewardminprice() {
        return citywiderewardminprice;
    }

    public void setCitywiderewardminprice(String citywiderewardminprice) {
        this.citywiderewardminprice = citywiderewardminprice;
    }

    public String getCitywideisopenbonus() {
        return citywideisopenbonus;
    }

    public void setCitywideisopenbonus(String citywideisopenbonus) {
        this.citywideisopenbonus = citywideisopenbonus;
    }

    public String getVideoreward() {
        return videoreward;
    }

    public void setVideoreward(String videoreward) {
        this.videoreward = videoreward;
    }

    public String getVideorewardminprice() {
        return videorewardminprice;
    }

    public void setVideorewardminprice(String videorewardminprice) {
        this.videorewardminprice = videorewardminprice;
    }

    public String getVideoisopenbonus() {
        return videoisopenbonus;
    }

    public void setVideoisopenbonus(String videoisopenbonus) {
        this.videoisopenbonus = videoisopenbonus;
    }

    public String getCity_wide_show_aleart() {
        return city_wide_show_aleart;
    }

    public void setCity_wide_show_aleart(String city_wide_show_aleart) {
        this.city_wide_show_aleart = city_wide_show_aleart;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getCommercial() {
        return commercial;
    }

    public void setCommercial(String commercial) {
        this.commercial = commercial;
    }

    public String getAbount() {
        return abount;
    }

    public void setAbount(String abount) {
        this.abount = abount;
    }

    public String getIos_versions() {
        return ios_versions;
    }

    public void setIos_versions(String ios_versions) {
        this.ios_versions = ios_versions;
    }

    public String getIos_download_url() {
        return ios_download_url;
    }

    public void setIos_download_url(String ios_download_url) {
        this.ios_download_url = ios_download_url;
    }

    public String getAndroid_versions() {
        return android_versions;
    }

    public void setAndroid_versions(String android_versions) {
        this.android_versions = android_versions;
    }

    public String getAndroid_download_url() {
        return android_download_url;
    }

    public void setAndroid_download_url(String android_download_url) {
        this.android_download_url = android_download_url;
    }

    /**
     * Returned as an int and needs no parsing, unlike android_versions, which is a String.
     */
    public int getAndroid_versions_code() {
        return android_versions_code;
    }

    public void setAndroid_versions_code(int android_versions_code) {
        this.android_versions_code = android_versions_code;
    }
}
