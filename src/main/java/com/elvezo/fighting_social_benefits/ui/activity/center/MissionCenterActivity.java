/*
 * Shows a list of missions in a pull-to-refresh RecyclerView. initView sets the pull listener,
 * layout manager, divider and MissionListAdapter, then fills the list once through loadMissions.
 * Pulling down runs onRefresh, which calls loadMissions again after a one-second delay. Because
 * loadMissions replaces the whole list, a refresh does not append rows. The activity implements
 * the load-more and pull-progress callbacks, but their bodies are empty.
 */
package com.elvezo.fighting_social_benefits.ui.activity.center;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.adapter.MissionListAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.ui.bean.MissionBean;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopRecyclerView;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心页面
 */
public class MissionCenterActivity extends BaseTopBarActivity
        implements BaseQuickAdapter.RequestLoadMoreListener,
        QMUIPullRefreshLayout.OnPullListener {
    @BindView(R.id.pull_refresh_layout)
    QMUIPullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.recycler_view)
    QMUIContinuousNestedTopRecyclerView mRecyclerView;

    /**
     * Set in initView, and loadMissions reads it without a null check, so loadMissions must not
     * run before initView has assigned the adapter.
     */
    private MissionListAdapter adapter;


    //页面布局
    @Override
    public int getLayoutId() {
        return R.layout.activity_mission_center;
    }


    @Override
    public void initView(final View view) {
        //设置标题
        topBar.a(R.string.mission_center);
        //返回按钮事件
        topBar.c().setOnClickListener(v -> {
            MissionCenterActivity.this.onBackClick(v);

        });
        // 设置监听器
        mPullRefreshLayout.setOnPullListener(this);
        //recyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize lets RecyclerView skip measuring itself again when items change. Nested
        // scrolling is then turned off for the list.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        //item分割线
        NormalLLRVDecoration decoration = new NormalLLRVDecoration(this, AppUtils.dpToPx(this, 1.0F), R.color.color_f2f2f2);
        mRecyclerView.addItemDecoration(decoration);
        //adapter
        adapter = new MissionListAdapter();
        mRecyclerView.setAdapter(adapter);

        //首次进入任务中心加载数据
        loadMissions();
    }

    //返回按钮事件
    private void onBackClick(View v) {
        this.onBackPressed();
    }

    /**
     * Builds 15 entries. Even indices 0, 2, …, 14 give 8 entries of type 购买商品 with schedule 5. Odd
     * indices 1, 3, …, 13 give 7 entries of type 红包领取 with schedule 2. setNewData replaces the
     * adapter's current list, so repeated calls always leave exactly 15 rows.
     */
    private void loadMissions() {
        List<MissionBean> data = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            MissionBean missionBean = new MissionBean();
            if (i % 2 == 0) {
                missionBean.setType("购买商品");
                missionBean.setSchedule(5);
            } else {
                missionBean.setType("红包领取");
                missionBean.setSchedule(2);
            }
            data.add(missionBean);
        }
        adapter.setNewData(data);
    }


    @Override
    public void onMoveTarget(int i) {

    }

    @Override
    public void onMoveRefreshView(int i) {

    }

    @Override
    public void onRefresh() {
        // The reload is posted with a 1000 ms delay to the refresh layout's message queue, so it
        // runs on the UI thread. The list is replaced before the layout's c() call runs.
        mPullRefreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                loadMissions();
                mPullRefreshLayout.c();
            }

        }, 1000);
    }

    /**
     * Empty body, so a load-more request never adds rows.
     */
    @Override
    public void onLoadMoreRequested() {
    }
}
