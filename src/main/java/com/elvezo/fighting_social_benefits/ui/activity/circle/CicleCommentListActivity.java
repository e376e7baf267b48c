/*
 * Shows the results of getMyCommentReplies or getPraiseList in one paged list and switches between
 * them with two tabs. page and currentTab are shared state. A tab tap, a pull-to-refresh and a
 * successful delete set page to 1 and reload, while load-more increments page and requests the
 * next one. Both tabs' responses are parsed as MyCommentBean lists and pass through showComments,
 * which replaces the rows on page 1 and appends them otherwise. Tab taps also recolor the labels,
 * swap the underline and tell the adapter which type it is showing.
 */
package com.elvezo.fighting_social_benefits.ui.activity.circle;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.adapter.CicleCommentListAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseActivity;
import com.elvezo.fighting_social_benefits.ui.bean.CircleBean;
import com.elvezo.fighting_social_benefits.ui.bean.MyCommentBean;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;

import java.util.List;

public class CicleCommentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.comment)
    AppCompatTextView comment;
    @BindView(R.id.like)
    AppCompatTextView like;

    @BindView(R.id.comment_line)
    View comment_line;
    @BindView(R.id.like_line)
    View like_line;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    CicleCommentListAdapter adapter;

    /**
     * The page number of the current tab, starting at 1. Tab changes, refresh and delete reset it
     * to 1, and only load-more increments it.
     */
    int page = 1;
    /**
     * Holds "comment" or "like"; loadComments sends nothing for any other value.
     */
    String currentTab = "comment";//default comment

    @Override
    public int getLayoutId() {
        return R.layout.activity_cicle_comment_list;
    }

    @Override
    public void initViews() {
        mRefreshLayout.setOnRefreshListener(this);

        list.setLayoutManager(new LinearLayoutManager(this));
        list.setHasFixedSize(true);
        list.setNestedScrollingEnabled(false);

        NormalLLRVDecoration decoration = new NormalLLRVDecoration(this, AppUtils.dpToPx(this, 1.0F), R.color.line);
        list.addItemDecoration(decoration);

        // The adapter starts with the same type as currentTab and is told of each switch through
        // setType.
        adapter = new CicleCommentListAdapter(currentTab);
        adapter.setOnLoadMoreListener(this);
        list.setAdapter(adapter);


        // Inflated with no parent; the adapter shows it when it has no rows.
        View mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        adapter.setEmptyView(mEmptyView);

        // The first page is requested before the tab listeners are set, while page is still 1.
        loadComments(currentTab);

        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // page is reset before loading, so the response replaces the old tab's rows
                // instead of being appended to them.
                currentTab = "comment";
                page = 1;
                loadComments(currentTab);
                comment.setTextColor(getResources().getColor(R.color.color_e3294d));
                like.setTextColor(getResources().getColor(R.color.color_333333));
                comment_line.setVisibility(View.VISIBLE);
                like_line.setVisibility(View.GONE);
                adapter.setType(currentTab);
            }
        });
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTab = "like";
                page = 1;
                loadComments(currentTab);
                comment.setTextColor(getResources().getColor(R.color.color_333333));
                like.setTextColor(getResources().getColor(R.color.color_e3294d));
                comment_line.setVisibility(View.GONE);
                like_line.setVisibility(View.VISIBLE);
                adapter.setType(currentTab);
            }
        });
        // Any child click on a row opens the confirmation dialog, and the deletion request is made
        // from that dialog's click listener.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                DialogUtil.showConfirmDialog(CicleCommentListActivity.this, "删除之后不可恢复，是否删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item is cast to MyCommentBean to get its id. The list is reloaded
                        // from page 1 after the delete.
                        ShopApi.deleteLocal(((MyCommentBean) adapter.getData().get(position)).getId() + "", new NetErrorCallback() {
                            @Override
                            public void a(String response, int id) {
                                page = 1;
                                loadComments(currentTab);
                            }
                        });
                    }
                }).show();
            }
        });
    }

    /**
     * Picks the request for type; both requests parse into MyCommentBean lists. The caller must
     * set page beforehand, because each request reads the field at the moment it is sent.
     */
    public void loadComments(String type) {
        switch (type) {
            case "comment"://评论
                ShopApi.getMyCommentReplies(page, new NetErrorCallback() {
                    @Override
                    public void a(String response, int id) {
                        String res = CommonUtilsKt.getResult(response);
                        // An empty result (a refused request) leaves the rows as they were, but
                        // the refresh spinner and load more still end.
                        if (!TextUtils.isEmpty(res)) {
                            List<MyCommentBean> comments = GsonUtils.fromJson(res, new TypeToken<List<MyCommentBean>>() {
                            });
                            showComments(comments);
                        } else {
                            mRefreshLayout.setRefreshing(false);
                            adapter.loadMoreFail();
                        }
                    }
                });
                break;
            case "like"://点赞
                ShopApi.getPraiseList(page, new NetErrorCallback() {
                    @Override
                    public void a(String response, int id) {
                        String res = CommonUtilsKt.getResult(response);
                        if (!TextUtils.isEmpty(res)) {
                            List<MyCommentBean> comments = GsonUtils.fromJson(res, new TypeToken<List<MyCommentBean>>() {
                            });
                            showComments(comments);
                        } else {
                            mRefreshLayout.setRefreshing(false);
                            adapter.loadMoreFail();
                        }
                    }
                });
                break;

        }
    }

    /**
     * Receives the parsed page. It reveals the list if it is hidden and stops the refresh spinner
     * only on page 1, since later pages come from load-more, not from pull-to-refresh.
     */
    public void showComments(final List<MyCommentBean> comments) {
        if (list.getVisibility() == View.GONE)
            list.setVisibility(View.VISIBLE);

        if (page == 1) {
            mRefreshLayout.setRefreshing(false);
        }
        // The adapter update is posted to the list's queue rather than run inline. page is read
        // when the runnable runs, not when it is posted.
        list.post(new Runnable() {
            @Override
            public void run() {
                if (page == 1) {
                    adapter.setNewData(comments);
                } else {
                    adapter.addData(comments);
                }
                // An empty page calls loadMoreEnd, which marks the list as finished; a non-empty
                // page only completes the current load. For example, page 2 with 10 rows
                // completes, while page 3 with none ends.
                if (comments.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1 of the current tab.
        page = 1;
        loadComments(currentTab);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request, so a load-more from page 1 asks for page 2. Nothing
        // lowers it again except a reset to 1.
        page++;
        loadComments(currentTab);
    }
}
