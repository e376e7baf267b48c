/*
 * Shows the withdrawal history as four swipeable pages, one Withdraw2StatusItemFragment per
 * status, with a tab indicator kept in step with the pager. titles and fragments are
 * index-aligned, and both adapters receive the same two lists.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.adapter.FragmentTabAdapter;
import com.elvezo.fighting_social_benefits.ui.adapter.SimplePagerAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.ui.fragment.Withdraw2StatusItemFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class WithdrawListActivity extends BaseTopBarActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator tabLayout;
    @BindView(R.id.view_pager)
    ViewPager customVp;
    private ArrayList<Fragment> fragments;
    /**
     * Tab labels: position i labels the fragment added i-th in initView, so the two must be
     * reordered together.
     */
    private String[] titles = {"全部", "申请中", "已提现", "无效"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_list;
    }

    @Override
    public void initView(View view) {
        topBar.a("提现记录");
        topBar.c().setOnClickListener(this::onBackClick);
        fragments = new ArrayList<>();
        // A limit of 5 exceeds the four pages, so every page stays loaded as the user switches
        // tabs.
        customVp.setOffscreenPageLimit(5);
        // Each fragment gets the status code for its tab. The order of these calls must match
        // titles.
        fragments.add(Withdraw2StatusItemFragment.newInstance(-2));//-2 全部 0申请中 1已提现
        fragments.add(Withdraw2StatusItemFragment.newInstance(0));
        fragments.add(Withdraw2StatusItemFragment.newInstance(1));
        fragments.add(Withdraw2StatusItemFragment.newInstance(-1));//-1无效
        customVp.setAdapter(new SimplePagerAdapter(getSupportFragmentManager(), fragments, titles));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // The navigator's adapter gets the pager, so tapping a tab can switch pages.
        // ViewPagerHelper.bind then forwards pager scrolls to the indicator.
        commonNavigator.setAdapter(new FragmentTabAdapter(fragments, titles, customVp));
        tabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabLayout, customVp);
    }

    private void onBackClick(View view) {
        finish();
    }
}
