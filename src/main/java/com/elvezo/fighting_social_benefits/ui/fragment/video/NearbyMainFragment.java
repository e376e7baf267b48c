/*
 * Builds a tabbed pager of nearby short videos. initView fetches the video categories from
 * ShopApi, and once the response parses it creates one ShortVideoItemFragment per category with
 * type 1, which sends the location and shows distances. Titles and fragments are filled in the
 * same loop, so tab i names page i. FPagerAdapter serves those pages from the child fragment
 * manager. loadData does nothing; the whole screen is set up inside the category callback.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.video;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.adapter.FPagerAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseFragment;
import com.elvezo.fighting_social_benefits.ui.bean.CircleCateBean;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：附近的主界面
 */

public class NearbyMainFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    BannerViewPager customVp;
    private FPagerAdapter pagerAdapter;
    /**
     * Pages and their titles are appended in step with cateList, one pair per category. Nothing
     * here clears them.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<CircleCateBean> cateList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private String[] titles;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    @Override
    public void initView() {
        ShopApi.getVideoCategories(new NetErrorCallback() {
            @Override
            public void onResponse(String result, int id) {
                // The answer can come after the view is gone (its views are then unbound).
                if (customVp == null) return;
                String data = CommonUtilsKt.getResult(result);
                // An empty parsed result returns early, leaving the pager with no adapter and the
                // tabs with no entries.
                if (!TextUtils.isEmpty(data)) {
                    cateList = GsonUtils.fromJson(data, new TypeToken<List<CircleCateBean>>() {
                    });
                    // Setting the limit one above the page count keeps every category page alive
                    // once it is created. For example, with 4 categories the limit is 5, so
                    // switching tabs never destroys a page or the list it has loaded.
                    customVp.setOffscreenPageLimit(cateList.size() + 1);
                    for (int i = 0; i < cateList.size(); i++) {
                        titleList.add(cateList.get(i).getTitle());
                        fragments.add(ShortVideoItemFragment.newInstance(cateList.get(i).getId(), 1));
                    }
                    // Array form of titleList, passed to FPagerAdapter as the tab labels in page
                    // order.
                    titles = titleList.toArray(new String[titleList.size()]);
                    pagerAdapter = new FPagerAdapter(getChildFragmentManager(), fragments, titles);
                    customVp.setAdapter(pagerAdapter);
                    // Unselected tabs use color_333333 for their text and the selected tab uses
                    // color_e3294d.
                    tabLayout.setTabTextColors(getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_e3294d));
                    // Called after setAdapter so the tabs are built from the adapter's pages and
                    // titles.
                    tabLayout.setupWithViewPager(customVp);
                    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Moves the pager to the selected tab's index; tabs and pages match
                            // one to one.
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
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
