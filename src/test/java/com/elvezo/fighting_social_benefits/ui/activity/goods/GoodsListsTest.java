/*
 * Opens goods list screens from the shop home and reads the titles straight from the list adapter,
 * so each assertion checks the data and its order rather than what is drawn. Home icons are found
 * by their text and clicked through their nearest clickable ancestor. Each started screen is then
 * launched from the intent the home screen fired.
 */
package com.elvezo.fighting_social_benefits.ui.activity.goods;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.AllGoodsActivity;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.SearchGoodListActivity;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsBean;
import com.elvezo.fighting_social_benefits.ui.bean.HomeGoodsBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A2 and A3: the promotion page, the all-goods page's sort bar and the search, each opened from the shop home. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListsTest {
    /**
     * Fake server answering the list, sort and search requests.
     */
    @Rule
    public final Backend backend = new Backend();

    /** Titles of the goods the screen's list holds. */
    private static List<String> titles(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        // Items are GoodsBean or HomeGoodsBean.ListBean depending on the screen; any other item
        // type fails the cast.
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            titles.add(item instanceof GoodsBean ? ((GoodsBean) item).title : ((HomeGoodsBean.ListBean) item).title);
        }
        return titles;
    }

    private static void tapText(View root, String text) {
        // The text must match in full, and the search goes on through every child, so every
        // matching label is tapped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            while (!root.hasOnClickListeners()) root = (View) root.getParent();
            root.performClick();
            await(() -> true);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tapText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** Taps a home icon and opens the screen it starts. */
    private static <T extends Activity> T fromHomeIcon(String icon, Class<T> screen) {
        MainActivity home = launch(MainActivity.class);
        // Waits for the icon text, since the search below finds nothing before it shows.
        assertTrue(await(() -> shows(home, icon)));
        tapText(shown(home, R.id.floatLayout), icon);
        return launch(screen, awaitStarted(screen));
    }

    @Test
    public void promotionPageListsItsGoodsAndAChildNarrowsThem() {
        GoodsActivitysActivity activity = fromHomeIcon("年货节", GoodsActivitysActivity.class);
        // The promotion holds five goods and shows its children as labels, 鲜果 among them.
        assertTrue(await(() -> titles(activity).size() == 5 && shows(activity, "鲜果")));
        assertTrue(shows(activity, "年货节"));

        // Tapping the child 坚果 narrows the list to its two goods.
        tapText(activity.findViewById(R.id.floatLayout), "坚果");
        assertTrue(await(() -> titles(activity).equals(List.of("每日坚果 30包", "碧根果 250g"))));
    }

    @Test
    public void allGoodsFollowTheSortBar() {
        AllGoodsActivity activity = fromHomeIcon("全部商品", AllGoodsActivity.class);
        assertTrue(await(() -> titles(activity).size() == 10));

        // The first price tap puts 爱媛果冻橙 first, and a second tap puts the phone first instead.
        click(activity, R.id.tv_price);
        assertTrue(await(() -> titles(activity).get(0).equals("爱媛果冻橙 3斤")));
        click(activity, R.id.tv_price);
        assertTrue(await(() -> titles(activity).get(0).equals("拼搏X1 智能手机")));
        // Sorting by sales puts the backpack first.
        click(activity, R.id.tv_sales);
        assertTrue(await(() -> titles(activity).get(0).equals("商务双肩电脑包")));
    }

    @Test
    public void searchListsTheMatchesAndRefusesAnEmptyKeyword() {
        MainActivity home = launch(MainActivity.class);
        click(home, R.id.tv_search);
        SearchGoodsActivity search = launch(SearchGoodsActivity.class, awaitStarted(SearchGoodsActivity.class));
        // An empty keyword is refused before any screen starts.
        click(search, R.id.tv_click_search);
        assertTrue(awaitToast("请输入搜索关键字"));

        type(search, R.id.et_search_text, "果");
        click(search, R.id.tv_click_search);
        SearchGoodListActivity results = launch(SearchGoodListActivity.class, awaitStarted(SearchGoodListActivity.class));
        // 果 matches four titles, in this order, and the keyword reaches the results screen as the
        // keywords extra.
        assertTrue(await(() -> titles(results).equals(List.of("阿克苏冰糖心苹果 5斤", "爱媛果冻橙 3斤", "每日坚果 30包", "碧根果 250g"))));
        assertEquals("果", results.getIntent().getStringExtra("keywords"));
    }
}
