package com.elvezo.fighting_social_benefits.ui.fragment.circle;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.circle.CircleDetailActivity;
import com.elvezo.fighting_social_benefits.ui.activity.account.MyAccountActivity;
import com.elvezo.fighting_social_benefits.ui.bean.CircleBean;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The circle tab's feed by category; like, reward and open a post. */
@RunWith(RobolectricTestRunner.class)
public class CircleFragmentTest {
    @Rule
    public final Backend backend = new Backend();

    public static CircleItemFragment page(MainActivity activity, int index) {
        CircleFragment circle = (CircleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // the pages come with the categories' answer
        assertTrue(awaitRunning(() -> circle.customVp.getAdapter() != null));
        return (CircleItemFragment) circle.customVp.getAdapter().instantiateItem(circle.customVp, index);
    }

    static List<String> contents(CircleItemFragment page) {
        List<String> contents = new ArrayList<>();
        for (CircleBean post : page.circleList) contents.add(post.getContent());
        return contents;
    }

    /** The row of the post at this index of the list, scrolled to (the list's first row is its refresh header). */
    public static View row(CircleItemFragment page, int index) {
        page.refreshRv.scrollToPosition(index + 1);
        assertTrue(awaitRunning(() -> page.refreshRv.findViewHolderForAdapterPosition(index + 1) != null));
        return page.refreshRv.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    @Test
    public void theFeedsOfALeftScreenHearNoMoreEvents() throws Exception {
        logIn();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        click(screen.get(), R.id.tab_circle);
        CircleItemFragment all = page(screen.get(), 0);
        assertTrue(awaitRunning(() -> EventBus.getDefault().isRegistered(all)));
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(all));
    }

    @Test
    public void feedByCategoryLikeRewardAndOpen() throws Exception {
        logIn();
        MainActivity activity = start();
        // the config the start loads turns rewards on
        assertTrue(await(() -> "1".equals(ConfigKeys.cityWideRewardKey)));
        click(activity, R.id.tab_circle);
        assertTrue(await(() -> shows(activity, "推推") && shows(activity, "美食") && shows(activity, "招聘")));

        CircleItemFragment all = page(activity, 0);
        assertTrue(awaitRunning(() -> contents(all).size() == 4));
        assertEquals("周末打卡老街小馆，红烧肉一绝！", contents(all).get(0));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        CircleItemFragment secondHand = page(activity, 2);
        assertTrue(awaitRunning(() -> contents(secondHand).size() == 1));
        assertEquals("九成新自行车转让，同城自提", contents(secondHand).get(0));
        // each selected tab (0 as the tabs were set up, then 2) reloads every category's list; the
        // like below waits for those answers, which would otherwise put the server's rows back over it
        awaitSettled();

        // like: the count changes at once and the server keeps it
        row(all, 0).findViewById(R.id.like_layout).performClick();
        assertEquals("2", ((TextView) row(all, 0).findViewById(R.id.zan)).getText().toString());
        awaitNetworkIdle();
        CircleBean liked = all.circleList.get(0);
        all.onRefresh();
        // the refreshed list holds new posts, as the server has them, and its first row shows them
        assertTrue(awaitRunning(() -> all.circleList.get(0) != liked && all.circleList.get(0).getIspraise() == 1
                && all.circleList.get(0).getPraisenum() == 2
                && "2".equals(((TextView) row(all, 0).findViewById(R.id.zan)).getText().toString())));

        // reward: the server moves the configured reward (0.10) from the reader's balance to the author's
        assertTrue(row(all, 0).findViewById(R.id.reward_layout).isShown());
        row(all, 0).findViewById(R.id.reward_layout).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof QMUITipDialog));

        // liked twice, the like is taken back
        row(all, 0).findViewById(R.id.like_layout).performClick();
        assertEquals("1", ((TextView) row(all, 0).findViewById(R.id.zan)).getText().toString());

        // the switch button's event reaches every category's list, which turns to a two-column grid
        click(activity, R.id.switch_btn);
        assertTrue(all.refreshRv.getLayoutManager() instanceof StaggeredGridLayoutManager);
        assertTrue(secondHand.refreshRv.getLayoutManager() instanceof StaggeredGridLayoutManager);

        row(all, 0).findViewById(R.id.item).performClick();
        assertEquals("1", awaitStarted(CircleDetailActivity.class).getStringExtra("circle_id"));
        MyAccountActivity account = launch(MyAccountActivity.class);
        assertTrue(awaitRunning(() -> shows(account, "356.40")));
    }
}
