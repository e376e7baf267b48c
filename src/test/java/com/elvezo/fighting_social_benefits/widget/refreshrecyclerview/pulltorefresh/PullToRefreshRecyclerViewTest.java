/*
 * Drives the refresh list inside a real Activity through three states. With no rows it shows the
 * empty view and asks for no load. With rows, onLoadMore fires exactly once across two settles,
 * and the loading footer text shows. After loadMoreComplete with the no-more flag set, the new row
 * and the end text show and no load is asked for. Finishing a refresh then allows one more load.
 * The loads counter records each onLoadMore call.
 */
package com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.base.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.start.ScreenText;

/** The refresh list's load-more rule: once per showing of its footer, never while told there is no more. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshRecyclerViewTest {

    @Test
    public void loadsMoreOnceAtTheEndAndStopsWhenThereIsNoMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshRecyclerView list = new PullToRefreshRecyclerView(activity, null);
        activity.setContentView(list);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        list.setEmptyView(activity.getLayoutInflater().inflate(R.layout.empty_layout, null));
        // A one-element array, so the anonymous listener can increment it; locals that inner
        // classes capture must be effectively final.
        int[] loads = {0};
        list.setRefreshAndLoadMoreListener(new PullToRefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        List<String> rows = new ArrayList<>();
        BaseRecyclerViewAdapter<String> adapter = new BaseRecyclerViewAdapter<String>(activity, R.layout.item_parameter, rows) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText2(R.id.parameter_name, item);
            }
        };
        list.setAdapter(adapter);
        settle(list);
        assertTrue(ScreenText.of(activity).contains("暂无数据"));
        assertEquals(0, loads[0]);

        rows.addAll(Arrays.asList("a", "b", "c"));
        adapter.notifyDataSetChanged();
        settle(list);
        // The second settle must not start another load while the first is still marked as
        // loading.
        settle(list);
        assertEquals(1, loads[0]);
        assertTrue(list.isLoadingMore() && ScreenText.of(activity).contains("正在加载…"));

        rows.add("d");
        list.loadMoreComplete();
        // The no-more flag is set before the settle below, which must then leave the count at 1
        // even though the footer is showing.
        list.setNoMoreDate(true);
        adapter.notifyDataSetChanged();
        settle(list);
        assertEquals(1, loads[0]);
        assertTrue(ScreenText.of(activity).containsAll(Arrays.asList("d", "没有更多数据了")));

        // a finished refresh may load more again
        list.refreshComplete();
        settle(list);
        assertEquals(2, loads[0]);
    }

    /**
     * Runs the main looper's pending tasks, then reports the scroll as idle, which is the event
     * the list reacts to when deciding whether to load more.
     */
    private static void settle(PullToRefreshRecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
}
