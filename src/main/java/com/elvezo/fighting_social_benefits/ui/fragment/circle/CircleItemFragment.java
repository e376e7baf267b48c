/*
 * Shows one category's posts in a paginated, pull-to-refresh list and lets a signed-in user open
 * profiles and details, like posts and send rewards from each row. loadData asks ShopApi for page
 * pageNum of categoryId, handleResponse extracts and parses the reply into CircleBean objects, and
 * showCircles merges them into circleList. On the first response showCircles creates the adapter;
 * on later ones it ends the refresh or load-more state and notifies the adapter. onRefresh resets
 * pageNum to 1 and onLoadMore advances it, and each adapter this class builds is constructed with
 * circleList. An EventBus event named "99" switches between a single-column list and a two-column
 * staggered grid by replacing the layout manager and the adapter; any other event name triggers a
 * refresh.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.circle;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.ninegridlibrary.ImageInfo;
import com.example.ninegridlibrary.NineGridView;
import com.example.ninegridlibrary.NineGridViewAdapter;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.MessageEvent;
import com.elvezo.fighting_social_benefits.listener.HttpCallback;
import com.elvezo.fighting_social_benefits.ui.activity.UserDetailActivity;
import com.elvezo.fighting_social_benefits.ui.activity.circle.CircleDetailActivity;
import com.elvezo.fighting_social_benefits.ui.base.BaseFragment;
import com.elvezo.fighting_social_benefits.ui.bean.CircleBean;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.utils.DateFormatUtils;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;
import com.elvezo.fighting_social_benefits.widget.StateView;
import com.elvezo.fighting_social_benefits.widget.TopRoundImageView;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.base.adapter.BaseViewHolder;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * refreshRv calls back into this fragment through the RefreshListener methods onRefresh and
 * onLoadMore once it is registered in initView.
 */
public class CircleItemFragment extends BaseFragment implements PullToRefreshRecyclerView.RefreshListener {

    /**
     * ButterKnife fills this field from the inflated layout when the view is bound. initView and
     * every later method dereference it, so none of them may run before binding.
     */
    @BindView(R.id.refreshRv)
    PullToRefreshRecyclerView refreshRv;
    /**
     * Set to 1 in initView, before any data arrives. The first response then sets it to 2 or 0,
     * depending on whether circleList is empty at that moment.
     */
    @BindView(R.id.state_view)
    StateView stateView;

    /**
     * Stays null until the first response reaches showCircles, which uses null to choose between
     * creating the adapter and notifying it. toggleLayoutMode replaces it with a new adapter on
     * every switch.
     */
    public BaseRecyclerViewAdapter<CircleBean> adapter;
    /**
     * toggleLayoutMode reads this value to decide which way to switch, and passes it to the
     * adapter it builds. It holds either item_circle or item_circle_staggeredgrid.
     */
    private int itemLayoutRes = R.layout.item_circle;//默认布局为item_circle
    /**
     * One field shared by every row. Each like tap overwrites it just before sending the request:
     * 0 when an existing like is removed, 1 when a like is added.
     */
    private int praiseType = 1;//点赞默认写1

    /**
     * The category id goes into the arguments bundle under the key "cateid", and onCreate reads it
     * back. Android keeps arguments when it recreates a fragment, so the id survives recreation.
     */
    public static CircleItemFragment newInstance(String categoryId) {
        CircleItemFragment fragment = new CircleItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cateid", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has no arguments, which leaves categoryId null.
        // loadData then passes that null to getLocalList.
        if (getArguments() != null) {
            categoryId = getArguments().getString("cateid");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_item;
    }

    /**
     * EventBus refuses to register a subscriber that is already registered. This call therefore
     * relies on the unregister in onDestroyView whenever the view is rebuilt.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);//1.订阅
        // The list starts in state 1 and keeps it until the first successful response sets state 0
        // or 2.
        stateView.setState(1);



        // The linear, vertical manager matches the initial itemLayoutRes of item_circle.
        // toggleLayoutMode rebuilds the same setup when it switches back from the grid.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refreshRv.setLayoutManager(layoutManager);

        refreshRv.addItemDecoration(new NormalLLRVDecoration(getContext(), 0, R.color.line));//添加分割线
        // Both gestures end up in the listener set below. A pull calls onRefresh and a load-more
        // calls onLoadMore.
        refreshRv.setPullRefreshEnabled(true);//设置是否可以下拉刷新
        refreshRv.setLoadMoreEnabled(true);//设置是否可以上拉加载

        // The view is inflated with a null parent, so Android ignores the root layout parameters
        // of empty_layout.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);//2.空布局的view

        refreshRv.setEmptyView(emptyView);//列表为空时显示空布局

        // This single listener covers both gestures. Once it is set, refreshRv drives pagination
        // by calling onRefresh and onLoadMore.
        refreshRv.setRefreshAndLoadMoreListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops Switch from running, and from touching refreshRv, after the
        // fragment's view has been torn down.
        EventBus.getDefault().unregister(this);
    }


    /**
     * The request is posted 200 ms later on a Handler created on the calling thread. pageNum is
     * read when the runnable runs, not when loadData is called. The call passes 2, categoryId,
     * null and the page number. Only onSuccess is overridden here, so the list changes only
     * through that path.
     */
    @Override
    public void loadData() {

        /*************************加载数据的方法*************************/
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {

                ShopApi.getLocalList(2, categoryId, null, pageNum, new HttpCallback() {
                    @Override
                    public void onSuccess(String s, int statusCode) {
                        // The anonymous TypeToken subclass records the full generic type
                        // List<CircleBean>, which Gson needs in order to build CircleBean elements
                        // rather than untyped maps.
                        handleResponse(s, new TypeToken<List<CircleBean>>() {
                        });
                    }
                });

            }
        }, 200);

    }

    //解析网络数据并显示
    public void handleResponse(String json, TypeToken<List<CircleBean>> token) {
        // getResult pulls the payload text out of the raw reply. When that text is null or empty,
        // showCircles is never called, so circleList, the adapter and stateView all stay as they
        // were.
        String result = CommonUtilsKt.getResult(json);
        if (!TextUtils.isEmpty(result)) {
            List<CircleBean> circles = GsonUtils.fromJson(result, token);
            showCircles(circles);
        }
    }


//showCircles是将解析好的数据源显示到recyclerview
    public void showCircles(List<CircleBean> circles) {
        // A null list leaves circleList untouched, but the method still goes on to create or
        // notify the adapter. Example: on page 1 a response of 10 posts replaces the whole list;
        // on page 3 a response of 10 posts after 20 existing ones makes 30.
        if (circles != null) {//数据源不为null时才更新列表
            if (pageNum == 1) {
                circleList.clear();//第一页先清空circleList
                circleList.addAll(circles);//然后将新数据源添加到列表中
            } else {
                circleList.addAll(circles);//如果不是第一页，则直接将数据源追加到circleList中
            }
        }
        // Only the first response that gets this far takes this branch. It picks the empty state
        // or the content state from the merged list and attaches a new adapter built by
        // createAdapter.
        if (adapter == null) {//adapter还未创建
            if (circleList.size() == 0) {//若circleList的长度等于0
                stateView.setState(2);
            } else {
                stateView.setState(0);
            }

            adapter = createAdapter();//创建adapter
            refreshRv.setAdapter(adapter);//将adapter设置为recyclerview的adapter
        } else {//如果adapter不为空
            // During a pull-to-refresh, an empty or null page ends the spinner and also flags that
            // no more data exists. During a load-more, an empty page only ends the loading state.
            if (refreshRv.isRefreshing()) {//若当前为下拉刷新则调用refreshComplete()
                refreshRv.refreshComplete();
                if (circles == null || circles.size() == 0) {//数据源为null或者size==0的时候，没有更多数据了
                    refreshRv.setNoMoreDate(true);
                }
            } else if (refreshRv.isLoadingMore()) {//如果当前为上拉加载更多，则调用loadMoreComplete()
                refreshRv.loadMoreComplete();//加载结束
            }
            // Every adapter is constructed with circleList, and showCircles changes that list in
            // place rather than replacing it, so a full notify is what redraws every row.
            adapter.notifyDataSetChanged();//最后刷新adapter
        }
    }

    /*收到"99"时切换布局，否则刷新*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Switch(MessageEvent event) {

        // ThreadMode.MAIN delivers the event on the main thread, so the view calls below are made
        // on the UI thread. A Java switch on a null String throws NullPointerException, so every
        // event must carry a name.
        String name = event.getName();

        switch (name) {

            case "99":
                // Only the exact name "99" switches the layout. No data is reloaded here; the new
                // adapter redraws the current circleList.
                toggleLayoutMode();
                break;//切换界面
            default:
                // Any other name reloads from page 1 through the same delayed path used by the
                // pull gesture.
                onRefresh();//刷新
                break;

        }
    }


    /**
     * Builds the linear-list adapter, stores it in the adapter field and returns it; showCircles
     * then assigns it to the field again. The adapter receives the current itemLayoutRes together
     * with circleList.
     */
    public BaseRecyclerViewAdapter createAdapter() {  //创建列表的adapter
        adapter = new BaseRecyclerViewAdapter<CircleBean>(getContext(), itemLayoutRes, circleList) {
            @Override
            protected void convert(final BaseViewHolder holder, final CircleBean circle) {

                // convert attaches new listeners on every bind, each capturing the holder and the
                // bean of this row, so a recycled view always acts on the post it currently shows.
                // The time text adds three zeros to the decimal addtime before formatting: for
                // example 1500000000 becomes "1500000000000", the same value scaled by 1000.
                holder.setText2(R.id.tv_name,circle.getUsername())
                        .setText2(R.id.zan, "" + circle.getPraisenum())
                        .setText2(R.id.comment, "" + circle.getCommentnum())
                        .setText2(R.id.tv_title, "#" + circle.getContent())
                        .setText2(R.id.tv_time,DateFormatUtils.formatRelativeTime(circle.getAddtime()+"000"))
                        .setOnClickListener2(R.id.img_portrait, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every tap handler in the row first passes checkLogin; when it
                                // returns false the tap does nothing else here.
                                if(checkLogin()) {
                                    // The user id is turned into a String because equals compares
                                    // a String with a non-String as false. When the id matches
                                    // ConfigKeys.userIdKey, a toast is shown instead of opening
                                    // the user's own profile.
                                    if(!ConfigKeys.userIdKey.equals(String.valueOf(circle.getUserid()))) {
                                        UserDetailActivity.start(getContext(), "" + circle.getUserid(), circle.getUsername());
                                    }else{
                                        ToastUtils.showShort("这是你自己");
                                    }
                                }
                            }
                        });

                // Liking is optimistic: the count text, the bean and the icon all change before
                // the request is sent. The bean is mutated, so later rebinds of this row show the
                // new count. Example: with ispraise 1 and praisenum 5, the text becomes 4, the
                // bean becomes 0 and 4, and praiseType 0 is sent.
                holder.setOnClickListener2(R.id.like_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(checkLogin()){

                                    AppCompatImageView zanImage =(AppCompatImageView)holder.findView(R.id.zan_selected);
                                    AppCompatTextView zanText =(AppCompatTextView)holder.findView(R.id.zan);

                                    if (circle.getIspraise() == 1) {

                                        praiseType = 0;//取消点赞
                                        // The text is computed from the old count before
                                        // setPraisenum runs, so it shows the same value the bean
                                        // ends up holding.
                                        zanText.setText((circle.getPraisenum() - 1) + "");
                                        circle.setIspraise(0);//标记为未点赞
                                        circle.setPraisenum(circle.getPraisenum() - 1);//点赞数减1
                                        zanImage.setImageResource(R.mipmap.zan);

                                    } else {
                                        praiseType = 1;//点赞
                                        zanText.setText((circle.getPraisenum() + 1) + "");
                                        circle.setIspraise(1);//标记为已点赞
                                        circle.setPraisenum(circle.getPraisenum() + 1);//点赞数加1
                                        zanImage.setImageResource(R.mipmap.zan_seleted);
                                    }

                                    // The request reads the shared praiseType field right after
                                    // this tap set it. The first argument, 1, is passed as given.
                                    ShopApi.addLocalCommentPraise(1, Integer.valueOf(circle.getId()), praiseType, new HttpCallback() {//点赞
                                        @Override
                                        public void onSuccess(String s, int statusCode) {
                                            // Only statuses 2001 and 3001 show the server's
                                            // message as a toast. Every other status, 0 included,
                                            // shows nothing and leaves the optimistic change in
                                            // place. A malformed reply is only printed as a stack
                                            // trace.
                                            try {
                                                JSONObject jsonObject = new JSONObject(s);
                                                int status = jsonObject.getInt("status");
                                                switch (status) {
                                                    case 0:
                                                        if (status == 1002) {
                                                            ToastUtils.showShort(jsonObject.getString("message"));
                                                        }
                                                        break;
                                                    case 2001:
                                                    case 3001:
                                                        ToastUtils.showShort(jsonObject.getString("message"));
                                                        break;
                                                    default:
                                                        break;
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }

                            }
                        })
                        .setOnClickListener2(R.id.item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(checkLogin()) {
                                    CircleDetailActivity.start3(getContext(), String.valueOf(circle.getId()));//跳至圈子详情页
                                }
                            }
                        })
                        .setOnClickListener2(R.id.item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(checkLogin()) {
                                    CircleDetailActivity.start3(getContext(), String.valueOf(circle.getId()));//跳至圈子详情页
                                }
                            }
                        })
                        .setOnClickListener2(R.id.tv_red_wallet, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(checkLogin()) {
                                    CircleDetailActivity.start3(getContext(), String.valueOf(circle.getId()));
                                }
                            }
                        })
                        .setOnClickListener2(R.id.reward_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(checkLogin()) {
                                    ShopApi.giveReward(circle.getId(), 2, new HttpCallback() {
                                        @Override
                                        public void onSuccess(String s, int statusCode) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(s);
                                                int status = jsonObject.getInt("status");
                                                switch (status) {
                                                    case 0:
                                                        tipDialog = new QMUITipDialog.Builder(getContext())
                                                                .a(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                                                                .a("打赏成功").a();
                                                        tipDialog.show();
                                                        (new Handler()).postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                tipDialog.dismiss();
                                                            }
                                                        }, 800);
                                                        break;
                                                    case 2001:
                                                    case 3001:
                                                        ToastUtils.showShort(jsonObject.getString("message"));
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                }

                            }
                        })
                        .setOnClickListener2(R.id.comment_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(checkLogin()){
                                    CircleDetailActivity.start3(getContext(), String.valueOf(circle.getId()));//跳至圈子详情页
                                }
                            }
                        });

                // The decision is made again on each bind from the current
                // ConfigKeys.cityWideRewardKey: the reward area shows only for the exact string
                // "1".
                ConstraintLayout rewardLayout =(ConstraintLayout) holder.findView(R.id.reward_layout);
                if(ConfigKeys.cityWideRewardKey.equals("1")){
                    rewardLayout.setVisibility(View.VISIBLE);
                }else {
                    rewardLayout.setVisibility(View.GONE);
                }


                // Both branches set visibility because a recycled view keeps whatever visibility
                // the previous row gave it.
                AppCompatImageView moreWallet =(AppCompatImageView)holder.findView(R.id.tv_red_wallet);
                if(circle.getBonusid()!=0) {
                    moreWallet.setVisibility(View.VISIBLE);
                }else {
                    moreWallet.setVisibility(View.GONE);
                }

                QMUIRadiusImageView imageView =(QMUIRadiusImageView) holder.findView(R.id.img_portrait);
                //加载头像
                Glide.with(context).load(circle.getAvatarthumb()).apply(new RequestOptions().placeholder(R.mipmap.man_avatar)).into(imageView);

                NineGridView nineGridView = (NineGridView)holder.findView(R.id.photoLayout2);
                // Each bind gives the grid a fresh adapter built from mapThumbInfo. On a tap, the
                // preview is built from the image list and handed to startActivity.
                nineGridView.setAdapter(new NineGridViewAdapter(context,circle.mapThumbInfo()) {
                    @Override
                    protected void onImageItemClick(Context itemContext, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
                        //如果是item_circle_staggeredgrid，则只需要查看第一张图片，如果是多的话则需要查看多张，单张则直接查看其中的一张

                        BGAPhotoPreviewActivity.a photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.a(context);

                        // When layoutId equals the staggered-grid layout, only the first image is
                        // passed. Otherwise a single image is passed by its index, and several
                        // images are passed as the mapThumb list together with the tapped index.
                        // Example: with three images and a tap on index 2, all three go in with
                        // position 2. With no images, nothing is added before the start.
                        if(layoutId == R.layout.item_circle_staggeredgrid) {
                            photoPreviewIntentBuilder.a(imageInfo.get(0).bigImageUrl);
                        } else{
                            if(imageInfo.size() == 1){
                                photoPreviewIntentBuilder.a(imageInfo.get(index).bigImageUrl);
                            } else if(imageInfo.size() > 1) {
                                photoPreviewIntentBuilder.a((circle.mapThumb()))
                                        .a(index);
                            }
                        }

                        startActivity(photoPreviewIntentBuilder.a());

                    }
                });

            }
        };

        return adapter;
    }


    /** 切换RecyclerView的LayoutManager */
    private void toggleLayoutMode() {
        // The current itemLayoutRes decides the direction of the switch. Each branch sets the
        // other layout resource first, so the adapter built afterwards uses the new row layout.
        if (itemLayoutRes == R.layout.item_circle) {
            //切换为瀑布流布局
            itemLayoutRes = R.layout.item_circle_staggeredgrid;

            // Two vertical spans. GAP_HANDLING_NONE stops the manager from moving items between
            // columns on its own to fill gaps; instead, the scroll listener below calls
            // invalidateSpanAssignments.
            final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);//两列交错型布局
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//设置间隙处理为0
            refreshRv.setLayoutManager(layoutManager);//重新设置recyclerview的管理器为layoutManager
            refreshRv.addItemDecoration(new NormalLLRVDecoration(getContext(), 8, R.color.color_f2f2f2));//添加分割线
            ((DefaultItemAnimator) refreshRv.getItemAnimator()).setSupportsChangeAnimations(false);
            ((SimpleItemAnimator) refreshRv.getItemAnimator()).setSupportsChangeAnimations(false);
            refreshRv.getItemAnimator().setChangeDuration(0);
            // This listener is added on every switch into grid mode. It captures this particular
            // StaggeredGridLayoutManager, not whichever manager refreshRv holds later.
            refreshRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

                //滚动状态的改变
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // The array has two slots because findFirstCompletelyVisibleItemPositions
                    // needs at least one slot per span, and there are two spans.
                    int[] into = new int[2];
                    layoutManager.findFirstCompletelyVisibleItemPositions(into);//查找出完全可见的item的position，给它存放到into数组里面

                    // When scrolling stops and either column's first fully visible item is at
                    // position 1, span assignments are reset so the columns are rebuilt near the
                    // top of the list.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (into[0] == 1 || into[1] == 1) {
                            //瀑布流：重新分配各列的位置
                            layoutManager.invalidateSpanAssignments();
                        }
                    }
                }

                // Span assignments are also reset on every scroll step, so the columns are laid
                // out again while the user scrolls.
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    layoutManager.invalidateSpanAssignments();//瀑布流：重新分配各列的位置
                }
            });
            adapter = new BaseRecyclerViewAdapter<CircleBean>(getContext(), itemLayoutRes, circleList) {
                // Grid rows bind the same texts, taps, badge and avatar as the linear rows. The
                // nine-image grid is replaced by one cover image whose height is set from the
                // screen height.
                @Override
                protected void convert(final BaseViewHolder holder, final CircleBean circle) {

                    Log.e("df",holder.getLayoutPosition()+circle.getContent());


                    holder.setText2(R.id.tv_name, circle.getUsername())
                            .setText2(R.id.zan, "" + circle.getPraisenum())
                            .setText2(R.id.comment, "" + circle.getCommentnum())
                            .setText2(R.id.tv_title, "#" + circle.getContent())
                            .setText2(R.id.tv_time,DateFormatUtils.formatRelativeTime(circle.getAddtime()+"000"))
                            .setOnClickListener2(R.id.img_portrait, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(checkLogin()) {
                                        if(!ConfigKeys.userIdKey.equals(String.valueOf(circle.getUserid()))) {
                                            UserDetailActivity.start(getContext(), "" + circle.getUserid(), circle.getUsername());
                                        }else{
                                            ToastUtils.showShort("这是你自己");
                                        }
                                    }
                                }
                            });

                    // Same optimistic like flow as in createAdapter: the bean and views change
                    // first, and the shared praiseType is sent afterwards.
                    holder.setOnClickListener2(R.id.like_layout, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if(checkLogin()) {

                                        AppCompatImageView zanImage = (AppCompatImageView) holder.findView(R.id.zan_selected);
                                        AppCompatTextView zanText = (AppCompatTextView) holder.findView(R.id.zan);

                                        if (circle.getIspraise() == 1) {

                                            praiseType = 0;//取消点赞
                                            zanText.setText((circle.getPraisenum() - 1) + "");
                                            circle.setIspraise(0);//标记为未点赞
                                            circle.setPraisenum(circle.getPraisenum() - 1);//点赞数减1
                                            zanImage.setImageResource(R.mipmap.zan);

                                        } else {
                                            praiseType = 1;//点赞
                                            zanText.setText((circle.getPraisenum() + 1) + "");
                                            circle.setIspraise(1);//标记为已点赞
                                            circle.setPraisenum(circle.getPraisenum() + 1);//点赞数加1
                                            zanImage.setImageResource(R.mipmap.zan_seleted);
                                        }

                                        // Only statuses 2001 and 3001 produce a toast here. Other
                                        // statuses, and JSON errors, leave the updated count as it
                                        // is.
                                        ShopApi.addLocalCommentPraise(1, Integer.valueOf(circle.getId()), praiseType, new HttpCallback() {//点赞
                                            @Override
                                            public void onSuccess(String s, int statusCode) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(s);
                                                    int status = jsonObject.getInt("status");
                                                    switch (status) {
                                                        case 0:
                                                            if (status == 1002) {
                                                                ToastUtils.showShort(jsonObject.getString("message"));
                                                            }
                                                            break;
                                                        case 2001:
                                                        case 3001:
                                                            ToastUtils.showShort(jsonObject.getString("message"));
                                                            break;
                                                        default:
                                                            break;
                                                    }

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }


                                }
                            })
                            .setOnClickListener2(R.id.item, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(checkLogin()) {
                                        CircleDetailActivity.start3(getContext(), String.valueOf(circle.getId()));
                                    }//跳至圈子详情页
                                }
                            })
                            .setOnClickListener2(R.id.tv_red_wallet, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(checkLogin()) {
                                        CircleDetailActivity.start3(getContext(), String.valueOf(circle.getId()));
                                    }
                                }
                            })
                            .setOnClickListener2(R.id.reward_layout, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(checkLogin()) {
                                        // The grid rows use the same reward request and the same
                                        // 800 ms success tip as the linear rows, through the same
                                        // shared tipDialog field.
                                        ShopApi.giveReward(circle.getId(), 2, new HttpCallback() {
                                            @Override
                                            public void onSuccess(String s, int statusCode) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(s);
                                                    int status = jsonObject.getInt("status");
                                                    switch (status) {
                                                        case 0:
                                                            tipDialog = new QMUITipDialog.Builder(getContext())
                                                                    .a(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                                                                    .a("打赏成功").a();
                                                            tipDialog.show();
                                                            (new Handler()).postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    tipDialog.dismiss();
                                                                }
                                                            }, 800);
                                                            break;
                                                        case 2001:
                                                        case 3001:
                                                            ToastUtils.showShort(jsonObject.getString("message"));
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                }
                            })
                            .setOnClickListener2(R.id.comment_layout, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(checkLogin()) {
                                        CircleDetailActivity.start3(getContext(), String.valueOf(circle.getId()));
                                    }//跳至圈子详情页
                                }
                            });


                    // Visibility is set in both branches so that cells reused from other rows are
                    // corrected.
                    AppCompatImageView moreWallet =(AppCompatImageView)holder.findView(R.id.tv_red_wallet);
                    if(circle.getBonusid()!=0) {
                        moreWallet.setVisibility(View.VISIBLE);
                    }else {
                        moreWallet.setVisibility(View.GONE);
                    }


                    // The reward area shows only while ConfigKeys.cityWideRewardKey equals "1",
                    // and this is checked again on every bind.
                    ConstraintLayout rewardLayout =(ConstraintLayout) holder.findView(R.id.reward_layout);
                    if(ConfigKeys.cityWideRewardKey.equals("1")){
                        rewardLayout.setVisibility(View.VISIBLE);
                    }else {
                        rewardLayout.setVisibility(View.GONE);
                    }

                    QMUIRadiusImageView imageView =(QMUIRadiusImageView) holder.findView(R.id.img_portrait);
                    //加载头像
                    Glide.with(context).load(circle.getAvatarthumb()).apply(new RequestOptions().placeholder(R.mipmap.man_avatar)).into(imageView);

                    TopRoundImageView photoImageView = (TopRoundImageView)holder.findView(R.id.img);
                    //获取屏幕的显示参数
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    // Integer division happens before the conversion to float. Example: a screen
                    // height of 1920 gives 480, and 960 when the first image is at least 960 tall.
                    // This line reads getImgs().get(0) without checking, so grid mode needs every
                    // post to have at least one entry in getImgs().
                    float density = dm.heightPixels/4;//默认高度为屏幕高度的1/4
                    if(circle.getImgs().get(0).getHeight() >= 960){
                        //ImageView height param that we should add when resource image larger then 960

                        density =  dm.heightPixels/2;

                    }

                    // The height is written on every bind, so a recycled cell never keeps the
                    // height of a previous post.
                    ViewGroup.LayoutParams params=photoImageView.getLayoutParams();
                    params.height=(int)density;
                    photoImageView.setLayoutParams(params);
                    // Only posts with at least one thumbnail entry load a cover. Glide shows
                    // img_loading until the first bigImageUrl arrives.
                    if (circle.mapThumbInfo().size() > 0) {
                        Glide.with(context).load(circle.mapThumbInfo().get(0).bigImageUrl)
                                .apply(new RequestOptions().placeholder(R.mipmap.img_loading)).into(photoImageView);

                    }
                    
                    // Tapping the cover opens the preview with only the first image, the same one
                    // the grid-layout path of the nine-image grid would use.
                    photoImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//点击图片后跳转到BGAPhotoPreviewActivity
                            BGAPhotoPreviewActivity.a photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.a(context);
                            // A File named DemoPhotoPickerDownload under the external storage
                            // directory is passed to the builder along with the first image URL.
                            photoPreviewIntentBuilder.a(circle.mapThumbInfo().get(0).bigImageUrl)
                                    .a(new File(Environment.getExternalStorageDirectory(), "DemoPhotoPickerDownload"));

                            startActivity(photoPreviewIntentBuilder.a());
                        }
                    });
                }
            };
            // Attaching a new adapter makes the RecyclerView drop its current rows and bind every
            // row again from circleList using the grid layout.
            refreshRv.setAdapter(adapter);//将adapter设置为recyclerview的adapter
        } else {
            // Going back to the list builds a fresh LinearLayoutManager and a fresh adapter. The
            // fragment stays on the same page and keeps the loaded posts.
            itemLayoutRes = R.layout.item_circle;
            //切换回线性布局
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            refreshRv.setLayoutManager(layoutManager);

            // Binds exactly like the adapter from createAdapter, except that the avatar
            // placeholder here is img_loading.
            adapter = new BaseRecyclerViewAdapter<CircleBean>(getContext(), itemLayoutRes, circleList) {
                @Override
                protected void convert(final BaseViewHolder holder, final CircleBean circle) {
                    holder.setText2(R.id.tv_name, circle.getUsername())
                            .setText2(R.id.zan, "" + circle.getPraisenum())
                            .setText2(R.id.comment, "" + circle.getCommentnum())
                            .setText2(R.id.tv_title, "#" + circle.getContent())
                            .setText2(R.id.tv_time,DateFormatUtils.formatRelativeTime(circle.getAddtime()+"000"))
                            .setOnClickListener2(R.id.img_portrait, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(checkLogin()) {
                                        if(!ConfigKeys.userIdKey.equals(String.valueOf(circle.getUserid()))) {
                                            UserDetailActivity.start(getContext(), "" + circle.getUserid(), circle.getUsername());
                                        }else{
                                            ToastUtils.showShort("这是你自己");
                                        }
                                    }
                                }
                            });

                    // Each tap flips ispraise, changes praisenum by one in the same direction, and
                    // sends the matching praiseType.
                    holder.setOnClickListener2(R.id.like_layout, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(checkLogin()) {

                                        AppCompatImageView zanImage = (AppCompatImageView) holder.findView(R.id.zan_selected);
                                        AppCompatTextView zanText = (AppCompatTextView) holder.findView(R.id.zan);

                                        if (circle.getIspraise() == 1) {

                                            praiseType = 0;//取消点赞
                                            zanText.setText((circle.getPraisenum() - 1) + "");
                                            circle.setIspraise(0);//标记为未点赞
                                            circle.setPraisenum(circle.getPraisenum() - 1);//点赞数减1
                                            zanImage.setImageResource(R.mipmap.zan);

                                        } else {
                                            praiseType = 1;//点赞
                                            zanText.setText((circle.getPraisenum() + 1) + "");
                                            circle.setIspraise(1);//标记为已点赞
                                            circle.setPraisenum(circle.getPraisenum() + 1);//点赞数加1
                                            zanImage.setImageResource(R.mipmap.zan_seleted);
                                        }

                                        // Only statuses 2001 and 3001 are shown to the user, as in
                                        // the other two adapters.
                                        ShopApi.addLocalCommentPraise(1, Integer.valueOf(circle.getId()), praiseType, new HttpCallback() {//点赞
                                            @Override
                                            public void onSuccess(String s, int statusCode) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(s);
                                                    int status = jsonObject.getInt("status");
                                                    switch (status) {
                                                        case 0:
                                                            if (status == 1002) {
                                                                ToastUtils.showShort(jsonObject.getString("message"));
                                                            }
                                                            break;
                                                        case 2001:
                                                        case 3001:
                                                            ToastUtils.showShort(jsonObject.getString("message"));
                                                            break;
                                                        default:
                                                            break;
                                                    }

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                }
                            })
                            .setOnClickListener2(R.id.item, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(checkLogin()) {
                                        CircleDetailActivity.start3(getContext(), String.valueOf(circle.getId()));
                                    }
                                }
                            })
                            .setOnClickListener2(R.id.tv_red_wallet, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(checkLogin()) {
                                        CircleDetailActivity.start3(getContext(), String.valueOf(circle.getId()));
                                    }
                                }
                            })
                            .setOnClickListener2(R.id.reward_layout, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(checkLogin()) {
                                        // Status 0 shows the success tip for 800 ms; statuses 2001
                                        // and 3001 show the server message.
                                        ShopApi.giveReward(circle.getId(), 2, new HttpCallback() {
                                            @Override
                                            public void onSuccess(String s, int statusCode) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(s);
                                                    int status = jsonObject.getInt("status");
                                                    switch (status) {
                                                        case 0:
                                                            tipDialog = new QMUITipDialog.Builder(getContext())
                                                                    .a(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                                                                    .a("打赏成功").a();
                                                            tipDialog.show();
                                                            (new Handler()).postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    tipDialog.dismiss();
                                                                }
                                                            }, 800);
                                                            break;
                                                        case 2001:
                                                        case 3001:
                                                            ToastUtils.showShort(jsonObject.getString("message"));
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                }
                            })
                            .setOnClickListener2(R.id.comment_layout, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(checkLogin()) {
                                        CircleDetailActivity.start3(getContext(), String.valueOf(circle.getId()));
                                    }
                                }
                            });

                    // The red-wallet icon follows bonusid: it is shown when bonusid is nonzero and
                    // hidden when it is zero.
                    AppCompatImageView moreWallet =(AppCompatImageView)holder.findView(R.id.tv_red_wallet);
                    if(circle.getBonusid()!=0) {
                        moreWallet.setVisibility(View.VISIBLE);
                    }else {
                        moreWallet.setVisibility(View.GONE);
                    }

                    ConstraintLayout rewardLayout =(ConstraintLayout) holder.findView(R.id.reward_layout);
                    if(ConfigKeys.cityWideRewardKey.equals("1")){
                        rewardLayout.setVisibility(View.VISIBLE);
                    }else {
                        rewardLayout.setVisibility(View.GONE);
                    }

                    QMUIRadiusImageView imageView =(QMUIRadiusImageView) holder.findView(R.id.img_portrait);
                    //加载头像
                    Glide.with(context).load(circle.getAvatarthumb()).apply(new RequestOptions().placeholder(R.mipmap.img_loading)).into(imageView);

                    NineGridView nineGridView = (NineGridView)holder.findView(R.id.photoLayout2);
                    // This adapter is built with the linear item_circle layout, so the grid-layout
                    // check below is expected to fail and taps follow the index rules.
                    nineGridView.setAdapter(new NineGridViewAdapter(context,circle.mapThumbInfo()) {
                        @Override
                        protected void onImageItemClick(Context itemContext, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {

                            BGAPhotoPreviewActivity.a photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.a(context);

                            // The same three-way choice as in createAdapter: the first image only,
                            // the single image at index, or the whole mapThumb list with index.
                            if(layoutId == R.layout.item_circle_staggeredgrid) {
                                photoPreviewIntentBuilder.a(imageInfo.get(0).bigImageUrl);
                            } else {
                                if(imageInfo.size() == 1){
                                    photoPreviewIntentBuilder.a(imageInfo.get(index).bigImageUrl);
                                } else if(imageInfo.size() > 1) {
                                    photoPreviewIntentBuilder.a((circle.mapThumb()))
                                            .a(index);
                                }
                            }

                            startActivity(photoPreviewIntentBuilder.a());

                        }
                    });


                }
            };
            // Attaching the new adapter rebinds all of circleList with the linear row layout.
            refreshRv.setAdapter(adapter);//将adapter设置为recyclerview的adapter

        }


    }

    /**
     * Posted on refreshRv with a 1000 ms delay. loadData then waits another 200 ms, so a refresh
     * request goes out about 1.2 s after the pull, or after a non-"99" event. pageNum is reset
     * inside the runnable, so showCircles sees page 1 and replaces the list.
     */
    @Override
    public void onRefresh() {
        //这是下拉刷新的方法
        refreshRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                loadData();//从第1页开始加载数据
            }
        }, 1000);
    }

    /**
     * pageNum is advanced before the request, so each load-more asks for the next page regardless
     * of what the previous page returned. Example: page 1 becomes 2 on the first load-more, and 3
     * on the next.
     */
    @Override
    public void onLoadMore() {
        //这是上拉加载更多的方法
        refreshRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum++;
                loadData();//加载下一页数据
            }
        }, 1000);
    }

    /**
     * Shared by every reward callback in all three adapters. A newer success tip replaces the
     * reference that pending dismiss runnables will read.
     */
    private QMUITipDialog tipDialog;
    /**
     * Filled in onCreate from the "cateid" argument. It stays null when the fragment has no
     * arguments.
     */
    private String categoryId;
    /**
     * One-based page counter. showCircles treats 1 as "replace the list" and any other value as
     * "append".
     */
    public int pageNum=1;//页码
    /**
     * The one list every adapter in this class is constructed with. showCircles clears and refills
     * it in place, so swapping adapters in toggleLayoutMode keeps the loaded posts.
     */
    public List<CircleBean> circleList =new ArrayList<>();

}
