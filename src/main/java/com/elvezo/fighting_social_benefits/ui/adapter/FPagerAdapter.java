/*
 * Adds no behaviour of its own: it passes the manager, pages and titles straight to
 * SimplePagerAdapter.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * 带标题的 Fragment 分页适配器（与 SimplePagerAdapter 同一件事，配 TabLayout 使用）
 */
public class FPagerAdapter extends SimplePagerAdapter {

    public FPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
