/*
 * Builds the global order screen: five GlobalOrderManageFragments, one per order status, in a
 * ViewPager with a matching TabLayout. initView sets up the top bar and back button, then hands
 * the support FragmentManager and root view to showOrderTabs. The same static method fills any
 * layout with the view_pager and tabLayout ids, so another screen can reuse it.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.adapter.FPagerAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;

import java.util.ArrayList;

/**
 * 全球购订单: one GlobalOrderManageFragment per status tab (all, unpaid, unshipped, unreceived, unrated).
 */
public class GlobalOrderManageActivity extends BaseTopBarActivity {

    /**
     * The order status each tab asks gpslmalls.order.get_list for; "" is every order.
     */
    private static final String[] STATUSES = {"", "0", "1", "2", "3"};
    /**
     * Parallel to STATUSES: tab i shows TITLES[i] and holds the fragment for STATUSES[i], so both
     * arrays must keep the same length and order.
     */
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "待评价"};

    public static void start(Context context) {
        Intent intent = new Intent(context, GlobalOrderManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_manage;
    }

    @Override
    public void initView(View rootView) {
        topBar.a("全球购订单");
        topBar.c().setOnClickListener(v -> onBackPressed());
        // Runs after the top bar is configured; the root must contain the view_pager and tabLayout
        // ids or showOrderTabs will fail on null.
        showOrderTabs(getSupportFragmentManager(), rootView);
    }

    /**
     * Fills the order-manage layout's tab row and pager with the status tabs; the mall's mine tab shows them too.
     */
    static void showOrderTabs(FragmentManager fragmentManager, View root) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragments are added in STATUSES order, so the first tab is the unfiltered list.
        for (String status : STATUSES) {
            fragments.add(GlobalOrderManageFragment.newInstance(status));
        }
        ViewPager viewPager = root.findViewById(R.id.view_pager);
        TabLayout tabLayout = root.findViewById(R.id.tabLayout);
        // A limit of 5 with only 5 pages keeps every status fragment alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(STATUSES.length);
        viewPager.setAdapter(new FPagerAdapter(fragmentManager, fragments, TITLES));
        // The first colour is for unselected tabs and the second for the selected one.
        tabLayout.setTabTextColors(root.getResources().getColor(R.color.color_333333), root.getResources().getColor(R.color.color_e3294d));
        // Called after setAdapter so the TabLayout can build one tab per adapter page and keep
        // selection in step with swipes.
        tabLayout.setupWithViewPager(viewPager);
    }
}
