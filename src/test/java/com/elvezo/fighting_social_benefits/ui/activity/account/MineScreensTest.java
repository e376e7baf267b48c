/*
 * Opens the secondary screens under the mine tab and checks the content loaded for each. These are
 * the team tree, missions, collections and free sheet, membership gift goods, and the share poster
 * with its save and share. It also covers the follow list and the income detail. Most screens are
 * opened with MineTab.openFromMenu, which logs in and taps the menu link with the given text.
 * tapRow clicks a list row by its position among the RecyclerView's current children.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static com.elvezo.fighting_social_benefits.ui.activity.account.MineTab.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.center.FragmentHostActivity;
import com.elvezo.fighting_social_benefits.ui.activity.center.MissionCenterActivity;
import com.elvezo.fighting_social_benefits.ui.activity.center.MissionMyActivity;
import com.elvezo.fighting_social_benefits.ui.activity.center.MyCollectActivity;
import com.elvezo.fighting_social_benefits.ui.activity.center.OpenMemberActivity;
import com.elvezo.fighting_social_benefits.ui.activity.center.SpreadActivity;
import com.elvezo.fighting_social_benefits.ui.activity.goods.FreeSheetActivity;
import com.elvezo.fighting_social_benefits.ui.activity.goods.GoodsDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My team, missions, collections and the free-sheet list, membership goods, the share poster, follows and income. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * getChildAt counts the views laid out right now, so the row index is only valid for rows
     * already on screen.
     */
    private static void tapRow(android.app.Activity activity, int list, int row) {
        ((RecyclerView) activity.findViewById(list)).getChildAt(row).performClick();
    }

    @Test
    public void teamOpensOneLevelDeeper() throws Exception {
        MyTeamActivity team = tapThrough(openFromMenu("我的账户", MyAccountActivity.class), R.id.team_layout, MyTeamActivity.class);
        assertTrue(awaitShown(team, "我的团队", "小美", "1"));
        tapRow(team, R.id.recycler_view, 0);
        // Tapping a member opens another team screen, one level down, showing that member's team.
        MyTeamActivity deeper = launch(MyTeamActivity.class, awaitStarted(MyTeamActivity.class));
        assertTrue(awaitShown(deeper, "小美的团队", "阿强", "0"));
        tapRow(deeper, R.id.recycler_view, 0);
        // This member has no one below (the 0 shown), so tapping the row starts no further screen.
        assertEquals(null, nextStarted());
    }

    @Test
    public void missionsCollectionsAndFreeSheet() throws Exception {
        assertTrue(awaitShown(openFromMenu("任务中心", MissionCenterActivity.class), "任务中心", "购买商品", "红包领取"));

        MissionMyActivity missions = openFromMenu("我的任务", MissionMyActivity.class);
        assertTrue(awaitShown(missions, "【T1001】新疆红枣 2 斤装", "团购进行中"));
        ((TabLayout) missions.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(awaitShown(missions, "【T1002】纯棉四件套", "拼团成功"));

        assertTrue(awaitShown(openFromMenu("我的收藏", MyCollectActivity.class), "我的收藏", "拼搏", "淘客"));
        assertTrue(awaitShown(openFromMenu("会员免单", FreeSheetActivity.class), "会员免单"));
    }

    @Test
    public void membershipGoodsOpenTheirDetail() throws Exception {
        logIn();
        // The membership screen opens from a button on the mine tab, not from the menu, so the app
        // is logged in and started here by hand.
        OpenMemberActivity vip = tapThrough(mineTab(), R.id.open_vip, OpenMemberActivity.class);
        assertTrue(awaitShown(vip, "会员礼包·家用套装", "￥399.00", "会员礼包·美妆套装"));
        tapRow(vip, R.id.recyclerView, 1);
        // The second row's goods carry id 102, which reaches the detail screen as the goodsId
        // extra.
        assertEquals("102", awaitStarted(GoodsDetailActivity.class).getStringExtra("goodsId"));
    }

    @Test
    public void posterIsSavedAndSharedAndFollowsAndIncomeAreListed() throws Exception {
        SpreadActivity spread = openFromMenu("分享推广", SpreadActivity.class);
        // The poster pager must hold all three pages before saving or sharing is tried.
        assertTrue(await(() -> ((android.support.v4.view.ViewPager) spread.findViewById(R.id.viewPager)).getAdapter().getCount() == 3));
        assertTrue(awaitShown(spread, "分享推广"));
        click(spread, R.id.tv_save_poster);
        assertTrue(awaitToast("保存成功"));
        click(spread, R.id.tv_share_poster);
        assertTrue(awaitToast("分享成功"));

        // Follows and income are fragments shown inside FragmentHostActivity subclasses.
        assertTrue(awaitShown(openFromMenu("我的关注", FragmentHostActivity.MyFollow.class), "阿强", "1关注", "1粉丝"));
        assertTrue(awaitShown(openFromMenu("收入明细", FragmentHostActivity.IncomeDetail.class), "直推收益共：￥100", "张三", "升级代理"));
    }
}
