/*
 * Shows one category of short videos as a two-column staggered grid with pull-to-refresh and
 * load-more paging. type 0 sends no location and hides distances; type 1 sends LocationHelper's
 * coordinates and shows each video's distance. onRefresh resets page to 1 and onLoadMore
 * increments it. Both call loadData, whose response goes through parseResponse into setData.
 * setData merges the items into videoList, creates the adapter on its first call, and on later
 * calls ends the running refresh or load-more. Tapping a card opens TCVodPlayerActivity with the
 * whole list and the tapped index, with a one-second guard against repeated taps.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.elvezo.fighting_social_benefits.utils.LocationHelper;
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

/**
 * 描述：短视频
 */

public class ShortVideoItemFragment extends BaseFragment implements PullToRefreshRecyclerView.RefreshListener {
    /**
     * Backing list passed to the adapter when it is created. setData changes it in place and then
     * calls notifyDataSetChanged.
     */
    public List<ShortVideoBean> videoList = new ArrayList<>();
    public BaseRecyclerViewAdapter<ShortVideoBean> adapter;
    @BindView(R.id.refreshRv)
    PullToRefreshRecyclerView refreshRv;
    @BindView(R.id.state_view)
    StateView stateView;


    /**
     * Page number sent with the next request. It starts at 1; onRefresh sets it back to 1 and
     * onLoadMore adds 1.
     */
    public int page = 1;
    private int cateId;
    /**
     * Time of the last tap on a card in milliseconds; 0 means no tap yet.
     */
    private long lastClickTime = 0;
    /**
     * Stays 0 unless the arguments set it. It controls both whether coordinates are sent and
     * whether the distance label is shown.
     */
    private int type = 0;
    private String latitude = "";
    private String longitude = "";

    /**
     * Keys "cateid" and "type" must match the ones onCreate reads. Fragments created without this
     * factory keep cateId 0 and type 0.
     */
    public static ShortVideoItemFragment newInstance(int cateId, int type) {
        ShortVideoItemFragment fragment = new ShortVideoItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cateid", cateId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cateId = getArguments().getInt("cateid");
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video_item;
    }

    @Override
    public void initView() {
        PermissionHelper.request(AppPaths.mediaPermissions);
        // setData later replaces this state with 2 if the first result leaves videoList empty, and
        // with 0 otherwise.
        stateView.setState(1);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the staggered grid does not move items to fill gaps, so cards
        // stay in their columns as more pages load.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        refreshRv.setLayoutManager(manager);
        refreshRv.addItemDecoration(new NormalLLRVDecoration(getContext(), 0, R.color.line));
        refreshRv.addItemDecoration(new NormalLLRVDecoration(getContext(), 8, R.color.color_f2f2f2));
        ((DefaultItemAnimator) refreshRv.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) refreshRv.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are off and their duration is 0, so notifyDataSetChanged redraws cards
        // without a cross-fade.
        refreshRv.getItemAnimator().setChangeDuration(0);
        refreshRv.setPullRefreshEnabled(true);
        refreshRv.setLoadMoreEnabled(true);

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        // Inflated without a parent and handed to refreshRv as its empty view.
        refreshRv.setEmptyView(emptyView);


        refreshRv.setRefreshAndLoadMoreListener(this);
    }

    @Override
    public void loadData() {
        // Coordinates are captured each time loadData runs. With type 0 both are empty strings;
        // otherwise LocationHelper's current values are turned into text.
        latitude = type == 0 ? "" : LocationHelper.latitude + "";
        longitude = type == 0 ? "" : LocationHelper.longitude + "";

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // page and cateId are read when the delayed runnable runs, 200 ms later. A
                // pull-to-refresh therefore reaches the server about 400 ms after the gesture,
                // since onRefresh adds its own 200 ms delay first.
                ShopApi.getVideoList(2, cateId, "", page, latitude, longitude, 0, new NetErrorCallback() {
                    @Override
                    public void onResponse(String result, int id) {
                        parseResponse(result,new TypeToken<List<ShortVideoBean>>(){});
                    }
                });
            }
        }, 200);
    }

    /**
     * An empty extracted array string becomes setData(null), so the refresh or load-more indicator
     * still ends and the list is left unchanged.
     */
    public void parseResponse(String result, TypeToken<List<ShortVideoBean>> tTypeToken) {
        String data = CommonUtilsKt.parseResultArray(result);
        if (!TextUtils.isEmpty(data)) {
            List<ShortVideoBean> list = GsonUtils.fromJson(data, tTypeToken);
            setData(list);
        } else {
            setData(null);
        }
    }

    public void setData(List<ShortVideoBean> list) {
        if (list != null) {
            // Page 1 replaces the list and any later page appends to it. A null list leaves
            // videoList as it was.
            if (page == 1) {
                videoList.clear();
                videoList.addAll(list);
            } else {
                videoList.addAll(list);
            }
        }
        // Only the first call creates the adapter and sets the state view. For example, if the
        // first response is empty, videoList has 0 items and the state becomes 2. Later calls
        // never change the state view.
        if (adapter == null) {
            if (videoList.size() == 0) {
                stateView.setState(2);
            } else {
                stateView.setState(0);
            }
            adapter = createAdapter();
            refreshRv.setAdapter(adapter);
        } else {
            if (refreshRv.isRefreshing()) {
                refreshRv.refreshComplete();
                // A refresh that returns null or no items marks the list as having no more data.
                // The load-more branch only ends the loading indicator.
                if (list == null || list.size() == 0) {
                    refreshRv.setNoMoreDate(true);
                }
            } else if (refreshRv.isLoadingMore()) {
                refreshRv.loadMoreComplete();
            }
            adapter.notifyDataSetChanged();
        }
    }

    public BaseRecyclerViewAdapter createAdapter() {
        adapter = new BaseRecyclerViewAdapter<ShortVideoBean>(getContext(), R.layout.item_short_video, videoList) {
            @Override
            protected void convert(BaseViewHolder helper, ShortVideoBean item) {
                TopRoundImageView img = (TopRoundImageView) helper.findView(R.id.img);
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                int h = 0;
                // 高度不低于960的视频占屏幕高度的1/3，其余占1/5
                if (item.getHeight() >= 16 * 60) {
                    h = dm.heightPixels / 3;
                } else {
                    h = dm.heightPixels / 5;
                }
                // New ConstraintLayout params with full width and the computed height replace the
                // thumbnail's existing layout params on every bind.
                img.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));

                AppCompatImageView redpkg = (AppCompatImageView) helper.findView(R.id.tv_red_wallet);
                // Any nonzero bonusid shows the icon, and 0 hides it. Both branches set visibility
                // because the view holder may be reused.
                if (item.getBonusid() != 0) {
                    redpkg.setVisibility(View.VISIBLE);
                } else {
                    redpkg.setVisibility(View.GONE);
                }
                switch (type) {
                    case 0://短视频
                        helper.findView(R.id.address_num).setVisibility(View.GONE);
                        break;
                    case 1://附近

                        helper.findView(R.id.address_num).setVisibility(View.VISIBLE);
                        // Distance must be numeric text for Float.valueOf. For example, "0.05"
                        // shows as within 100 m and "2.3" shows as "2.3km". An empty distance
                        // leaves the label's previous text.
                        if (!TextUtils.isEmpty(item.getDistance())) {
                            if (Float.valueOf(item.getDistance()) < 0.1) {
                                helper.setText(R.id.address_num, "100米以内");
                            } else {
                                helper.setText(R.id.address_num, item.getDistance() + "km");
                            }
                        }
                        break;
                    default:
                        break;
                }

                Glide.with(context)
                        .asDrawable()
                        .load(item.getThumb())
                        .apply(new RequestOptions().placeholder(R.mipmap.img_loading))
                        .into(img);
                Glide.with(context)
                        .load(item.getAvatarthumb())
                        .apply(new RequestOptions().placeholder(R.mipmap.img_loading))
                        .into((QMUIRadiusImageView) helper.findView(R.id.avatar));

                // praisenum is turned into text before setText, and the content is shown with a
                // leading "#".
                helper.setText(R.id.nickname, item.getUsername())
                        .setText(R.id.zan, item.getPraisenum() + "")
                        .setText(R.id.content, "#" + item.getContent());
                helper.setOnClickListener(R.id.ll_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Opens the player on the first tap or when more than 1000 ms have
                            // passed since the last tap. lastClickTime is updated on every tap,
                            // including ignored ones. So taps at 0, 600 and 1400 ms open the
                            // player only once: 1400 − 600 = 800, which is not above 1000.
                            if (0 == lastClickTime || System.currentTimeMillis() - lastClickTime > 1000) {
                                if (item == null) {
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), TCVodPlayerActivity.class);
                                intent.putExtra("play_url", item.getHref());
                                intent.putExtra("pusher_id", item.getUserid());
                                // When username is null, the user id stands in as the displayed
                                // name.
                                intent.putExtra("pusher_name", item.getUsername() == null ? item.getUserid() : item.getUsername());
                                intent.putExtra("pusher_avatar", item.getAvatarthumb());
                                intent.putExtra("cover_pic", item.getThumb());
                                // The player gets the adapter's whole data list and the tapped
                                // item's index in it, so it can move between videos.
                                intent.putExtra("txlive_info_list", (Serializable) adapter.getData());
                                intent.putExtra("timestamp", item.getAddtime());
                                intent.putExtra("txlive_info_position", adapter.getData().indexOf(item));
                                // Request code 100 sends the player's result back to this
                                // fragment's onActivityResult.
                                startActivityForResult(intent, 100);
                            }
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
        // Posted on refreshRv with a 200 ms delay. page is reset inside the runnable, just before
        // loadData reads it.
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
                // page moves ahead before the request. setData then appends that page because page
                // is no longer 1.
                page++;
                loadData();
            }
        }, 200);
    }
}
