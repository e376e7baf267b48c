/*
 * Shows a paged list of balance log entries for one status value, with pull-to-refresh and
 * load-more. loadData asks ShopApi.getBalanceLog for the current page after a 200 ms delay.
 * handleResponse extracts the result array from the response, parses it into WithdrawListBean
 * objects and hands them to showData, which fills the adapter. The shared page field ties the flow
 * together: onRefresh sets it back to 1, and each load-more request raises it by one before
 * reloading.
 */
package com.elvezo.fighting_social_benefits.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.elvezo.fighting_social_benefits.ui.adapter.WithdrawListAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseFragment;
import com.elvezo.fighting_social_benefits.ui.bean.WithdrawListBean;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.List;

public class Withdraw2StatusItemFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,QMUIPullRefreshLayout.OnPullListener {
    /**
     * Stays -2 only when no arguments were set; newInstance always stores a value under "status".
     */
    private int status=-2;
    @BindView(R.id.pull_refresh_layout)
    QMUIPullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private WithdrawListAdapter adapter;
    /**
     * Page number sent with each request. It starts at 1, is reset to 1 by onRefresh and is raised
     * by one on each load-more request.
     */
    public int page=1;
    /**
     * Stores status in the arguments bundle under "status" so onCreate can read it back, including
     * when the system recreates the fragment.
     */
    public static Withdraw2StatusItemFragment newInstance(int status) {
        Withdraw2StatusItemFragment fragment = new Withdraw2StatusItemFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_status;
    }

    @Override
    public void initView() {
        mPullRefreshLayout.setOnPullListener(this);
        adapter = new WithdrawListAdapter();
        // Inflated with no parent; the adapter shows it in place of rows when its data is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Stops load-more from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        NormalLLRVDecoration decoration = new NormalLLRVDecoration(getContext(), AppUtils.dpToPx(getContext(), 1.0F), R.color.color_f2f2f2);
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    public void loadData() {
        // The Handler is bound to the calling thread's looper. page is read when the runnable
        // runs, not when loadData is called, so callers must set page before calling.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ShopApi.getBalanceLog(status,page,new NetErrorCallback() {
                    @Override
                    public void onSuccess(String response, int code) {
                        TypeToken<List<WithdrawListBean>> typeToken = new TypeToken<List<WithdrawListBean>>() {
                        };
                        handleResponse(response, typeToken);
                    }
                });
            }
        }, 200);
    }


    public void handleResponse(String response, TypeToken<List<WithdrawListBean>> token){
        // If nothing usable is extracted, showData is not called and the adapter's load-more state
        // stays as it was.
        String parseResultData = CommonUtilsKt.parseResultArray(response);
        if (!TextUtils.isEmpty(parseResultData)) {
            List<WithdrawListBean> list = GsonUtils.fromJson(parseResultData, token);
            showData(list);
        }
    }

    public void showData(final List<WithdrawListBean> list){
        // The answer can arrive after the views are unbound, which leaves mRecyclerView null; the
        // list is then dropped.
        if (mRecyclerView == null) {
            return;
        }
        // Posting through the RecyclerView applies the adapter changes on the UI thread.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // For example, after a refresh page is 1, so the new list replaces the old rows;
                // after two load-more requests page is 3, so the rows are appended.
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // An empty page ends load-more for good. Any non-empty page marks the current load
                // as done so the next one can be requested.
                if (list.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });

    }
    @Override
    public void onLoadMoreRequested() {
        // Waits 1000 ms before bumping page; together with loadData's own delay, the request
        // leaves about 1200 ms after the scroll reached the end.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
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
        mPullRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page must be reset before loadData so that the first page is requested and
                // showData replaces the rows rather than appending them.
                page = 1;
                loadData();
                mPullRefreshLayout.c();
            }
        },1000);
    }
}
