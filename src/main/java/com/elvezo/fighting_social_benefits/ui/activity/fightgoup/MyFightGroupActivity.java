/*
 * Hosts a tabbed pager with three GroupStatusItemFragment pages, labelled in progress, succeeded
 * and failed. Each fragment is created with index 1, 2 or 3 and matched to titles by position. The
 * tab layout is linked to the pager, so swiping and tapping tabs stay in step.
 */
package com.elvezo.fighting_social_benefits.ui.activity.fightgoup;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.adapter.FPagerAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.ui.fragment.GroupStatusItemFragment;
import com.elvezo.fighting_social_benefits.utils.FixBugViewpager;

import java.util.ArrayList;

public class MyFightGroupActivity extends BaseTopBarActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    FixBugViewpager customVp;
    private FPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    /**
     * Order must match the fragment loop: title i belongs to newInstance(i + 1).
     */
    private String[] titles = {"正在进行中", "组团成功", "组团失败"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fight_group;
    }

    @Override
    public void initView(View view) {
        topBar.a("团详情");
        topBar.c().setOnClickListener(this::onBackClick);
        fragments = new ArrayList<>();
        // A limit of 4 is above the three pages, so all fragments stay alive instead of being
        // recreated when swiped away.
        customVp.setOffscreenPageLimit(4);
        // Builds the pages with indexes 1 to 3, giving exactly three entries to line up with the
        // three titles.
        for (int i = 1; i < 4; i++) {
            fragments.add(GroupStatusItemFragment.newInstance(i));
        }
        pagerAdapter = new FPagerAdapter(getSupportFragmentManager(), fragments, titles);
        customVp.setAdapter(pagerAdapter);
        // First color is for unselected tabs, second for the selected tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.color_333333),
                getResources().getColor(R.color.color_e3294d));
        tabLayout.setupWithViewPager(customVp);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab; reselect and unselect need no action.
                customVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }
}
