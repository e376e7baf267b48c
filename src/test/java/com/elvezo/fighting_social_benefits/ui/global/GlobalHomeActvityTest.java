package com.elvezo.fighting_social_benefits.ui.global;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.goods.SearchGoodsActivity;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalGoodsBean;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The global mall from the shop home's icon: its banners, categories, origins and goods
 * with the sort bar; the goods lists by a banner's group, by category and by keyword; its other tabs behind the log-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalHomeActvityTest {
    @Rule
    public final Backend backend = new Backend();

    /** The names of the goods a list holds. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The adapter's data is read unchecked; an item that is not a GlobalGoodsBean throws
        // ClassCastException.
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) names.add(((GlobalGoodsBean) item).skuName);
        return names;
    }

    /** The global mall, opened from the shop home's 全球购 icon. */
    static GlobalHomeActvity openFromShopHome() {
        MainActivity main = launch(MainActivity.class);
        assertTrue(await(() -> shows(main, "全球购")));
        // The tap is kept inside floatLayout, so any other text reading 全球购 on the shop home is
        // not the one clicked.
        tap(shown(main, R.id.floatLayout), "全球购");
        return launch(GlobalHomeActvity.class, awaitStarted(GlobalHomeActvity.class));
    }

    private static GlobalGoodsListActivity list(Activity from, int count) {
        GlobalGoodsListActivity list = launch(GlobalGoodsListActivity.class, awaitStarted(GlobalGoodsListActivity.class));
        // It waits for the exact count, so a list that is still partly loaded is not taken.
        assertTrue(await(() -> names(list.mRecyclerView).size() == count));
        return list;
    }

    @Test
    public void homeShowsBannersCategoriesOriginsAndSortedGoodsAndOpensListsByGroupCategoryAndKeyword() {
        GlobalHomeActvity home = openFromShopHome();
        View screen = home.getWindow().getDecorView();
        RecyclerView goods = home.findViewById(R.id.recyclerView);
        // Six goods on the home list, with a category and an origin loaded.
        assertTrue(await(() -> names(goods).size() == 6 && shows(home, "美妆个护") && shows(home, "日本")));
        // four origins until all are asked for
        assertFalse(shows(home, "美国"));
        tap(screen, "全部");
        assertTrue(await(() -> shows(home, "美国") && shows(home, "收起")));

        click(home, R.id.tv_price_volume);
        // The first click on the price sort puts the nappies first.
        assertTrue(await(() -> names(goods).get(0).equals("花王纸尿裤L54片")));
        // A second click reverses the order, so the essence leads.
        click(home, R.id.tv_price_volume);
        assertTrue(await(() -> names(goods).get(0).equals("资生堂红腰子精华 50ml")));

        // the first banner is the group of new goods
        ViewPager slides = (ViewPager) ((Banner) home.findViewById(R.id.globalBanner)).getChildAt(0);
        // The banner's first child is its pager, which holds the two banners.
        assertEquals(2, slides.getAdapter().getCount());
        slides.getChildAt(0).performClick();
        GlobalGoodsListActivity group = list(home, 3);
        assertTrue(shows(group, "新品上市") && names(group.mRecyclerView).contains("科颜氏高保湿面霜 125ml"));

        tap(screen, "母婴用品");
        assertTrue(names(list(home, 2).mRecyclerView).contains("爱他美婴儿奶粉3段 800g"));

        click(home, R.id.topbar_global_r1);
        SearchGoodsActivity search = launch(SearchGoodsActivity.class, awaitStarted(SearchGoodsActivity.class));
        type(search, R.id.et_search_text, "面霜");
        click(search, R.id.tv_click_search);
        assertEquals("科颜氏高保湿面霜 125ml", names(list(search, 1).mRecyclerView).get(0));
    }

    @Test
    public void theOtherTabsNeedALogInAndTheCouponTabShowsTheMembersCouponPage() throws Exception {
        GlobalHomeActvity home = launch(GlobalHomeActvity.class);
        // Logged out, the cart tab only shows the log-in dialog and never adds the cart fragment.
        click(home, R.id.radioButton3);
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没有登录，请先进行登录") != null);
        assertTrue(home.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof GlobalHomeFragmentV3));

        // The log-in comes after the launch; the same activity is used, without starting it again.
        logIn();
        click(home, R.id.radioButton2);
        GlobalHomeFragmentV2 coupons = (GlobalHomeFragmentV2) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GlobalHomeFragmentV2).findFirst().get();
        WebView page = (WebView) coupons.mWebView.getView();
        // uid=1 is the member who just logged in.
        assertTrue(await(() -> "http://api.shop.example/app/coupon.html?uid=1".equals(page.getUrl())));
    }
}
