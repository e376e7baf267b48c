/*
 * Drives MainActivity's video tab under Robolectric against the Backend rule's server. The first
 * test fixes the device's position through LocationHelper's static fields before launch. It reads
 * each list's videos straight from the child fragments through titles, opens the player through
 * tap, and checks the like, comment and follow answers on screen. The second test replaces the
 * video.cate route with one that blocks on a latch. It leaves the screen while that request waits,
 * then releases it and counts how often the route was called.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.video;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.video.videoplay.TCVodPlayerActivity;
import com.elvezo.fighting_social_benefits.ui.bean.ShortVideoBean;
import com.elvezo.fighting_social_benefits.utils.LocationHelper;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.backend.ShopBackend;

/** The video tab's lists by category, nearby and followed; a video in the player, liked, commented, its author followed. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsByCategoryNearbyAndFollowedAndPlaysAVideo() throws Exception {
        logIn();
        // the device's place: where 深夜的牛肉粉 was filmed
        LocationHelper.latitude = 22.5400;
        // These are set before MainActivity launches, so the nearby lists are requested around
        // this point.
        LocationHelper.longitude = 113.9350;
        MainActivity activity = launch(MainActivity.class);
        click(activity, R.id.tab_video);
        // After the tab click, MainActivity shows the selected tab in fl_content.
        VideoFragment tab = (VideoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);

        // 短视频: a page per category, newest first; 附近: the category's videos close by, nearest first
        assertTrue(awaitRunning(() -> titles(tab, 0, 0).equals(asList("雨天的猫咪", "会跳舞的柯基", "办公室里的猫"))));
        // Page 1 is the nearby list, and category index 1 is the second category's list.
        assertTrue(awaitRunning(() -> titles(tab, 1, 1).equals(asList("深夜的牛肉粉", "早茶点心合集"))));
        assertTrue(shows(activity, "100米以内") && shows(activity, "0.76km"));

        tap(activity, "#雨天的猫咪");
        // awaitStarted only returns the intent, so the player is launched from it here.
        TCVodPlayerActivity player = launch(TCVodPlayerActivity.class, awaitStarted(TCVodPlayerActivity.class));
        assertTrue(shows(player, "雨天的猫咪") && shows(player, "小美") && shows(player, "赞 0"));
        click(player, R.id.tv_zan);
        // The like, comment and follow each wait for the server's answer before the screen
        // changes, hence await.
        assertTrue(await(() -> shows(player, "已赞 1")));
        type(player, R.id.et_comment, "好可爱");
        click(player, R.id.btn_send);
        assertTrue(await(() -> shows(player, "拼搏达人：好可爱")));
        click(player, R.id.btn_follow);
        assertTrue(await(() -> shows(player, "已关注")));

        // 关注: the videos of the people followed
        tap(activity, "关注");
        // Page 2 ignores the category, so -1 is passed. 雨天的猫咪 is listed because its author was
        // followed in the player above.
        assertTrue(awaitRunning(() -> titles(tab, 2, -1).equals(asList("雨天的猫咪", "龙井虾仁做法", "西湖的清晨", "办公室里的猫"))));
    }

    @Test
    public void categoriesThatArriveAfterTheScreenIsLeftAreLetGo() throws Exception {
        logIn();
        CountDownLatch reply = new CountDownLatch(1);
        AtomicInteger asked = new AtomicInteger();
        // The route is registered with login false, so any token reaches it. Each call counts
        // itself, then blocks until reply is released.
        backend.server.route("video.cate", false, call -> {
            asked.incrementAndGet();
            try {
                // dispatch is synchronized on the backend, so every other call to the server also
                // waits while this one blocks.
                reply.await();
            } catch (InterruptedException e) {
                // Route.handle declares no checked exception, so the interruption is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
            return ShopBackend.ok(new JsonParser().parse("[{\"id\":1,\"title\":\"萌宠\"}]"));
        });
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the requests the start makes means asked counts only the video tab's calls.
        awaitNetworkIdle();
        click(screen.get(), R.id.tab_video);
        // Once asked is above zero, a call is blocked inside the handler.
        assertTrue(await(() -> asked.get() > 0));
        screen.pause().stop().destroy();
        reply.countDown();
        awaitNetworkIdle();
        // Exactly two calls reach the route, so the late answer starts no further category
        // requests after the screen is gone.
        assertEquals(2, asked.get());
    }

    /** The titles a list of the tab shows: page 0 short videos, 1 nearby (by category index), 2 followed. */
    private static List<String> titles(VideoFragment tab, int page, int category) {
        // If no fragment matches yet, the list stays empty and the awaiting condition simply fails
        // and retries.
        List<ShortVideoBean> videos = new ArrayList<>();
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (page == 2) {
                if (f instanceof FollowMainFragment) videos = ((FollowMainFragment) f).videoList;
            } else if (f.getClass() == (page == 0 ? ShortVideoMainFragment.class : NearbyMainFragment.class)
                    && f.getChildFragmentManager().getFragments().size() > category) {
                // Comparing getClass() exactly picks only that fragment class. category indexes
                // its child fragments in manager order, and the size check skips pages not yet
                // created.
                videos = ((ShortVideoItemFragment) f.getChildFragmentManager().getFragments().get(category)).videoList;
            }
        }
        List<String> titles = new ArrayList<>();
        for (ShortVideoBean video : videos) titles.add(video.getContent());
        return titles;
    }

    /** A tap on the text, or on the list row that holds it. */
    private static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // This throws when no view shows the text; otherwise the first match is used.
        View view = found.get(0);
        while (view.getParent() instanceof View && !view.hasOnClickListeners()) view = (View) view.getParent();
        // The click goes to the nearest ancestor with a click listener, or to the topmost view
        // reached when none has one.
        view.performClick();
    }
}
