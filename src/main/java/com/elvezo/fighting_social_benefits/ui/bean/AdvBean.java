/*
 * Turns a list of ad records into the lists a banner needs: plain thumb URLs, or ImageOptions
 * padded for endless looping. Both results live in static fields that each call clears and
 * refills. A list returned earlier therefore changes when the same method is called again.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import com.elvezo.fighting_social_benefits.utils.glide.ImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdvBean implements Serializable {
    public String thumb;
    public String link;
    public String advname;

    public static List<String> imageUrls;

    /**
     * Shared by every caller of getColorList; the same instance is returned each time.
     */
    private static List<ImageOptions> colorList;

    public static List<String> getImageUrls(List<AdvBean> list) {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        imageUrls.clear();
        for (int i = 0; i < list.size(); i++) {
            imageUrls.add(list.get(i).thumb);
        }
        return imageUrls;
    }

    /**
     * 获取无限轮播的新的图片集合
     */
    public static List<ImageOptions> getColorList(List<AdvBean> list) {
        if (colorList == null) {
            colorList = new ArrayList<>();
        }
        colorList.clear();
        int size = list.size();
        // An empty input returns the cleared list at once, because the padding step would
        // otherwise call get(-1).
        if (size == 0) {
            return colorList;
        }
        // Runs size + 2 times, so thumbs [A, B, C] become [C, A, B, C, A]: the last item is copied
        // to the front and the first item to the back.
        for (int i = 0; i <= size + 1; i++) {
            ImageOptions option = new ImageOptions();
            //第0个图，应该是原来集合最后一张
            if (i == 0) {
                option.setLabel(list.get(size - 1).thumb);
            }
            //最后一个图时，应该是原来集合第一张
            else if (i == size + 1) {
                option.setLabel(list.get(0).thumb);
            } else {//其他情况 都取原来前一位 例如 新集合中取1，对应原来0
                option.setLabel(list.get(i - 1).thumb);
            }
            colorList.add(option);
        }
        return colorList;
    }


}
