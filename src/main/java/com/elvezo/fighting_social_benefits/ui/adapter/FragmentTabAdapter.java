/*
 * Supplies a MagicIndicator navigator with one title view per fragment and one line indicator. A
 * title is grey when not selected and red when selected, and tapping it moves the given ViewPager
 * to that index. The three fields are fixed at construction, and the navigator calls getCount,
 * getTitleView and getIndicator on its own schedule.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elvezo.fighting_social_benefits.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;

/**
 * 顶部标签栏：每页一个标题，点击标题切换到该页，选中页的标题和下划线为红色
 */
public class FragmentTabAdapter extends CommonNavigatorAdapter {
    private final ArrayList<Fragment> fragments;
    private final String[] titles;
    private final ViewPager pager;

    public FragmentTabAdapter(ArrayList<Fragment> fragments, String[] titles, ViewPager pager) {
        this.fragments = fragments;
        this.titles = titles;
        this.pager = pager;
    }

    @Override
    public int getCount() {
        // The fragment list sets the tab count, so titles must have at least as many entries.
        // Otherwise titles[index] throws ArrayIndexOutOfBoundsException.
        return fragments.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(titles[index]);
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_333333));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_e3294d));
        // Each title captures its own final index, so tapping the third title calls
        // setCurrentItem(2).
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // A single indicator serves all tabs, and it uses the same red as a selected title.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(ContextCompat.getColor(context, R.color.color_e3294d));
        return indicator;
    }
}
