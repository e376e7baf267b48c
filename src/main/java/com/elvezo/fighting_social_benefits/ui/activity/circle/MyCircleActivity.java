/*
 * Shows the user's own posts in a paged list with pull-to-refresh, a top-bar menu, deletion, and a
 * "heat" action that attaches a red-envelope amount to a post. loadCircles requests page
 * pageIndex, parses the reply, and hands it to showCircles, which replaces the adapter data on
 * page 1 and appends on later pages. pageIndex is shared state: load-more increments it and the
 * pull callback c() sets it back to 1. A tap on a row child stores selectedCircle, which the
 * delete confirmation and onActivityResult read later. Its value is whichever row was tapped last.
 * A finished delete calls c(), which reloads the list.
 */
package com.elvezo.fighting_social_benefits.ui.activity.circle;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.activity.pay.RedEnvelopeActivity;
import com.elvezo.fighting_social_benefits.ui.adapter.CircleAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.ui.bean.CircleBean;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebExplorerActivity;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.widget.CustomItemDecoration;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Of the three pull-listener callbacks a, b and c at the bottom, only c does any work.
 */
public class MyCircleActivity extends BaseTopBarActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, QMUIPullRefreshLayout.c {
    @BindView(R.id.refreshLayout)
    QMUIPullRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private PopupWindow menuPopup;
    /**
     * This is the 1-based page that the next load asks for. showCircles reads it when its posted
     * runnable runs, not when the request was sent.
     */
    private int pageIndex = 1;
    private CircleAdapter circleAdapter;
    /**
     * This is overwritten on every child tap. The delete callback and the result for request 2008
     * both act on it.
     */
    private CircleBean selectedCircle;
    private int redAmount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_circle;
    }

    @Override
    public void initView(View rootView) {
        topBar.a("我的推推");
        topBar.c().setOnClickListener(v -> onBackClick(v));
        View rightViewBtn = topBar.a(R.mipmap.circle_right_icon, R.id.qmui_topbar_item_right_btn);
        rightViewBtn.setOnClickListener(v -> showMoreMenu(rightViewBtn, v));

        mRefreshLayout.setOnPullListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        CustomItemDecoration item = new CustomItemDecoration(this, CustomItemDecoration.LAYOUT_TYPE.VERTICAL_LIST);
        mRecyclerView.addItemDecoration(item);
        // The request is posted 200 ms later on the main looper, so the adapter created just below
        // exists by the time showCircles uses it.
        loadCircles();
        circleAdapter = new CircleAdapter();
        mRecyclerView.setAdapter(circleAdapter);
        circleAdapter.setOnItemClickListener(this);
        circleAdapter.setOnItemChildClickListener(this);
        circleAdapter.setOnLoadMoreListener(this);
        // The adapter shows this view whenever its data is empty, for example when page 1 comes
        // back empty.
        View empty = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        circleAdapter.setEmptyView(empty);

    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * A new popup is inflated on every tap and stored in menuPopup so the item listeners can
     * dismiss it. Only rightViewBtn is used as the anchor.
     */
    private void showMoreMenu(View rightViewBtn, View view) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_menu, null, false);
        // The last argument makes the popup focusable, so a touch outside it or the back key
        // dismisses it.
        menuPopup = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setTouchable(true);
        AppCompatTextView commentLike = contentView.findViewById(R.id.comment_like);
        AppCompatTextView redMsg = contentView.findViewById(R.id.my_red);
        AppCompatTextView myQuan = contentView.findViewById(R.id.my_quan);
        commentLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item restores the window alpha itself as well as through the dismiss
                // listener. Setting alpha to 1 twice is harmless.
                menuPopup.dismiss();
                setWindowAlpha(1f);
                startActivity(new Intent(MyCircleActivity.this, CicleCommentListActivity.class));
            }
        });
        redMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPopup.dismiss();
                setWindowAlpha(1f);
                startActivity(new Intent(MyCircleActivity.this, MyRedPacketRecordActivity.class));
            }
        });
        myQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPopup.dismiss();
                setWindowAlpha(1f);
                X5WebExplorerActivity.startWebExplorer(MyCircleActivity.this, ConfigKeys.myCouponUrlKey);
            }
        });
        // This covers dismissal by an outside touch or the back key, where no item listener runs.
        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        // The window is dimmed before showing. The popup appears below the anchor, shifted 80 px
        // left and 15 px up.
        setWindowAlpha(0.5f);
        menuPopup.showAsDropDown(rightViewBtn, -80, -15);
    }

    private void loadCircles() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The result for page pageIndex is extracted with getResult. When that text is
                // empty, nothing is passed on, so the list and the load-more footer keep their
                // current state.
                ShopApi.getLocalList(1, null, null, pageIndex, new NetErrorCallback() {
                    @Override
                    public void onResult(String s, int m) {
                        String result = CommonUtilsKt.getResult(s);
                        if (!TextUtils.isEmpty(result)) {
                            List<CircleBean> circles = GsonUtils.fromJson(result, new TypeToken<List<CircleBean>>() {
                            });
                            showCircles(circles);
                        }
                    }
                });
            }
        }, 200);

    }

    public void showCircles(List<CircleBean> circles) {
        if (mRecyclerView.getVisibility() == View.GONE)
            mRecyclerView.setVisibility(View.VISIBLE);
        if (pageIndex == 1) mRefreshLayout.c();
        // Adapter changes run on the UI thread through a post. For example, after two load-more
        // requests pageIndex is 3, so the rows are appended. An empty page ends load-more, and any
        // other page re-arms it for the next request.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (pageIndex == 1) circleAdapter.setNewData(circles);
                else circleAdapter.addData(circles);

                if (circles.isEmpty()) circleAdapter.loadMoreEnd();
                else circleAdapter.loadMoreComplete();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is stored before the switch because the dialog and the activity result use it
        // asynchronously.
        selectedCircle = (CircleBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.del_layout:
                //操作区监听
                new AlertView("提示", "要删除此条记录吗？删除之后不可恢复", "取消",
                        new String[]{"确定"}, null, this,
                        AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Any button except cancel counts as confirmation; the only other button
                        // is "确定".
                        if (position != AlertView.CANCELPOSITION) {
                            ShopApi.deleteLocal(selectedCircle.getId() + "", new NetErrorCallback() {
                                @Override
                                public void onResult(String s, int m) {
                                    // The qualified call runs this activity's own c() refresh, not
                                    // a method of the anonymous callback. It runs on any reply,
                                    // because the status is not checked.
                                    MyCircleActivity.this.c();
                                }
                            });
                        }
                    }
                }).e();
                break;
            case R.id.red_hot:
                // Request code 2008 is matched in onActivityResult to send the chosen amount for
                // selectedCircle.
                startActivityForResult(new Intent(this, RedEnvelopeActivity.class), 2008);
                break;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //设置红包
        if (requestCode == 2008 && resultCode == RESULT_OK) {
            // The "red" extra must hold an integer string; "5" gives redAmount 5. Text that is not
            // numeric throws NumberFormatException here.
            redAmount = Integer.parseInt(data.getExtras().getString("red"));
            ShopApi.warmLocal(selectedCircle.getId(), redAmount, new NetErrorCallback() {
                @Override
                public void onResult(String s, int m) {
                    try {
                        JSONObject jo = new JSONObject(s);
                        // Status 0 shows a success toast, and any other status shows the server's
                        // message. Unparsable JSON is only printed.
                        if (jo.getInt("status") == 0) {
                            ToastUtils.showShort("加热成功");
                        } else {
                            ToastUtils.showShort(jo.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail screen receives the tapped post's id as a string.
        CircleDetailActivity.start3(this, circleAdapter.getItem(position).getId() + "");
    }

    /**
     * An alpha of exactly 1 clears the dim flag and any other value sets it. The popup uses 0.5f
     * while it is open and 1f once it closes.
     */
    private void setWindowAlpha(Float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before loading, so the request asks for the next page and
        // showCircles appends it.
        pageIndex++;
        loadCircles();
    }

    @Override
    public void a(int offset) {

    }

    @Override
    public void b(int offset) {

    }

    @Override
    public void c() {
        // a refresh always starts again from the first page
        pageIndex = 1;
        // The reload runs after 1000 ms here plus the 200 ms delay inside loadCircles, so about
        // 1.2 s after the pull.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCircles();
            }
        }, 1000);
    }
}
