/*
 * Drives the card emphasis from scroll callbacks, since transformPage does nothing. On each scroll
 * step it weights the page being left and the page coming in by the scroll fraction. It then sets
 * every attached card's elevation, and also its scale when enlarged is on. The constructor
 * registers this listener on the pager itself.
 */
package com.elvezo.fighting_social_benefits.widget.viewpagercards;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * 海报卡片的翻页效果：当前卡片放大、阴影加深，两侧卡片复原
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    private final ViewPager viewPager;
    private final CardPagerAdapter adapter;
    private boolean enlarged;

    public ShadowTransformer(ViewPager viewPager, CardPagerAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void setEnlarged(boolean enlarged) {
        this.enlarged = enlarged;
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float base = adapter.getBaseElevation();
        for (int i = 0; i < adapter.getCount(); i++) {
            CardView card = adapter.getCardViewAt(i);
            if (card == null) {
                continue;
            }
            // Example: position 2 with offset 0.25 gives card 2 weight 0.75, card 3 weight 0.25,
            // and every other card 0.
            float weight = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
            // Elevation runs from base at weight 0 to five times base at weight 1; with base 6 px
            // and weight 0.75 it is 6 + 18 = 24 px.
            card.setCardElevation(base + base * 4 * weight);
            // Scale runs from 1.0 to 1.1 with the weight; with enlarged off every card stays at 1.
            float scale = enlarged ? 1 + 0.1f * weight : 1;
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
