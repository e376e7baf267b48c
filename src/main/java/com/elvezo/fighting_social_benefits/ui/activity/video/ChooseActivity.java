/*
 * Shows a two-tab screen for choosing a file, with a video page and a photo page inside a
 * swipeable pager. The layout resource comes from getLayoutId, and initView fills the two bound
 * views (tabLayout and customVp). initView sets the top bar title and back action, builds the
 * fragment list in the same order as the titles, hands both to the pager adapter, and then links
 * the tab strip to the pager. After that, tapping a tab and swiping the pager select the same
 * page.
 */
package com.elvezo.fighting_social_benefits.ui.activity.video;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.adapter.FPagerAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.ui.fragment.video.ChooseFragment;
import com.elvezo.fighting_social_benefits.ui.fragment.video.ChoosePictureFragment;
import com.elvezo.fighting_social_benefits.utils.FixBugViewpager;

import java.util.ArrayList;

/**
 * 视频 照片 选择
 */
public class ChooseActivity extends BaseTopBarActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    FixBugViewpager customVp;

    private ArrayList<Fragment> fragments;
    /**
     * The adapter matches titles to pages by index, so "视频" labels the video fragment at index 0
     * and "照片" labels the photo fragment at index 1.
     */
    private String[] titles = new String[]{"视频", "照片"};
    private FPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose;
    }

    @Override
    public void initView(View view) {
        topBar.a("选择文件");
        // The top bar's back control behaves the same as the system back key.
        topBar.c().setOnClickListener(this::onBackClick);

        fragments = new ArrayList<>();

        // With only two pages, a limit of 3 keeps both fragments alive, so switching tabs does not
        // recreate either one.
        customVp.setOffscreenPageLimit(3);

        fragments.add(new ChooseFragment());//视频
        fragments.add(new ChoosePictureFragment());//照片
        pagerAdapter = new FPagerAdapter(getSupportFragmentManager(), fragments, titles);
        customVp.setAdapter(pagerAdapter);

        //tab样式
        tabLayout.setTabTextColors(getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_e3294d));
        // The tabs are built from the adapter's page titles, so this call must come after
        // setAdapter.
        tabLayout.setupWithViewPager(customVp);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tap on tab N moves the pager to page N.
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
