/*
 * Order list screen with one tab per order status. initView builds one OrderManageFragment for
 * each entry of statuses and hands them, with the parallel titles, to a pager. It then links the
 * tab bar to the pager and opens the tab whose index came with the intent.
 */
package com.elvezo.fighting_social_benefits.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.adapter.FPagerAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.utils.FixBugViewpager;

import java.util.ArrayList;

/**
 * 我的订单: one OrderManageFragment per status tab (all, unpaid, unshipped, unreceived, unrated).
 */
public class OrderManageActivity extends BaseTopBarActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    FixBugViewpager viewPager;

    /**
     * The order status each tab asks order.order_category for; "" is every order.
     */
    private final String[] statuses = {"", "0", "1", "2", "3"};
    /**
     * Parallel to statuses: titles[i] labels the page for statuses[i], so both arrays must keep
     * the same length and order.
     */
    private final String[] titles = {"全部", "待付款", "待发货", "待收货", "待评价"};

    /** 订单类型（lv_type），订单列表按它请求：1 为商城订单 */
    public int defaultTab = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderManageActivity.class);
        context.startActivity(intent);
    }

    /**
     * tabIndex is a position in statuses; for example, 2 opens the tab whose fragment was built
     * with status "1".
     */
    public static void startAtIndex(Context context, int tabIndex) {
        Intent intent = new Intent(context, OrderManageActivity.class);
        intent.putExtra("tabIndex", tabIndex);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_manage;
    }

    @Override
    public void initView(View rootView) {
        topBar.a("我的订单");
        topBar.c().setOnClickListener(v -> onBackPressed());
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (String status : statuses) {
            fragments.add(OrderManageFragment.newInstance(status));
        }
        // A limit equal to the page count keeps all five fragments alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(statuses.length);
        viewPager.setAdapter(new FPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Unselected tabs use color_333333 and the selected tab uses color_e3294d.
        tabLayout.setTabTextColors(getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_e3294d));
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager, so the linked tab bar follows the page. start passes no
        // extra, which gives index 0, the all-orders tab.
        viewPager.setCurrentItem(getIntent().getIntExtra("tabIndex", 0));
    }
}
