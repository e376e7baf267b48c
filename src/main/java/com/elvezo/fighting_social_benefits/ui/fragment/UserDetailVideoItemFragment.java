/*
 * Shows one user's short videos in a two-column staggered grid with pull-to-refresh and load-more,
 * and manages the list itself. initView configures the recycler view and registers this fragment
 * as the refresh listener. loadData waits 200 ms and requests the page held in page, and the reply
 * passes through handleResponse into updateList, which edits videoList in place and notifies the
 * adapter. Tapping a cell opens the video player with the whole list and the tapped position.
 */
package com.elvezo.fighting_social_benefits.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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

public class UserDetailVideoItemFragment extends BaseFragment implements PullToRefreshRecyclerView.RefreshListener {

    @BindView(R.id.refreshRv)
    PullToRefreshRecyclerView refreshRv;
    @BindView(R.id.state_view)
    StateView stateView;
    private String userId;

    /**
     * Created on the first updateList call and reused afterwards; updateList checks whether it is
     * null to tell the first load from later ones.
     */
    public BaseRecyclerViewAdapter<ShortVideoBean> videoAdapter;
    /**
     * Passed to the adapter when the adapter is created; updateList only clears and appends to it
     * and never reassigns it.
     */
    public List<ShortVideoBean> videoList = new ArrayList();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.userId = getArguments().getString("id");
        }

    }

    public static UserDetailVideoItemFragment newInstance(String id) {
        UserDetailVideoItemFragment fragment = new UserDetailVideoItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video_item;
    }

    /**
     * The page number sent with each request; onRefresh sets it to 1 and onLoadMore increments it,
     * and a value of 1 makes updateList replace the list instead of appending to it.
     */
    public int page = 1;

    @Override
    public void initView() {
        PermissionHelper.request(AppPaths.mediaPermissions);
        // Sets the state view to 1 before any data arrives; updateList switches it to 2 or 0 on
        // the first reply.
        stateView.setState(1);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        refreshRv.setLayoutManager(manager);
        refreshRv.addItemDecoration(new NormalLLRVDecoration(getContext(), 0, R.color.line));
        refreshRv.addItemDecoration(new NormalLLRVDecoration(getContext(), 8, R.color.color_f2f2f2));

        ((DefaultItemAnimator) refreshRv.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) refreshRv.getItemAnimator()).setSupportsChangeAnimations(false);
        // Together with the casts above, this turns off change animations so notifyDataSetChanged
        // redraws rows without a cross-fade; the casts require the view's animator to be a
        // DefaultItemAnimator.
        refreshRv.getItemAnimator().setChangeDuration(0);

        refreshRv.setPullRefreshEnabled(true);
        refreshRv.setLoadMoreEnabled(true);

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        refreshRv.setEmptyView(emptyView);
        refreshRv.setRefreshAndLoadMoreListener(this);
    }


    /**
     * Neither keyword nor filter is reassigned in this class, so every request sends both as empty
     * strings, next to the fixed 1, 0 and 0 arguments.
     */
    private String keyword = "";
    private String filter = "";


    @Override
    public void loadData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ShopApi.getVideoList(1, 0, userId, page, keyword, filter, 0,
                        new NetErrorCallback() {
                            @Override
                            public void onResponse(String result, int id) {
                                handleResponse(result, new TypeToken<List<ShortVideoBean>>() {
                                });
                            }
                        });
            }
        }, 200);

    }

    public void handleResponse(String result, TypeToken<List<ShortVideoBean>> typeToken) {
        String data = CommonUtilsKt.parseResultArray(result);
        // An empty or missing data array leaves the list as it was, but refresh/load-more
        // indicators are still completed on that path.
        if (!TextUtils.isEmpty(data)) {
            List<ShortVideoBean> tempList = GsonUtils.fromJson(data, typeToken);
            updateList(tempList);

        } else {
            updateList(null);
        }
    }


    /**
     * A null argument means there is no usable data: the list stays as it is, but the first-load
     * and indicator logic below still runs.
     */
    public void updateList(List<ShortVideoBean> tempList) {

        if (tempList != null) {
            // Page 1 clears the list first, so a refresh replaces everything; for example, with 10
            // items shown, a load-more reply of 5 gives 15 items, while a refresh reply of 5 gives
            // 5.
            if (page == 1) {
                videoList.clear();
                videoList.addAll(tempList);
            } else {
                videoList.addAll(tempList);
            }
        }

        // The state view is set only on this first reply, to 2 for an empty list and 0 otherwise;
        // later replies never change it, and this path completes no refresh or load-more
        // indicator.
        if (videoAdapter == null) {
            if (videoList.size() == 0) {
                stateView.setState(2);
            } else {
                stateView.setState(0);
            }
            videoAdapter = createAdapter();
            refreshRv.setAdapter(videoAdapter);

        } else {

            //分页刷新
            if (refreshRv.isLoadingMore()) {
                refreshRv.loadMoreComplete();
                if (tempList == null || tempList.size() == 0)
                    // 没有更多信息
                    refreshRv.setNoMoreDate(true);
            } else if (refreshRv.isRefreshing()) {
                refreshRv.refreshComplete();
            }
            videoAdapter.notifyDataSetChanged();
        }

    }


    public BaseRecyclerViewAdapter createAdapter() {

        videoAdapter = new BaseRecyclerViewAdapter<ShortVideoBean>(getContext(), R.layout.item_short_video, videoList) {
            @Override
            protected void convert(BaseViewHolder holder, ShortVideoBean o) {
                TopRoundImageView img = holder.findView(R.id.img);
                ShortVideoBean video = o;
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                int screenHeight = dm.heightPixels;

                int imgHeight = 0;
                // Picks the row's image height from the screen height, not from the video; on a
                // screen 1920 pixels high, a video with height 960 or more gets 640 pixels and a
                // shorter one gets 384.
                if (video.getHeight() >= 960) {
                    imgHeight = screenHeight / 3;
                } else
                    imgHeight = screenHeight / 5;
                // Replaces the image's layout params with ConstraintLayout ones, so the image must
                // sit directly inside a ConstraintLayout.
                img.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, imgHeight));
                Glide.with(context).
                        load(video.getThumb()).
                        apply((new RequestOptions()).placeholder(R.mipmap.img_loading)).
                        into(img);
                Glide.with(context).
                        load(video.getAvatarthumb()).
                        apply((new RequestOptions()).placeholder(R.mipmap.img_loading)).
                        into((QMUIRadiusImageView) holder.findView(R.id.avatar));

                holder.setText2(R.id.nickname, video.getUsername())
                        .setText2(R.id.zan, video.getPraisenum() + "")
                        .setText2(R.id.content, "#" + video.getContent());


                holder.setOnClickListener2(R.id.ll_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Opens the player only on the first tap or more than 1000 ms after
                            // the previous tap. lastClickTime is updated on every tap, even
                            // blocked ones, so taps at 0, 800 and 1500 ms open the player only
                            // once, because 1500 is just 700 ms after 800.
                            if (0 == lastClickTime || System.currentTimeMillis() - lastClickTime > 1000) {
                                if (video == null) {
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), TCVodPlayerActivity.class);

                                intent.putExtra("play_url", video.getHref());
                                intent.putExtra("pusher_id", video.getUserid());
                                intent.putExtra("pusher_name", video.getUsername() == null ? video.getUserid() : video.getUsername());
                                intent.putExtra("pusher_avatar", video.getAvatarthumb());
                                intent.putExtra("cover_pic", video.getThumb());

                                // Sends the adapter's whole list plus the tapped item's index in
                                // it, so the player receives the full list and the starting
                                // position; the cast requires that list to be Serializable.
                                intent.putExtra("txlive_info_list", (Serializable) videoAdapter.getData());
                                intent.putExtra("timestamp", video.getAddtime());
                                intent.putExtra("txlive_info_position", videoAdapter.getData().indexOf(video));
                                // Started from the fragment with request code 100, so the result
                                // is delivered to this fragment's onActivityResult.
                                UserDetailVideoItemFragment.this.startActivityForResult(intent, 100);
                            }
                            lastClickTime = System.currentTimeMillis();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }


        };
        return videoAdapter;
    }

    /**
     * 两次点击按钮之间的点击间隔不能少于1000毫秒
     */
    private long lastClickTime = 0;


    @Override
    public void onRefresh() {
        // Posts the reset on the view after 200 ms; loadData then adds its own 200 ms delay, so
        // the request starts about 400 ms after the pull.
        refreshRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                loadData();

            }
        }, 200);


    }

    @Override
    public void onLoadMore() {
        refreshRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced before loading, so after page 1 this call requests page 2.
                page++;
                loadData();

            }
        }, 200);

    }


}
