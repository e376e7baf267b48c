/*
 * Hosts three child fragments in a swipeable pager with a matching tab indicator, plus a floating
 * arc menu whose two items open a post-release screen or the video recorder after a login check.
 * initView builds the arc menu, fills the fragment list, and gives the same list and titles to
 * both the pager adapter and the indicator adapter. It then binds the indicator to the pager so
 * that the two keep their selection in sync. The view fields must be bound before initView runs.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.video;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.circle.CircleReleaseActivity;
import com.elvezo.fighting_social_benefits.ui.activity.video.videorecord.TCVideoRecordActivity;
import com.elvezo.fighting_social_benefits.ui.adapter.FragmentTabAdapter;
import com.elvezo.fighting_social_benefits.ui.adapter.SimplePagerAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseFragment;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class VideoFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator tabLayout;
    @BindView(R.id.view_pager)
    BannerViewPager customVp;
    @BindView(R.id.arcMenu)
    ArcMenu mArcMenu;
    private ArrayList<Fragment> fragments;
    /**
     * Titles are matched to fragments by index, so this array must keep the same length and order
     * as the list built in initView.
     */
    private String[] tabTitles = {"短视频", "附近", "关注"};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initView() {
        initArcMenu();
        fragments = new ArrayList<>();
        // Keeps one page on each side alive, so with three pages the middle one holds both of its
        // neighbours.
        customVp.setOffscreenPageLimit(1);
        fragments.add(new ShortVideoMainFragment());
        fragments.add(new NearbyMainFragment());
        fragments.add(new FollowMainFragment());
        customVp.setAdapter(new SimplePagerAdapter(getChildFragmentManager(), fragments, tabTitles));
        //标题指示器
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the three tabs across the full indicator width instead of letting
        // the tabs scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new FragmentTabAdapter(fragments, tabTitles, customVp));
        tabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabLayout, customVp);
    }

    @Override
    public void loadData() {
    }

    private void initArcMenu(){
        mArcMenu.setIcon(R.mipmap.float_button);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.mipmap.tongcheng_icon);
        mArcMenu.addItem(imageView,"",new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Each menu item acts only when checkLogin returns true; otherwise the click does
                // nothing here.
                if (checkLogin()){
                    startActivity(new Intent(getContext(), CircleReleaseActivity.class));
                }
            }
        });
        ImageView imageView1 = new ImageView(getContext());
        imageView1.setImageResource(R.mipmap.shipin_icon);
        mArcMenu.addItem(imageView1,"",new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    TCVideoRecordActivity.start(getContext());
                }
            }
        });
    }
}
