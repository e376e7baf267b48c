/*
 * Shows the user's collections on two swipeable pages, with a MagicIndicator tab strip above them.
 * initContentView creates two MyCollectFragment pages and sets them on the ViewPager through
 * SimplePagerAdapter. It then builds a CommonNavigator whose tabs come from FragmentTabAdapter.
 * ViewPagerHelper.bind keeps the strip's selection in step with the pager's scrolling.
 */
package com.elvezo.fighting_social_benefits.ui.activity.center;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.adapter.FragmentTabAdapter;
import com.elvezo.fighting_social_benefits.ui.adapter.SimplePagerAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * title: 我的收藏
 */
public class MyCollectActivity extends BaseTitleActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator tabLayout;
    @BindView(R.id.view_pager)
    ViewPager customVp;
    private ArrayList<Fragment> fragments;
    /**
     * One title per page, in page order. Both SimplePagerAdapter and FragmentTabAdapter receive
     * this array, so it must keep the same length as the fragment list.
     */
    private String[] titles = {"拼搏", "淘客"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public String getTitleText() {
        return "我的收藏";
    }

    @Override
    protected void initContentView(View contentView) {
        //我的拼搏收藏
        fragments = new ArrayList<>();
        // A limit of 3 covers both pages, so neither fragment is destroyed while swiping.
        customVp.setOffscreenPageLimit(2 + 1);
        fragments.add(new MyCollectFragment());
        fragments.add(new MyCollectFragment());
        SimplePagerAdapter simplePagerAdapter = new SimplePagerAdapter(getSupportFragmentManager(), fragments, titles);
        customVp.setAdapter(simplePagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two tabs evenly across the width of the strip instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(fragments, titles, customVp);
        commonNavigator.setAdapter(fragmentTabAdapter);
        tabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabLayout, customVp);
    }

}
