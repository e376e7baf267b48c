/*
 * Shows a paged feed of short videos in a two-column staggered grid with pull-to-refresh and
 * load-more. loadData waits 200 ms and asks ShopApi.getVideoList for page pageIndex. The response
 * then goes through parseResponse into updateList, which replaces or extends videoList. The first
 * updateList call builds the adapter and sets the state view; later calls end the running refresh
 * or load-more and redraw. Tapping a card opens TCVodPlayerActivity with the card's data, the
 * whole list and the card's position.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.video;

import android.content.Intent;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.common.AppPaths;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.activity.video.videoplay.TCVodPlayerActivity;
import com.elvezo.fighting_social_benefits.ui.base.BaseFragment;
import com.elvezo.fighting_social_benefits.ui.bean.ShortVideoBean;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.utils.PermissionHelper;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;
import com.elvezo.fighting_social_benefits.widget.StateView;
import com.elvezo.fighting_social_benefits.widget.TopRoundImageView;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.base.adapter.BaseViewHolder;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FollowMainFragment extends BaseFragment implements PullToRefreshRecyclerView.RefreshListener {

    @BindView(R.id.refreshRv)
    PullToRefreshRecyclerView refreshRv;
    @BindView(R.id.state_view)
    StateView stateView;
    /**
     * Stays null until the first updateList call, and updateList uses that to tell the first load
     * from later ones.
     */
    public BaseRecyclerViewAdapter<ShortVideoBean> adapter;
    /**
     * The adapter is built over this list, so updateList changes it in place and then notifies the
     * adapter.
     */
    public List<ShortVideoBean> videoList = new ArrayList<>();
    /**
     * The page to fetch next; the value 1 makes updateList replace the list instead of extending
     * it.
     */
    public int pageIndex = 1;
    /**
     * Time of the last card tap in milliseconds; 0 means there has been no tap yet.
     */
    private long lastClickTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video_item;
    }

    @Override
    public void initView() {
        PermissionHelper.request(AppPaths.mediaPermissions);
        // State 1 holds until the first response. updateList then switches to 2 for an empty list
        // or 0 otherwise.
        stateView.setState(1);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps cards in the columns they were laid out in, instead of moving
        // them to fill gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        refreshRv.setLayoutManager(layoutManager);
        refreshRv.addItemDecoration(new NormalLLRVDecoration(getContext(), 0, R.color.line));
        refreshRv.addItemDecoration(new NormalLLRVDecoration(getContext(), 8, R.color.color_f2f2f2));
        ((DefaultItemAnimator) refreshRv.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) refreshRv.getItemAnimator()).setSupportsChangeAnimations(false);
        // With change animations off and a zero change duration, notifyDataSetChanged redraws
        // cards without animation.
        refreshRv.getItemAnimator().setChangeDuration(0);
        refreshRv.setPullRefreshEnabled(true);
        refreshRv.setLoadMoreEnabled(true);
        // Inflated with no parent and handed to refreshRv, to be shown when it has no items.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        refreshRv.setEmptyView(view);
        refreshRv.setRefreshAndLoadMoreListener(this);
    }

    @Override
    public void loadData() {
        // The Handler posts to the calling thread's looper. Added to the 200 ms in onRefresh and
        // onLoadMore, a pull waits about 400 ms before the request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only pageIndex changes between calls; the other arguments are the same each
                // time.
                ShopApi.getVideoList(2, 0, "", pageIndex, "", "", 1, new NetErrorCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        // The anonymous TypeToken subclass keeps the List<ShortVideoBean> element
                        // type available to Gson at run time.
                        TypeToken<List<ShortVideoBean>> typeToken = new TypeToken<List<ShortVideoBean>>() {
                        };
                        parseResponse(response, typeToken);
                    }
                });
            }
        }, 200L);

    }

    public void parseResponse(String response, TypeToken<List<ShortVideoBean>> typeToken) {
        String json = CommonUtilsKt.parseResultArray(response);
        // An empty or unparsable result leaves the list as it was, but still finishes the
        // refresh or load more.
        if (!TextUtils.isEmpty(json)) {
            List<ShortVideoBean> dataList = GsonUtils.fromJson(json, typeToken);
            updateList(dataList);
        } else {
            updateList(null);
        }
    }

    public void updateList(List<ShortVideoBean> list) {
        // A null list leaves videoList as it was, but the completion steps below still run.
        if (list != null) {
            // Page 1 replaces the list and later pages append to it. For example, 20 cards plus a
            // third page of 10 gives 30.
            if (pageIndex == 1) {
                videoList.clear();
                videoList.addAll(list);
            } else {
                videoList.addAll(list);
            }
        }
        // The first call only sets the state view and builds the adapter; it calls neither
        // refreshComplete nor loadMoreComplete.
        if (adapter == null) {
            if (videoList.size() == 0)
                stateView.setState(2);
            else stateView.setState(0);
            adapter = createAdapter();
            refreshRv.setAdapter(adapter);
        } else {
            // A refresh that returns nothing or fails to parse also marks the list as having no
            // more pages.
            if (refreshRv.isRefreshing()) {
                refreshRv.refreshComplete();
                if (list == null || list.size() == 0)
                    refreshRv.setNoMoreDate(true);
            } else if (refreshRv.isLoadingMore()) {
                refreshRv.loadMoreComplete();
            }
            adapter.notifyDataSetChanged();

        }

    }

    public BaseRecyclerViewAdapter createAdapter() {
        // Assigns the field as well as returning it, and the click handler below reads that field.
        adapter = new BaseRecyclerViewAdapter<ShortVideoBean>(getContext(), R.layout.item_short_video, videoList) {
            @Override
            protected void convert(BaseViewHolder holder, ShortVideoBean item) {
                TopRoundImageView img = ((TopRoundImageView) holder.findView(R.id.img));
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                int height = 0;
                // Videos at least 960 high get a third of the screen height and others a fifth. On
                // a 1920-pixel-high screen that is 640 or 384 pixels.
                if (item.getHeight() >= 960) height = dm.heightPixels / 3;
                else height = dm.heightPixels / 5;
                img.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height));
                Glide.with(context).load(item.getThumb()).apply(new RequestOptions().placeholder(R.mipmap.img_loading)).into(img);
                Glide.with(context).load(item.getAvatarthumb()).apply(new RequestOptions().placeholder(R.mipmap.img_loading)).into((QMUIRadiusImageView) holder.findView(R.id.avatar));
                holder.setText2(R.id.nickname, item.getUsername()).
                        setText2(R.id.zan, item.getPraisenum() + "").setText2(R.id.content, "#" + item.getContent());
                holder.setOnClickListener2(R.id.ll_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Ignore clicks that come within one second of the previous one
                            if (0 == lastClickTime || System.currentTimeMillis() - lastClickTime > 1 * 1000) {
                                if (item == null) {
                                    return;
                                }
                                Intent intent2 = new Intent(getActivity(), TCVodPlayerActivity.class);
                                intent2.putExtra("play_url", item.getHref());
                                intent2.putExtra("pusher_id", item.getUserid());
                                intent2.putExtra("pusher_name", item.getUsername() == null ? item.getUserid() : item.getUsername());
                                intent2.putExtra("pusher_avatar", item.getAvatarthumb());
                                intent2.putExtra("cover_pic", item.getThumb());
                                // The cast to Serializable lets the whole feed go into one extra,
                                // so the list must be serializable at run time.
                                intent2.putExtra("txlive_info_list", (Serializable) adapter.getData());
                                intent2.putExtra("timestamp", item.getAddtime());
                                // indexOf finds the position by equals, and gives the first match
                                // if equal beans appear twice.
                                intent2.putExtra("txlive_info_position", adapter.getData().indexOf(item));
                                startActivityForResult(intent2, 100);
                            }
                            // Updated on every tap, including ones ignored above, so taps less
                            // than a second apart keep extending the lockout.
                            lastClickTime = System.currentTimeMillis();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        return adapter;
    }

    @Override
    public void onRefresh() {
        refreshRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back to the first page, so updateList replaces videoList.
                pageIndex = 1;
                loadData();
            }
        }, 200);
    }

    @Override
    public void onLoadMore() {
        refreshRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advanced before loading, so updateList appends the new page.
                pageIndex++;
                loadData();
            }
        }, 200);
    }
}
