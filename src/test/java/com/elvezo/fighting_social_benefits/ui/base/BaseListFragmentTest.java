/*
 * Checks the paging of BaseListFragment with a minimal subclass whose loadData only records the
 * page asked for. Replies are fed in with loadCachedData as JSON and parsed as a list of strings,
 * and the adapter's data is compared after each step. Adding the fragment asks for page 1,
 * onLoadMoreRequested for page 2 and onRefresh for page 1 again.
 */
package com.elvezo.fighting_social_benefits.ui.base;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The paged list fragment's rule: page 1 replaces the rows, later pages append, a refresh starts over. */
@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {
    /**
     * An anonymous TypeToken subclass keeps the List<String> type, which Gson needs to parse the
     * result array.
     */
    private static final TypeToken<List<String>> NAMES = new TypeToken<List<String>>() {
    };

    public static class Names extends BaseListFragment<String> {
        /**
         * Each page index loadData was called with, in call order.
         */
        final List<Integer> pagesAsked = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_group_status;
        }

        @Override
        public void initView() {
        }

        @Override
        public void loadData() {
            // Records pageIndex instead of making a request, so the test feeds every reply itself.
            pagesAsked.add(pageIndex);
        }

        @Override
        public RecyclerView.LayoutManager createLayoutManager() {
            return new LinearLayoutManager(getContext());
        }

        @Override
        public BaseQuickAdapter<String, BaseViewHolder> createAdapter() {
            return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.view_textview) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                }
            };
        }
    }

    @Test
    public void pagesAppendUntilARefreshStartsOver() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Names list = new Names();
        // commitNow attaches the fragment at once, so its first loadData for page 1 has run before
        // any reply is fed.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();

        list.loadCachedData("{\"status\":0,\"result\":[\"a\",\"b\"]}", NAMES);
        // Moves to page 2, so the next reply is appended: [a, b] then [c] gives [a, b, c].
        list.onLoadMoreRequested();
        list.loadCachedData("{\"status\":0,\"result\":[\"c\"]}", NAMES);
        assertEquals(List.of("a", "b", "c"), list.adapter.getData());

        // a reply that is no list leaves the rows
        list.loadCachedData("{\"status\":2001,\"message\":\"稍后再试\"}", NAMES);
        assertEquals(List.of("a", "b", "c"), list.adapter.getData());

        // Back to page 1, so the next reply replaces all rows.
        list.onRefresh();
        list.loadCachedData("{\"status\":0,\"result\":[\"d\"]}", NAMES);
        assertEquals(List.of("d"), list.adapter.getData());
        // Page 1 from attaching, 2 from loading more, 1 from the refresh.
        assertEquals(List.of(1, 2, 1), list.pagesAsked);
    }
}
