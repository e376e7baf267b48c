/*
 * Holds one group-buy product's details behind getters and setters, with prices, stock and limits
 * kept as strings and the remaining time as int seconds. mapThumbInfo turns the thumb_url list
 * into SlideBean entries, making relative paths absolute with a fixed prefix. The class declares
 * no serialVersionUID, so Java derives one from its shape, and any field change alters it.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FightGoodDetailBean implements Serializable {
    private String id;
    private String title;
    private String description;
    private String groupnum;
    private String category;//商品分类id
    private String cat_name;//商品分类名称
    private String content;
    //详情图
    private List<String> thumb_url;
    private String stock;//商品库存
    private String price;//商品原价
    private String groupsprice;//拼团价
    private String singleprice;//商品单购价
    //封面图
    private String thumb;
    //是否显示库存
    private String showstock;
    private String createtime;
    //商品限购
    private String purchaselimit;
    //拼团人数
    private String teamnum;
    private String sales;
    private String endtime;
    //是否开启单独购买
    private String single;
    //剩余秒数
    private int remain_sec;


    /**
     * Builds a new list on every call and never changes thumb_url itself; a null thumb_url gives
     * an empty list.
     */
    public ArrayList<SlideBean> mapThumbInfo() {
        ArrayList<SlideBean> slideBeans = new ArrayList<>();
        if (thumb_url != null) {
            for (String s : thumb_url) {
                SlideBean bean = new SlideBean();
                //相对路径补全图片域名
                if (!s.contains("http://") && !s.contains("https://")){
                    s = "http://img.example/" + s;
                }
                // The picture and the link both receive the same, possibly prefixed, string.
                bean.setSlide_pic(s);
                bean.setSlide_url(s);
                slideBeans.add(bean);
            }
        }
        return slideBeans;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGroupnum() {
        return groupnum;
    }

    public void setGroupnum(String groupnum) {
        this.groupnum = groupnum;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGroupsprice() {
        return groupsprice;
    }

    public void setGroupsprice(String groupsprice) {
        this.groupsprice = groupsprice;
    }

    public String getSingleprice() {
        return singleprice;
    }

    public void setSingleprice(String singleprice) {
        this.singleprice = singleprice;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getShowstock() {
        return showstock;
    }

    public void setShowstock(String showstock) {
        this.showstock = showstock;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPurchaselimit() {
        return purchaselimit;
    }

    public void setPurchaselimit(String purchaselimit) {
        this.purchaselimit = purchaselimit;
    }

    public String getTeamnum() {
        return teamnum;
    }

    public void setTeamnum(String teamnum) {
        this.teamnum = teamnum;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getSingle() {
        return single;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public int getRemain_sec() {
        return remain_sec;
    }

    public void setRemain_sec(int remain_sec) {
        this.remain_sec = remain_sec;
    }

    /**
     * Returns the stored list itself, so changes made by the caller affect what mapThumbInfo reads
     * next.
     */
    public List<String> getThumb_url() {
        return thumb_url;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setThumb_url(List<String> thumb_url) {
        this.thumb_url = thumb_url;
    }
}
