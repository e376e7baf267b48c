/*
 * Shows one circle post, picked by the circle_id extra, with its image banner, text, goods row,
 * praise count and a paged comment list with nested replies. From this screen the user can praise,
 * comment, reply, send a reward and grab a red packet. Each resume or pull-to-refresh calls
 * refreshDetail and loadComments, which fetch through ShopApi and rebind views in their callbacks;
 * loadCircleInfo is a lighter reload run after a red packet attempt. The tap handlers set
 * commentTargetId, replyId and replyType, and the send action on et_msg reads them. A successful
 * red packet grab starts a countdown, and the hardware back key is blocked until that countdown
 * completes.
 */
package com.elvezo.fighting_social_benefits.ui.activity.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.listener.JsonResultCallback;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.activity.login.LoginActivity;
import com.elvezo.fighting_social_benefits.ui.activity.login.RegisterActivity;
import com.elvezo.fighting_social_benefits.ui.activity.pay.RedPacketRecordActivity;
import com.elvezo.fighting_social_benefits.ui.adapter.CircleGoodsAdapter;
import com.elvezo.fighting_social_benefits.ui.adapter.CommentListAdapter;
import com.elvezo.fighting_social_benefits.ui.adapter.ParameterAdapter2;
import com.elvezo.fighting_social_benefits.ui.base.BaseActivity;
import com.elvezo.fighting_social_benefits.ui.bean.CircleDetailBean;
import com.elvezo.fighting_social_benefits.ui.bean.CommentBean;
import com.elvezo.fighting_social_benefits.ui.bean.SlideBean;
import com.elvezo.fighting_social_benefits.ui.video.dialog.LiveGetRedEnvelopeDialog2;
import com.elvezo.fighting_social_benefits.utils.dialog.RedPacketNoneDialog;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.glide.GlideBannerImageLoader;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.utils.DateFormatUtils;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements four interfaces: the nine-photo delegate for image previews, the adapter's load-more
 * listener for comment paging, the envelope dialog listener (onBackgroundClick), and the pull
 * listener whose onRefresh reloads everything.
 */
public class CircleDetailActivity extends BaseActivity implements BGANinePhotoLayout.Delegate, BaseQuickAdapter.RequestLoadMoreListener, LiveGetRedEnvelopeDialog2.RedEnvelopeListener, QMUIPullRefreshLayout.OnPullListener {
    /**
     * Id of the comment a reply goes to. A comment tap sets it for replyType 2 and a reply tap
     * sets it for replyType 3. It is sent with every submission, type 1 included, and is not
     * cleared after sending.
     */
    private int commentTargetId;
    /**
     * Id of the reply being answered. Only the reply-to-reply tap writes it, so it keeps its last
     * value for later sends of any type.
     */
    private int replyId;
    private CircleGoodsAdapter goodsAdapter;
    private CircleCommentsAdapter commentAdapter;
    @BindView(R.id.count)
    AppCompatTextView count;
    @BindView(R.id.recycler_view)
    RecyclerView comment_list;
    @BindView(R.id.look_num)
    AppCompatTextView mTvLook;
    @BindView(R.id.tv_time)
    AppCompatTextView mTvTime;
    @BindView(R.id.tv_type)
    AppCompatTextView mTvType;
    @BindView(R.id.tv_content)
    AppCompatTextView mTvContent;
    @BindView(R.id.zan_selected)
    AppCompatImageView zan_selected;
    @BindView(R.id.zan_num)
    AppCompatTextView mZanNum;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.goods_list)
    RecyclerView goods_list;
    @BindView(R.id.et_msg)
    AppCompatEditText et_msg;
    @BindView(R.id.fab_red_wallet)
    FloatingActionButton mFabRedWallet;
    @BindView(R.id.tv_remind)
    AppCompatTextView tv_remind;
    @BindView(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;
    private ParameterAdapter2 parameterAdapter;
    private RecyclerView parameterList;
    private View popupView;
    private CircleDetailBean detailBean;
    @BindView(R.id.tv_more)
    AppCompatTextView tv_more;
    @BindView(R.id.refreshLayout)
    QMUIPullRefreshLayout mRefreshLayout;
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    private QMUIAlphaImageButton backButton;
    private Button rightTopBarButton;
    private QMUITipDialog tipDialog;
    /**
     * Holds every countdown subscription so onDestroy can stop them all at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Becomes true only in the countdown's onCompleted. Until then dispatchKeyEvent and
     * onBackPressed ignore the back key.
     */
    private boolean countdownFinished = false;
    /**
     * Stays empty until a detail response arrives. grabRedPacket returns early while it is empty.
     */
    private String bonusId = "";
    private boolean expanded = false;
    /**
     * page is the comment page sent to getLocalComments: 1 makes showComments replace the list,
     * higher values make it append. replyPage is the page used by every "more replies" fetch.
     */
    private int page = 1, replyPage = 1;
    /**
     * Selects the kind of submission: 1 posts a top-level comment, 2 replies to commentTargetId, 3
     * replies to replyId under commentTargetId.
     */
    private int replyType = 1;
    /**
     * Sent with the post praise request: 1 to praise, 0 to withdraw. It is chosen from the praise
     * state before the tap.
     */
    private int praiseFlag = 1;
    /**
     * Counts automatic red packet attempts. autoOpenBonus acts only while this is 0, so at most
     * one automatic attempt happens per activity instance.
     */
    private int autoOpenCount = 0;

    /**
     * The id travels as a string extra. It is turned into an int with Integer.valueOf wherever a
     * numeric id is needed, so a non-numeric id throws NumberFormatException at those calls.
     */
    public static void start3(Context context, String id) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("circle_id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_detail;
    }

    @Override
    protected void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the banner cycling while the screen is not in the foreground.
        banner.stopAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the detail and the comments reload on every resume, so counts and praise state are
        // current after returning from another screen. page is reset so the list is replaced.
        page = 1;
        refreshDetail();
        loadComments();
    }

    @Override
    public void initViews() {
        // A pull on the refresh layout calls back onRefresh on this activity.
        mRefreshLayout.setOnPullListener(this);

        // The returned view is kept as backButton. It starts hidden and appears 1.5 seconds later
        // through handler message 1, or when a running countdown reaches zero.
        backButton = mTopBar.c();
        // The right button starts hidden. It only shows the remaining seconds while a countdown
        // runs.
        rightTopBarButton = mTopBar.b("", R.id.qmui_topbar_item_right_btn);
        rightTopBarButton.setTextColor(getResources().getColor(R.color.red));
        rightTopBarButton.setVisibility(View.GONE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping this view just finishes the activity, which does not pass through the
                // back-key lock in dispatchKeyEvent.
                goToLogin(v);
            }
        });
        backButton.setVisibility(View.GONE);

        // The reminder text comes from ConfigKeys, prefixed by a red label rendered through
        // Html.fromHtml.
        tv_remind.setText(Html.fromHtml("<font color='#ff0000'>温馨提示：</font>" + ConfigKeys.cityWideShowAlertKey));

        // Sleeps on a background thread, then sends message 1 to the main-thread handler to reveal
        // the back view. An interrupt skips the message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    handler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // After 8 seconds, message 0 hides the reminder banner and drops the field reference.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(8000);
                    handler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Goods scroll horizontally, with an 8dp white gap between items.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goods_list.setLayoutManager(manager);
        NormalLLRVDecoration decoration = new NormalLLRVDecoration(this, AppUtils.dpToPx(this, 8), R.color.white);
        goods_list.addItemDecoration(decoration);
        goodsAdapter = new CircleGoodsAdapter();
        goods_list.setAdapter(goodsAdapter);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the body between 3 lines and unlimited lines. expanded records the
                // current state so the label flips between its two texts.
                if (!expanded) {
                    tv_more.setText("收起");
                    mTvContent.setMaxLines(Integer.MAX_VALUE);
                    expanded = true;
                } else {
                    tv_more.setText("显示全文");
                    mTvContent.setMaxLines(3);
                    expanded = false;
                }
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Comments use the inner adapter. It shows empty_layout when there is no data and pages
        // through onLoadMoreRequested.
        commentAdapter = new CircleCommentsAdapter();
        View view = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        commentAdapter.setEmptyView(view);
        commentAdapter.setOnLoadMoreListener(this, comment_list);
        comment_list.setAdapter(commentAdapter);
        comment_list.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter.disableLoadMoreIfNotFullPage();
        comment_list.setHasFixedSize(true);
        comment_list.setNestedScrollingEnabled(false);
        NormalLLRVDecoration decoration1 = new NormalLLRVDecoration(this, AppUtils.dpToPx(this, 2), R.color.white);
        comment_list.addItemDecoration(decoration1);

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a comment's text prepares a reply to it. Focus and the keyboard go to
                // et_msg and the hint names the author. replyType 2 and commentTargetId tell the
                // send action what to post.
                CommentBean bean = (CommentBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.content:
                        et_msg.setFocusable(true);
                        et_msg.setFocusableInTouchMode(true);
                        et_msg.requestFocus();
                        InputMethodManager imm = (InputMethodManager) et_msg.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_FORCED);
                        et_msg.setHint("回复" + bean.getNickname() + "：");
                        commentTargetId = bean.getId();
                        replyType = 2;
                        break;
                    default:
                        break;
                }
            }
        });
        // Routes by the loaded detail. With packets left and none taken yet, it calls
        // grabRedPacket. With packets left but one already taken, it opens the record screen with
        // true. With none left, it opens the record screen with false. Before the first detail
        // response the tap does nothing.
        mFabRedWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean != null) {
                    if (detailBean.getResiduebonusnum() > 0) {
                        if (detailBean.getIssnatchbonus() == 0) {
                            grabRedPacket();
                        } else {
                            onBackgroundClick();
                        }
                    } else {
                        RedPacketRecordActivity.Companion.start(CircleDetailActivity.this, bonusId, false);
                    }
                }
            }
        });
        et_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field switches back to a top-level comment. The hint and target ids
                // from an earlier reply tap are left as they were.
                replyType = 1;
            }
        });
        // Only action 4 is handled and consumed. Other actions return false, so the editor keeps
        // its default handling.
        et_msg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 4 为 EditorInfo.IME_ACTION_SEND
                if (actionId == 4) {
                    hideKeyboard(v.getWindowToken());
                    // Sends the current text together with replyType, commentTargetId and replyId.
                    // Integer.valueOf on the circle id throws NumberFormatException if the extra
                    // is missing or non-numeric.
                    ShopApi.addLocalComment(replyType, Integer.valueOf(getCircleId()), et_msg.getText().toString(), commentTargetId, replyId, new NetErrorCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jObj = new JSONObject(response);
                                int status = jObj.getInt("status");
                                String message = jObj.getString("message");
                                // Statuses 0 and 1001 clear the text and hint and reload through
                                // onRefresh; 1002 does the same and also shows the server message.
                                // 2001 and 3001 only show the message. 3011 and 3012 log out,
                                // remove the cached pre_address, and replace this screen with
                                // registration or login. Any other status, or a body that fails to
                                // parse, leaves the field untouched.
                                switch (status) {
                                    case 0:
                                    case 1001:
                                        et_msg.setText("");
                                        et_msg.setHint("");
                                        onRefresh();
                                        break;
                                    case 1002:
                                        et_msg.setText("");
                                        et_msg.setHint("");
                                        onRefresh();
                                        ToastUtils.showShort(message);
                                        break;
                                    case 2001:
                                    case 3001:
                                        ToastUtils.showShort(message);
                                        break;
                                    case 3011:
                                        AppContext.getInstance().logout();
                                        CacheDiskStaticUtils.remove("pre_address");
                                        RegisterActivity.start(CircleDetailActivity.this);
                                        finish();
                                        break;
                                    case 3012:
                                        AppContext.getInstance().logout();
                                        CacheDiskStaticUtils.remove("pre_address");
                                        LoginActivity.start(CircleDetailActivity.this);
                                        finish();
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Only finishes the activity; the view argument is unused.
     */
    private void goToLogin(View v) {
        finish();
    }

    /**
     * A lighter reload run after a red packet attempt. It refreshes bonusId, the comment and
     * praise counts, and the goods row. Text, banner and the praise listener stay as refreshDetail
     * set them. An empty result from getResult changes nothing.
     */
    private void loadCircleInfo() {
        ShopApi.getLocalInfo(getCircleId(), new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                String result = CommonUtilsKt.getResult(response);
                if (!result.isEmpty()) {
                    detailBean = GsonUtils.fromJson(result, CircleDetailBean.class);
                    bonusId = String.valueOf(detailBean.getBonusid());
                    count.setText(AppUtils.formatNumber(String.valueOf(detailBean.getCommentnum())) + "条评论");
                    mZanNum.setText("" + detailBean.getPraisenum());
                    // Clears the current goods data before handing over the new list.
                    if (goodsAdapter.getData().size() > 0) goodsAdapter.getData().clear();
                    goodsAdapter.setNewData(detailBean.getGoods());
                }
            }
        });
    }

    /**
     * Fetches the circle and rebinds every detail view. It replaces detailBean, which the floating
     * button, praise listener, reward and autoOpenBonus all read. When getBonusxz() is 0 it can
     * also trigger the one-time automatic red packet grab.
     */
    private void refreshDetail() {
        ShopApi.getLocalInfo(getCircleId(), new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                String result = CommonUtilsKt.getResult(response);
                if (!result.isEmpty()) {
                    detailBean = GsonUtils.fromJson(result, CircleDetailBean.class);
                    bonusId = String.valueOf(detailBean.getBonusid());
                    mTopBar.a(detailBean.getUsername());
                    mTvType.setText("#" + detailBean.getCattitle());
                    mTvLook.setText(detailBean.getReadnum() + "浏览量");
                    mTvContent.setText(detailBean.getContent());
                    count.setText(AppUtils.formatNumber(String.valueOf(detailBean.getCommentnum())) + "条评论");
                    // Runs on every detail load, but autoOpenCount limits the grab to the first
                    // such load.
                    if (detailBean.getBonusxz() == 0) autoOpenBonus();
                    // Text longer than 3 lines is clamped to 3 and the full-text toggle is shown;
                    // shorter text hides the toggle.
                    if (mTvContent.getLineCount() > 3) {
                        mTvContent.setMaxLines(3);
                        tv_more.setVisibility(View.VISIBLE);
                    } else {
                        tv_more.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(detailBean.getAddtime())) {
                        // Appending "000" scales the numeric string by 1000 before it is
                        // formatted, e.g. "1700" becomes "1700000".
                        mTvTime.setText(DateFormatUtils.formatRelativeTime(detailBean.getAddtime() + "000"));
                    }
                    if (detailBean.mapThumbInfo().size() > 0) {
                        banner.setVisibility(View.VISIBLE);
                        // On each click, the list of pictures is rebuilt from detailBean and the
                        // preview opens at the tapped position. Downloads are saved to a folder on
                        // external storage.
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                List<String> list = new ArrayList<>();
                                for (SlideBean slideBean : detailBean.mapThumbInfo()) {
                                    list.add(slideBean.getSlide_pic());
                                }
                                BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(CircleDetailActivity.this)
                                        .previewPhotos((ArrayList<String>) list)
                                        .saveImgDir(new File(Environment.getExternalStorageDirectory(), "AcmePhotoPickerDownload"))
                                        .currentPosition(position);
                                startActivity(builder.build());
                            }
                        });
                        banner.setImageLoader(new GlideBannerImageLoader("1"))
                                .setBannerStyle(1)
                                .setIndicatorGravity(6)
                                .setImages(detailBean.mapThumbInfo())
                                .start();
                    } else {
                        banner.setVisibility(View.GONE);
                    }
                    // A new parameter adapter is built on each load. createParameterView attaches
                    // whichever adapter exists when the sheet opens, and before the first load
                    // that is null.
                    parameterAdapter = new ParameterAdapter2();
                    parameterAdapter.addData(detailBean.getCatespecs());
                    goodsAdapter.setNewData(detailBean.getGoods());
                    // An ispraise of 1 shows the selected icon and 0 the plain one. Any other
                    // value leaves the icon unchanged.
                    switch (detailBean.getIspraise()) {
                        case 0:
                            zan_selected.setImageResource(R.mipmap.circle_detail_zan);
                            break;
                        case 1:
                            zan_selected.setImageResource(R.mipmap.circle_detail_zan_selected);
                            break;
                    }
                    // The listener reads the field detailBean at tap time, so after a reload it
                    // acts on the newest bean. A tap flips ispraise and praisenum locally and
                    // updates the icon and count before the request is sent. For example, praised
                    // with 10 becomes unpraised with 9, with praiseFlag 0.
                    zan_selected.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (detailBean.getIspraise() == 1) {
                                praiseFlag = 0;
                                //取消点赞
                                mZanNum.setText("" + (detailBean.getPraisenum() - 1));
                                detailBean.setIspraise(0);
                                detailBean.setPraisenum(detailBean.getPraisenum() - 1);
                                zan_selected.setImageResource(R.mipmap.circle_detail_zan);
                            } else {
                                praiseFlag = 1;
                                mZanNum.setText("" + (detailBean.getPraisenum() + 1));
                                detailBean.setIspraise(1);
                                detailBean.setPraisenum(detailBean.getPraisenum() + 1);
                                zan_selected.setImageResource(R.mipmap.circle_detail_zan_selected);
                            }
                            // Type 1 targets the post itself; the comment rows send type 2. Only
                            // statuses 2001 and 3001 produce a toast.
                            ShopApi.addLocalCommentPraise(1, Integer.valueOf(detailBean.getId()), praiseFlag, new NetErrorCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject jObj = new JSONObject(response);
                                        int status = jObj.getInt("status");
                                        switch (status) {
                                            case 0:
                                                if (status == 1002) {
                                                    ToastUtils.showShort(jObj.getString("message"));
                                                }
                                                break;
                                            case 2001:
                                            case 3001:
                                                ToastUtils.showShort(jObj.getString("message"));
                                                break;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                    // Sets the count from the freshly loaded praisenum.
                    mZanNum.setText("" + detailBean.getPraisenum());
                }
            }
        });
    }

    //自动开奖
    private void autoOpenBonus() {
        // The counter becomes 1 even when the packet was already taken, so later loads never try
        // again.
        if (autoOpenCount == 0) {
            autoOpenCount++;
            if (detailBean.getIssnatchbonus() == 0) {
                grabRedPacket();
            }
        }
    }

    /**
     * Posts to the list's message queue so the adapter changes on the main thread; a null list
     * skips the update. Page 1 replaces the data and later pages append. An empty page ends
     * load-more: page 3 returning [] calls loadMoreEnd, while a non-empty page calls
     * loadMoreComplete so another load can be requested.
     */
    public void showComments(final List<CommentBean> comments) {
        if (comment_list != null) {
            comment_list.post(new Runnable() {
                @Override
                public void run() {
                    if (page == 1) {
                        commentAdapter.setNewData(comments);
                    } else {
                        commentAdapter.addData(comments);
                    }

                    if (comments.isEmpty()) {
                        commentAdapter.loadMoreEnd();
                    } else {
                        commentAdapter.loadMoreComplete();
                    }
                }
            });
        }
    }

    /**
     * Requests the current page. An empty result skips showComments, so load-more is neither
     * completed nor ended in that case.
     */
    private void loadComments() {
        ShopApi.getLocalComments(Integer.valueOf(getCircleId()), page, new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                String result = CommonUtilsKt.getResult(response);
                if (!TextUtils.isEmpty(result)) {
                    List<CommentBean> comments = GsonUtils.fromJson(result, new TypeToken<List<CommentBean>>() {
                    });
                    showComments(comments);
                }
            }
        });
    }

    /**
     * Returns null when the activity was started without the circle_id extra.
     */
    private String getCircleId() {
        return getIntent().getStringExtra("circle_id");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back presses that get past dispatchKeyEvent reach this point, which happens only
        // after the countdown completes. They finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Binds one comment row: avatar, name, praise toggle, text, time, a nested reply list and a
     * link that loads more replies. It is an inner class so its handlers can write the activity's
     * reply fields and reach et_msg.
     */
    public class CircleCommentsAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
        /**
         * One flag for the whole adapter, set just before each comment praise request: 1 to
         * praise, 0 to withdraw.
         */
        private int commentPraiseFlag = 1;

        public CircleCommentsAdapter() {
            super(R.layout.item_circle_comment, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CommentBean comment) {
            bindComment(helper, comment);
        }

        protected void bindComment(BaseViewHolder helper, final CommentBean comment) {
            final QMUIRadiusImageView view = (QMUIRadiusImageView) helper.getView(R.id.user_avatar);
            // Shows the default avatar until the image loads.
            Glide.with(mContext).load(comment.getHeadportrait()).apply(new RequestOptions().placeholder(R.mipmap.man_avatar)).into(view);
            // The content view is registered for child clicks; the activity's listener turns such
            // a click into a reply to this comment.
            helper.setText(R.id.tv_name, comment.getNickname())
                    .setText(R.id.zan, "" + comment.getPraisenum())
                    .setText(R.id.content, comment.getContent())
                    .setText(R.id.tv_time, DateFormatUtils.formatRelativeTime(comment.getAddtime() + "000"))
                    .addOnClickListener(R.id.content);
            AppCompatImageView zanIcon = ((AppCompatImageView) helper.getView(R.id.zan_selected));
            final AppCompatTextView zanCountView = ((AppCompatTextView) helper.getView(R.id.zan));
            if (comment.getIspraise() == 1) {
                zanIcon.setImageResource(R.mipmap.circle_comment_zan_seleted);
            } else {
                zanIcon.setImageResource(R.mipmap.circle_detail_zan);
            }
            // Works like the post praise toggle, but on this row's CommentBean, and sends type 2
            // with the comment id. The bean is changed in place, so a later rebind of the row
            // shows the new state.
            helper.getView(R.id.zan_selected).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (comment.getIspraise() == 1) {
                        commentPraiseFlag = 0;
                        //取消点赞
                        zanCountView.setText("" + (comment.getPraisenum() - 1));
                        comment.setIspraise(0);
                        comment.setPraisenum(comment.getPraisenum() - 1);
                        zanIcon.setImageResource(R.mipmap.circle_detail_zan);
                    } else {
                        commentPraiseFlag = 1;
                        zanCountView.setText("" + (comment.getPraisenum() + 1));
                        comment.setIspraise(1);
                        comment.setPraisenum(comment.getPraisenum() + 1);
                        zanIcon.setImageResource(R.mipmap.circle_comment_zan_seleted);
                    }
                    ShopApi.addLocalCommentPraise(2, comment.getId(), commentPraiseFlag, new NetErrorCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jObj = new JSONObject(response);
                                int status = jObj.getInt("status");
                                switch (status) {
                                    case 0:
                                        if (status == 1002) {
                                            ToastUtils.showShort(jObj.getString("message"));
                                        }
                                        break;
                                    case 2001:
                                    case 3001:
                                        ToastUtils.showShort(jObj.getString("message"));
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            helper.setNestView(R.id.item_click);
            // The nested reply list gets a new adapter on each bind. It is filled with the
            // comment's replies only when that list is non-null and non-empty.
            RecyclerView view3 = helper.getView(R.id.comment_comment);
            view3.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            NormalLLRVDecoration decoration = new NormalLLRVDecoration(mContext, AppUtils.dpToPx(mContext, 0), R.color.white);
            view3.addItemDecoration(decoration);
            final CommentListAdapter adapter = new CommentListAdapter();
            view3.setAdapter(adapter);
            if (comment.getReply() != null && comment.getReply().size() > 0) {
                adapter.setNewData(comment.getReply());
            }
            // Tapping a reply's text prepares replyType 3 with the parent comment id and the reply
            // id. If the reply was written by the current user (ConfigKeys.userIdKey), a toast
            // refuses it instead.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    CommentBean.ReplyBean bean = (CommentBean.ReplyBean) adapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.tv_content:
                            //回复评论的回复
                            if (!ConfigKeys.userIdKey.equals(bean.getFormuserid())) {
                                et_msg.setFocusable(true);
                                et_msg.setFocusableInTouchMode(true);
                                et_msg.requestFocus();
                                InputMethodManager imm = (InputMethodManager) et_msg.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_FORCED);
                                et_msg.setHint("回复" + bean.getFormusernickname() + "：");
                                commentTargetId = bean.getCommentid();
                                replyId = bean.getReplyid();
                                replyType = 3;
                            } else {
                                ToastUtils.showShort("自己不能回复自己哦");
                            }
                            break;
                    }
                }
            });
            final AppCompatTextView view4 = helper.getView(R.id.tv_more);
            // The link label is built from getResiduereplynum(). The link is hidden when that
            // count is 0 or less.
            if (comment.getResiduereplynum() > 0) {
                view4.setText("查看" + comment.getResiduereplynum() + "条评论");
                view4.setVisibility(View.VISIBLE);
            } else {
                view4.setVisibility(View.GONE);
            }
            view4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fetches page replyPage of this comment's replies. A non-empty result hides
                    // the link and appends the replies below the ones already shown.
                    ShopApi.getLocalCommentReplies(comment.getId(), replyPage, new NetErrorCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            String result = CommonUtilsKt.getResult(response);
                            if (!TextUtils.isEmpty(result)) {
                                view4.setVisibility(View.GONE);
                                List<CommentBean.ReplyBean> tempData = GsonUtils.fromJson(result, new TypeToken<List<CommentBean.ReplyBean>>() {
                                });
                                adapter.addData(tempData);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Sends a reward request for the loaded post with 2 as the second argument. It does nothing
     * before the first detail response. Status 0 shows a success tip that is dismissed after 800
     * ms; 2001 and 3001 show the server message.
     */
    @OnClick(R.id.linear_reward)
    public void reward() {
        if (detailBean == null) return;
        ShopApi.giveReward(detailBean.getId(), 2, new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    int status = jObj.getInt("status");
                    switch (status) {
                        case 0:
                            tipDialog = new QMUITipDialog.Builder(CircleDetailActivity.this)
                                    .a(2)
                                    .a("打赏成功")
                                    .a();
                            tipDialog.show();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    //延迟800毫秒
                                    tipDialog.dismiss();
                                }
                            }, 800);
                            break;
                        case 2001:
                        case 3001:
                            ToastUtils.showShort(jObj.getString("message"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Bound to the parameter row; opens or closes the bottom sheet.
     */
    @OnClick(R.id.linear_parameter)
    public void parameter() {
        toggleParameterSheet();
    }

    private void toggleParameterSheet() {
        // A new view is inflated on every call, so it carries the parameterAdapter from the latest
        // detail load.
        popupView = createParameterView();

        if (bottomSheetLayout.d()) {
            bottomSheetLayout.c();
        } else {
            bottomSheetLayout.a(popupView);
        }
    }

    private View createParameterView() {
        // Inflates with the sheet as parent but unattached, so layout params come from the sheet
        // without adding the view to it here.
        final View view = LayoutInflater.from(this).inflate(R.layout.pop_parameter, bottomSheetLayout, false);
        final AppCompatTextView title = (AppCompatTextView) view.findViewById(R.id.title);
        title.setText("推推参数");
        parameterList = (RecyclerView) view.findViewById(R.id.parameter_list);
        parameterList.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by a 0.1dp line-coloured divider.
        NormalLLRVDecoration decoration = new NormalLLRVDecoration(this, AppUtils.dpToPx(this, 0.1f), R.color.line);
        parameterList.addItemDecoration(decoration);
        parameterList.setAdapter(parameterAdapter);
        return view;
    }

    private void startCountdown() {
        // Runs only when cityWideTimeKey is non-empty and is not the literal "citywidetime". Any
        // other non-numeric value makes Integer.parseInt throw.
        if (!TextUtils.isEmpty(ConfigKeys.cityWideTimeKey) && (!ConfigKeys.cityWideTimeKey.equals("") && !ConfigKeys.cityWideTimeKey.equals("citywidetime"))) {
            final int time = Integer.parseInt(ConfigKeys.cityWideTimeKey);
            // Emits once per second, starting at once. take(time + 1) together with
            // remainingSeconds turns ticks 0..time into time..0, e.g. time 3 gives 3, 2, 1, 0.
            // Ticks are produced on a new thread and delivered on the main thread, so
            // updateCountdown can touch views.
            Subscription countdown = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(time + 1)
                    .map(l -> remainingSeconds(time, l))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                            // Completion after the final 0 is what unlocks the back key.
                            countdownFinished = true;
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {
                            updateCountdown((Long) o);
                        }

                        // Each tick hides the back view and shows the remaining seconds on the
                        // right button. At 0 the two swap back.
                        public void updateCountdown(Long remaining) {
                            backButton.setVisibility(View.GONE);
                            rightTopBarButton.setVisibility(View.VISIBLE);
                            rightTopBarButton.setText(remaining + "");
                            if (remaining == 0) {
                                backButton.setVisibility(View.VISIBLE);
                                rightTopBarButton.setVisibility(View.GONE);
                            }
                        }
                    });
            // Each successful grab starts another countdown. All of them are kept here so
            // onDestroy can stop them.
            subscriptions.add(countdown);
        }
    }

    /**
     * Turns an elapsed tick count into seconds left, e.g. a limit of 10 and tick 3 give 7.
     */
    private static Long remainingSeconds(int timeLimit, Long seconds) {
        return timeLimit - seconds;
    }

    private void grabRedPacket() {
        // Skips the request while no detail has supplied a bonus id.
        if (bonusId.isEmpty()) return;
        // On success it starts the countdown, opens the envelope dialog and refreshes counts
        // through loadCircleInfo. On failure it shows the no-packet dialog with the failure code
        // and refreshes the same way.
        ShopApi.getBonusWin(bonusId, new JsonResultCallback() {
            @Override
            public void onSuccess() {
                startCountdown();
                LiveGetRedEnvelopeDialog2.Companion.newInstance(bonusId).show(getSupportFragmentManager(), "openBonusDialog");
                loadCircleInfo();
            }

            @Override
            public void onFailure(String code) {
                RedPacketNoneDialog.Companion.newInstance(bonusId, code, false).show(getSupportFragmentManager(), "BonusNone");
                loadCircleInfo();
            }
        });
    }

    /**
     * Called from the envelope dialog listener, and by the floating button when the packet was
     * already taken. Opens the record screen with true.
     */
    @Override
    public void onBackgroundClick() {
        RedPacketRecordActivity.Companion.start(this, bonusId, true);
    }

    /**
     * With one picture, only the tapped one is previewed. With several, the whole set is previewed
     * starting at the tapped index. With none, the builder starts without photos.
     */
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(this);
        if (ninePhotoLayout.getItemCount() == 1) {
            // 预览单张图片
            builder.previewPhoto(ninePhotoLayout.getCurrentClickItem());
        } else if (ninePhotoLayout.getItemCount() > 1) {
            // 预览多张图片
            builder.previewPhotos(ninePhotoLayout.getData())
                    .currentPosition(ninePhotoLayout.getCurrentClickItemPosition());
        }
        startActivity(builder.build());
    }

    /**
     * Created on the main thread, so messages from the two sleeping threads run there and may
     * change views. Message 1 reveals the back view. Message 0 hides the reminder if it is still
     * visible and then drops the reference, which the null check guards.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (tv_remind != null && tv_remind.getVisibility() == View.VISIBLE) {
                    tv_remind.setVisibility(View.GONE);
                }
                tv_remind = null;
            } else if (msg.what == 1) {
                backButton.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops every countdown so no later tick touches the top bar after the activity is gone.
        subscriptions.unsubscribe();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key returns false without being dispatched until the countdown completes. If no
        // countdown ever starts, it stays blocked and only the top bar's back view leaves the
        // screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (countdownFinished) {
                return super.dispatchKeyEvent(event);
            } else {
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Applies the same lock to any path that reaches onBackPressed.
        if (countdownFinished) super.onBackPressed();
    }

    @Override
    public void a(int moveY) {

    }

    @Override
    public void b(int moveY) {

    }

    @Override
    public void onRefresh() {
        // Waits 1 second, then resets to page 1, reloads the detail and comments, and ends the
        // pull. Also used after a comment is sent.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                refreshDetail();
                loadComments();
                mRefreshLayout.c();
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // After a 1 second delay, advances page and loads the next comment page, which
        // showComments appends. The detail is reloaded as well.
        comment_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                refreshDetail();
                loadComments();
            }
        }, 1000);
    }

}
