/*
 * Exercises the rebate-goods shop against the Backend rule: its home, keyword search with its
 * history, a category's sorted goods list, a goods detail's collect, buy and share actions, and
 * the collections list. Most tests open screens the way a user does, by logging in, tapping the
 * mine tab and a menu text, and then launching each next activity from the intent the tap started.
 * The detail tests instead launch the detail directly with a goods id. The local helpers find a
 * view by the end of its text and tap it through its nearest parent that has a click listener.
 */
package com.elvezo.fighting_social_benefits.ui.taoker;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity;
import com.elvezo.fighting_social_benefits.ui.taoker.bean.TaokerGoodsBean;
import com.elvezo.fighting_social_benefits.ui.webpage.OpenWebActivity;
import com.elvezo.fighting_social_benefits.ui.webview.PageEngine;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

/** The rebate-goods shop, opened from the mine tab's 淘客 link. */
@RunWith(RobolectricTestRunner.class)
public class TaokerShopTest {
    @Rule
    public final Backend backend = new Backend();

    /** Logs in and opens a mine-menu link of the start screen. */
    private static <T extends Activity> T openFromMine(String menu, Class<T> cls) throws Exception {
        logIn();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tab_mine);
        // The wait is needed because the class's own tap, which hides the imported one, throws a
        // NullPointerException on a text that is not shown yet.
        assertTrue(await(() -> shows(main, menu)));
        tap(main, menu);
        return launch(cls, awaitStarted(cls));
    }

    /** The taoker home, as a user opens it, once its categories show. */
    private static TaokerHomeActivity openHome() throws Exception {
        TaokerHomeActivity home = openFromMine("淘客", TaokerHomeActivity.class);
        // The categories come from the backend, and "数码" showing marks the home as loaded for
        // every caller.
        assertTrue(await(() -> shows(home, "数码")));
        return home;
    }

    /** Taps the view that shows this text, through its nearest parent that takes taps. */
    private static void tap(Activity activity, String text) {
        // find returns null when no text matches, and the loop below then throws on that null.
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        // Matches with endsWith, so "分享得12.48" is found by "12.48" as well as by its full text.
        // The first match in depth-first child order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().endsWith(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Yields the first goods' num_iid, or null while the adapter is still empty, so the awaits
     * below can poll it before the data arrives.
     */
    private static String first(CommonListActivity<TaokerGoodsBean.ListBean> list) {
        return list.mAdapter.getData().isEmpty() ? null : list.mAdapter.getData().get(0).num_iid;
    }

    @Test
    public void homeShowsCategoriesAndGoodsAndOpensThem() throws Exception {
        TaokerHomeActivity home = openHome();
        // Six goods and a ¥99.00 price mean the goods list has loaded, not only the categories.
        assertTrue(await(() -> home.mAdapter.getData().size() == 6 && shows(home, "￥99.00")));
        assertTrue(shows(home, "连衣裙") && shows(home, "分享得12.48"));

        tap(home, "数码");
        Intent category = awaitStarted(TaokerGoodsListActivity.class);
        // Tapping the 数码 category passes its id as the "typeid" extra, here "2".
        assertEquals("2", category.getStringExtra("typeid"));

        // A goods title opens its detail with the goods' num_iid as "goodsid".
        tap(home, "纯棉宽松短袖T恤");
        assertEquals("600002", awaitStarted(TaokerGoodsDetailsActivity.class).getStringExtra("goodsid"));
    }

    @Test
    public void searchChecksTheKeywordAndKeepsAndClearsHistory() throws Exception {
        TaokerHomeActivity home = openHome();
        click(home, R.id.et_search_kuang);
        Intent toSearch = awaitStarted(TaokerSearchActivity.class);
        TaokerSearchActivity search = launch(TaokerSearchActivity.class, toSearch);
        assertTrue(shows(search, "蓝牙耳机"));

        // Searching with an empty keyword only shows a toast and starts no screen.
        click(search, R.id.tv_click_search);
        assertTrue(awaitToast("请输入搜索关键字"));
        assertNull(nextStarted());

        // The change button replaces the suggested keywords, after which "洗衣液" shows.
        click(search, R.id.tv_change_date);
        assertTrue(await(() -> shows(search, "洗衣液")));

        type(search, R.id.et_search_text, "保温杯");
        click(search, R.id.tv_click_search);
        assertEquals("保温杯", awaitStarted(TaokerGoodsListActivity.class).getStringExtra("keywords"));

        // Relaunching from the same intent rebuilds the screen, whose history now starts with the
        // last keyword searched.
        TaokerSearchActivity again = launch(TaokerSearchActivity.class, toSearch);
        ViewGroup history = again.findViewById(R.id.fl_history_search);
        assertEquals("保温杯", ((TextView) history.getChildAt(0)).getText().toString());

        // Clearing asks for confirmation first; only the dialog's confirm button empties the
        // history layout.
        click(again, R.id.tv_clear_date);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_confirm).performClick();
        assertEquals(0, history.getChildCount());
        type(again, R.id.et_search_text, "面膜");
        click(again, R.id.tv_click_search);
        // One search after clearing leaves exactly one entry, so the cleared history stays cleared
        // and new searches are recorded again.
        ViewGroup kept = launch(TaokerSearchActivity.class, toSearch).findViewById(R.id.fl_history_search);
        assertEquals(1, kept.getChildCount());
    }

    @Test
    public void goodsListOfACategorySortsByPriceCouponAndSales() throws Exception {
        tap(openHome(), "数码");
        TaokerGoodsListActivity list = launch(TaokerGoodsListActivity.class, awaitStarted(TaokerGoodsListActivity.class));
        assertTrue(await(() -> list.mAdapter.getData().size() == 2));
        assertTrue(shows(list, "数码"));

        // The first price click puts 600004 first and the second puts 600003 first. Coupon sorting
        // then puts 600004 first, and sales sorting puts 600003 first.
        click(list, R.id.tv_sort_price);
        assertTrue(await(() -> "600004".equals(first(list))));
        click(list, R.id.tv_sort_price);
        assertTrue(await(() -> "600003".equals(first(list))));
        click(list, R.id.tv_sort_coupon);
        assertTrue(await(() -> "600004".equals(first(list))));
        click(list, R.id.tv_sort_sales);
        assertTrue(await(() -> "600003".equals(first(list))));
    }

    private TaokerGoodsDetailsActivity openDetail(String goodsId) {
        // The detail opens with a goods id and an empty "tk_rate" extra. The ¥149.00 wait holds
        // only for a goods at that price, which is 600003 in these tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaokerGoodsDetailsActivity.class)
                .putExtra("goodsid", goodsId).putExtra("tk_rate", "");
        TaokerGoodsDetailsActivity detail = launch(TaokerGoodsDetailsActivity.class, intent);
        assertTrue(await(() -> shows(detail, "￥149.00")));
        return detail;
    }

    @Test
    @Config(shadows = PageEngine.class)
    public void detailCollectsAndBuysOrSharesOnceTaobaoIsAuthorised() throws Exception {
        logIn();
        TaokerGoodsDetailsActivity detail = openDetail("600003");
        assertTrue(shows(detail, "满199元减50元"));

        click(detail, R.id.tv_collect);
        assertTrue(awaitToast("收藏成功"));
        click(detail, R.id.tv_collect);
        assertTrue(awaitToast("已取消收藏"));

        // Before authorization, the self-buy click opens the Taobao authorization page with the
        // user's uid, and the share click opens an authorization page too.
        click(detail, R.id.rb_self_corners);
        Intent auth = awaitStarted(OpenWebActivity.class);
        String authUrl = "http://api.shop.example/app/tbguests/authorize.html?uid=1";
        assertEquals(authUrl, auth.getStringExtra("url"));
        OpenWebActivity page = launch(OpenWebActivity.class, auth);
        PageEngine engine = Shadow.extract(((X5WebView) page.findViewById(R.id.web_view)).getView());
        assertTrue(shows(page, "淘宝授权"));
        click(detail, R.id.rb_share_poster);
        assertTrue(awaitStarted(OpenWebActivity.class) != null);

        // The agree link is tapped through PageEngine, so the page's own client handles it.
        engine.tap("同意授权");
        assertTrue(shows(page, "授权成功"));
        click(detail, R.id.rb_self_corners);
        // Once authorized, self-buy aims at the item page for id 600003 and uid 1, and the toast
        // reports that this page could not be opened here.
        assertTrue(awaitToast("无法打开淘宝页面：http://item.taobao.example/item.htm?id=600003&uid=1"));
        // Once authorized, sharing shows a dialog holding the poster image view.
        click(detail, R.id.rb_share_poster);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_poster_view) != null));
    }

    @Test
    public void collectionsListWhatTheUserCollected() throws Exception {
        logIn();
        // Collecting 600003 first gives the collections list exactly one entry to show and open.
        click(openDetail("600003"), R.id.tv_collect);
        assertTrue(awaitToast("收藏成功"));

        TaokerCollectActivity collect = openFromMine("淘客收藏", TaokerCollectActivity.class);
        assertTrue(await(() -> shows(collect, "我的收藏") && collect.mAdapter.getData().size() == 1));
        tap(collect, "无线蓝牙耳机降噪版");
        assertEquals("600003", awaitStarted(TaokerGoodsDetailsActivity.class).getStringExtra("goodsid"));
    }
}
