/*
 * Shows the user's missions as three tabs, each backed by a fragment in a ViewPager. initView
 * builds one MissionStatusItemFragment per status, 1 through 3, and passes them with the titles to
 * FPagerAdapter. It then ties the TabLayout to the pager so that the selected tab and the visible
 * page follow each other.
 */
package com.elvezo.fighting_social_benefits.ui.activity.center;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.adapter.FPagerAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.ui.fragment.MissionStatusItemFragment;
import com.elvezo.fighting_social_benefits.utils.FixBugViewpager;

import java.util.ArrayList;

//我的任务页面
public class MissionMyActivity extends BaseTopBarActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    FixBugViewpager customVp;
    private FPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    /**
     * Tab titles by position. Their order must match the fragment order built in initView: status
     * 1 at page 0, status 2 at page 1, status 3 at page 2.
     */
    private String[] titles = {"进行中", "已完成", "已失败"};


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_mission;
    }

    @Override
    public void initView(final View view) {
        topBar.a(R.string.my_mission);
        topBar.c().setOnClickListener(v -> {
            MissionMyActivity.this.onBackClick(v);

        });
        fragments = new ArrayList<>();
        // A limit of 4 is more than the three pages, so every fragment stays alive once it has
        // been created.
        customVp.setOffscreenPageLimit(3 + 1);
        // i takes the values 1, 2 and 3, so newInstance receives statuses 1 to 3 for pages 0 to 2.
        for (int i = 1; i < 3 + 1; i++) {
            fragments.add(MissionStatusItemFragment.newInstance(i));
        }
        pagerAdapter = new FPagerAdapter(getSupportFragmentManager(), fragments, titles);
        customVp.setAdapter(pagerAdapter);
        // Unselected tabs use color_333333 and the selected tab uses color_e3294d.
        tabLayout.setTabTextColors(getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_e3294d));
        tabLayout.setupWithViewPager(customVp);
        // setupWithViewPager already links tabs to pages. This listener also moves the pager to
        // the tapped tab's position, and it ignores unselect and reselect events.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

    //返回按钮事件
    private void onBackClick(View v) {
        this.onBackPressed();
    }
}
