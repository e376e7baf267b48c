package com.elvezo.fighting_social_benefits.ui.fragment.home;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.ScanSuccessActivity;
import com.elvezo.fighting_social_benefits.ui.activity.goods.GoodsDetailActivity;
import com.elvezo.fighting_social_benefits.ui.bean.HomeGoodsBean;
import com.stx.xhb.xbanner.XBanner;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A1 and A4: the shop home tab of the start screen, its category tabs, and the scan button. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {
    @Rule
    public final Backend backend = new Backend();

    @After
    public void clearScanner() {
        // The scanner's text is static; clearing it keeps one test's scan out of the next.
        CaptureActivity.setStandInText(null);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Every item of these adapters is a HomeGoodsBean.ListBean.
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) titles.add(((HomeGoodsBean.ListBean) item).title);
        return titles;
    }

    /**
     * Clicks every visible TextView with exactly this text, through its nearest ancestor that has
     * a click listener; await(() -> true) lets the click's work run.
     */
    private static void tapText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            while (!root.hasOnClickListeners()) root = (View) root.getParent();
            root.performClick();
            await(() -> true);
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tapText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    @Test
    public void homeShowsBannersIconsAndGoodsPageByPageAndACategoryTabItsGoods() {
        MainActivity activity = launch(MainActivity.class);
        ViewPager pages = activity.findViewById(R.id.contentViewPager);
        assertTrue(await(() -> shows(activity, "领券中心") && shows(activity, "服饰鞋包")));
        RecyclerView home = pages.getChildAt(0).findViewById(R.id.recyclerView);
        // The first page brings 10 goods, and the second makes it 12.
        assertTrue(await(() -> titles(home).size() == 10));
        // the home refreshes twice as it starts (initView and onResume): both answers are in before scrolling
        awaitNetworkIdle();
        assertEquals("阿克苏冰糖心苹果 5斤", titles(home).get(0));

        // the top banner's first slide links to a goods
        ViewPager slides = (ViewPager) ((XBanner) activity.findViewById(R.id.advBanner)).getChildAt(0);
        assertEquals(3, slides.getAdapter().getCount());
        slides.getChildAt(0).performClick();
        assertEquals("5", awaitStarted(GoodsDetailActivity.class).getStringExtra("goodsId"));

        // scrolling to the end loads the second page
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> titles(home).size() == 12));

        tapText(activity.findViewById(R.id.tabSegment), "数码家电");
        // The category 数码家电 is pager page 2.
        assertEquals(2, pages.getCurrentItem());
        RecyclerView category = ((ShopFragmentV2) pages.getAdapter().instantiateItem(pages, 2)).mRecyclerView;
        assertTrue(await(() -> titles(category).size() == 4));
        assertTrue(titles(category).contains("拼搏X1 智能手机"));

        // a sub-category icon narrows the list (the icons come with their own reply)
        assertTrue(await(() -> shows(activity, "手机")));
        // Searches the pager, where the sub-category icons sit.
        tapText(pages, "手机");
        assertTrue(await(() -> titles(category).size() == 1));
    }

    /**
     * Sets what the scanner returns, runs it from the request, and hands its result back to the
     * main screen as if it had returned.
     */
    private Intent scan(MainActivity activity, String text) {
        CaptureActivity.setStandInText(text);
        click(activity, R.id.iv_scan);
        Intent request = awaitStarted(CaptureActivity.class);
        Activity scanner = launch(CaptureActivity.class, request);
        shadowOf(activity).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return awaitStarted(ScanSuccessActivity.class);
    }

    @Test
    public void scannedGoodsLinkOpensTheGoodsAndOtherTextTheResultPage() {
        // The scan button starts the scanner only with camera permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = launch(MainActivity.class);

        // A goods link with an id goes on from the result page to goods 6.
        launch(ScanSuccessActivity.class, scan(activity, "http://api.shop.example/app/goods.detail?id=6"));
        assertEquals("6", awaitStarted(GoodsDetailActivity.class).getStringExtra("goodsId"));

        // Any other text stays on the result page.
        ScanSuccessActivity result = launch(ScanSuccessActivity.class, scan(activity, "SH1001"));
        assertTrue(shows(result, "SH1001"));
        assertTrue(!result.isFinishing());
    }
}
