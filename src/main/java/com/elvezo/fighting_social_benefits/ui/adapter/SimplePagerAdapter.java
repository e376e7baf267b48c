/*
 * Supplies fragments by position from the list it is given, with a title taken from the titles
 * array at the same index when there is one. FragmentPagerAdapter calls getItem only for positions
 * whose fragment the manager does not already hold.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 分页适配器：页面就是传入的列表（之后加入的页面在 notifyDataSetChanged 后出现），标题取 titles 的同一下标
 */
public class SimplePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public SimplePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Without titles, every getPageTitle returns null.
     */
    public SimplePagerAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm);
        this.fragments = pages;
        this.titles = null;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position beyond the titles array gives null instead of throwing. With 3 pages and 2
        // titles, page 2 has no title.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
