/*
 * Drives the user page end to end against the test backend, once entered from a circle feed avatar
 * and once from the mine tab's floating menu. Posts and videos are read from the pager's
 * fragments, by asking its adapter for the items at pages 0 and 1, rather than from screen text.
 * Waits use awaitRunning so the page's delayed posts fall due. The names and counts checked come
 * from the backend's seeded data.
 */
package com.elvezo.fighting_social_benefits.ui.activity;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.CircleBean;
import com.elvezo.fighting_social_benefits.ui.bean.ShortVideoBean;
import com.elvezo.fighting_social_benefits.ui.fragment.UserDetailCircleItemFragment;
import com.elvezo.fighting_social_benefits.ui.fragment.UserDetailVideoItemFragment;
import com.elvezo.fighting_social_benefits.ui.fragment.circle.CircleFragmentTest;
import com.elvezo.fighting_social_benefits.ui.fragment.circle.CircleItemFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user's page, from a post's avatar and from the mine tab's "my page": their posts, and following them. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Contents of the posts in the first page's adapter, in adapter order.
     */
    private static List<String> posts(UserDetailActivity page) {
        ViewPager pager = page.findViewById(R.id.view_pager);
        // The cast holds only while page 0 of this pager is the posts fragment.
        UserDetailCircleItemFragment posts = (UserDetailCircleItemFragment) pager.getAdapter().instantiateItem(pager, 0);
        List<String> contents = new ArrayList<>();
        for (CircleBean post : posts.adapter.getData()) contents.add(post.getContent());
        return contents;
    }

    private static List<String> videos(UserDetailActivity page) {
        ViewPager pager = page.findViewById(R.id.view_pager);
        // Page 1 is the video list; each video's content is the title compared below.
        UserDetailVideoItemFragment videos = (UserDetailVideoItemFragment) pager.getAdapter().instantiateItem(pager, 1);
        List<String> titles = new ArrayList<>();
        for (ShortVideoBean video : videos.videoList) titles.add(video.getContent());
        return titles;
    }

    @Test
    public void aPostersPageFromTheirAvatarShowsTheirPostsAndFollows() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.tab_circle);
        CircleItemFragment feed = CircleFragmentTest.page(main, 0);
        // The seeded feed holds four posts: row 2 is the signed-in user's own, whose avatar only
        // toasts, and row 0 belongs to another poster.
        assertTrue(awaitRunning(() -> feed.circleList.size() == 4));
        // one's own avatar opens nothing
        CircleFragmentTest.row(feed, 2).findViewById(R.id.img_portrait).performClick();
        assertTrue(awaitToast("这是你自己"));
        CircleFragmentTest.row(feed, 0).findViewById(R.id.img_portrait).performClick();

        // The avatar tap only records a started intent, so the test launches that intent itself to
        // get the page.
        UserDetailActivity page = launch(UserDetailActivity.class, awaitStarted(UserDetailActivity.class));
        // Before following: one followed and no followers.
        assertTrue(awaitRunning(() -> shows(page, "小美") && shows(page, "关注 1    粉丝 0")));
        assertTrue(awaitRunning(() -> posts(page).size() == 3));
        assertEquals("周末打卡老街小馆，红烧肉一绝！", posts(page).get(0));
        // and their videos, newest first
        assertTrue(awaitRunning(() -> videos(page).equals(Arrays.asList("雨天的猫咪", "龙井虾仁做法", "西湖的清晨", "办公室里的猫"))));

        // One button both follows and unfollows. After the first tap the follower count rises to 1
        // and the label changes, and the second tap undoes it.
        click(page, R.id.tv_attention);
        assertTrue(awaitToast("关注成功"));
        assertTrue(await(() -> shows(page, "关注 1    粉丝 1") && shows(page, "已关注")));
        click(page, R.id.tv_attention);
        assertTrue(awaitToast("已取消关注"));
    }

    @Test
    public void myPageFromTheMineTab() throws Exception {
        MainActivity main = startLoggedIn();
        // Searches the visible floating menu on the mine tab and taps the item whose label is the
        // my page text.
        ViewGroup menu = shown(main, R.id.floatLayout);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView label = menu.getChildAt(i).findViewById(R.id.tv_item_text);
            if ("我的主页".equals(label.getText().toString())) menu.getChildAt(i).performClick();
        }
        UserDetailActivity page = launch(UserDetailActivity.class, awaitStarted(UserDetailActivity.class));
        // The signed-in user's own page: 1 followed, 2 followers and a single post.
        assertTrue(awaitRunning(() -> shows(page, "天天向上") && shows(page, "关注 1    粉丝 2")));
        assertTrue(awaitRunning(() -> posts(page).size() == 1));
        // Following oneself is refused with a toast.
        click(page, R.id.tv_attention);
        assertTrue(awaitToast("不能关注自己"));
    }
}
