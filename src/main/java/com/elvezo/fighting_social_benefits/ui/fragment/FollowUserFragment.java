/*
 * Shows a paged list of users with pull-to-refresh and load-more on scroll. loadData requests the
 * page in pageIndex, and parseUsers extracts and decodes the reply. showUsers then puts the rows
 * into followAdapter on the main thread. Refresh and load-more only change pageIndex and call
 * loadData again, so pageIndex decides whether a reply replaces the list or extends it.
 */
package com.elvezo.fighting_social_benefits.ui.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.adapter.FollowUserAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseFragment;
import com.elvezo.fighting_social_benefits.ui.bean.FollowUserBean;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.List;

public class FollowUserFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, QMUIPullRefreshLayout.OnPullListener {

    /**
     * Page number is 1-based: page 1 replaces the list and any higher page appends to it.
     */
    public int pageIndex = 1;
    @BindView(R.id.pull_refresh_layout)
    QMUIPullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private FollowUserAdapter followAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_status;
    }

    @Override
    public void initView() {
        mPullRefreshLayout.setOnPullListener(this);
        followAdapter = new FollowUserAdapter();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout,

                null);
        followAdapter.setEmptyView(view);
        followAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // This reads the RecyclerView handed to setOnLoadMoreListener just above, so the two calls
        // must stay in this order.
        followAdapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.setAdapter(followAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        NormalLLRVDecoration decoration = new NormalLLRVDecoration(
                getContext(), AppUtils.dpToPx(getContext(), 1.0F), R.color.color_f2f2f2);
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    public void loadData() {
        // The request starts 200 ms later on a Handler for the calling thread's looper, and
        // pageIndex is read only when it fires.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The reply string arrives in onError and goes on to parseUsers; the code argument
                // is ignored.
                ShopApi.getAttentionList(pageIndex, new NetErrorCallback() {
                    @Override
                    public void onError(String result, int code) {
                        parseUsers(result, new TypeToken<List<FollowUserBean>>() {
                        });
                    }
                });
            }
        }, 200);
    }

    /**
     * If the extracted array text is empty or null, nothing is decoded and the list and its
     * load-more state stay as they were.
     */
    public void parseUsers(String result, TypeToken<List<FollowUserBean>> token) {
        result = CommonUtilsKt.parseResultArray(result);
        if (!TextUtils.isEmpty(result)) {
            List<FollowUserBean> results = GsonUtils.fromJson(result, token);
            showUsers(results);
        }
    }

    /**
     * The update runs in a Runnable posted to the RecyclerView so adapter changes happen on the
     * main thread. The null check skips it once the binding has cleared the field.
     */
    public void showUsers(List<FollowUserBean> users) {
        if (mRecyclerView != null) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (pageIndex == 1) {
                        followAdapter.setNewData(users);
                    } else {
                        followAdapter.addData(users);
                    }
                    // An empty page ends loading for good. A non-empty one finishes the current
                    // load so the next scroll to the end can ask for pageIndex + 1.
                    if (users.isEmpty()) {
                        followAdapter.loadMoreEnd();
                    } else {
                        followAdapter.loadMoreComplete();
                    }
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, with pageIndex 1 the request 1000 ms later asks for page 2, and its rows
        // are appended.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                loadData();
            }
        }, 1000);
    }

    @Override
    public void a(int offset) {

    }

    @Override
    public void b(int offset) {

    }

    @Override
    public void onRefresh() {
        // Page 1 makes the reply replace the whole list. loadData only schedules the request, so
        // the call below runs before any data arrives.
        mPullRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                loadData();
                mPullRefreshLayout.c();
            }
        }, 1000);
    }
}
