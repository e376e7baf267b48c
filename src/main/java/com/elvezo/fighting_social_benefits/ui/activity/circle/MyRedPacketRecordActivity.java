/*
 * Lists the current user's red-packet records, either those received or those sent, with a total
 * amount and paged loading. loadRedPackets asks getBonusRecords for the current direction and
 * pageIndex, updates the total when one is returned, and hands the parsed list to showRedPackets.
 * The action sheet on the right button switches mode: it sets direction, resets pageIndex to 1,
 * retitles the screen, tells the adapter, and reloads. Load-more raises pageIndex and fetches the
 * next page of the same direction.
 */
package com.elvezo.fighting_social_benefits.ui.activity.circle;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.adapter.RedPacketApapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseActivity;
import com.elvezo.fighting_social_benefits.ui.bean.RedPacketBean;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRedPacketRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.left_button)
    AppCompatImageView mLeftButton;
    @BindView(R.id.title)
    AppCompatTextView mTitle;
    @BindView(R.id.right_button)
    AppCompatImageView mRightButton;
    @BindView(R.id.avatar)
    AppCompatImageView avatar;
    @BindView(R.id.username)
    AppCompatTextView username;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.total_price)
    AppCompatTextView total_price;
    @BindView(R.id.unit)
    AppCompatTextView unit;

    private RedPacketApapter adapter;
    ///方向 1获得的记录 2发送的记录
    int direction = 1;
    /**
     * Page 1 replaces the shown records and later pages append them. Switching mode resets this
     * value to 1.
     */
    int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_red_packet_record;
    }

    @Override
    public void initViews() {
        QMUIStatusBarHelper.translucent(this);
        mTitle.setText("收到红包");
        mLeftButton.setVisibility(View.VISIBLE);
        mRightButton.setVisibility(View.VISIBLE);
        // The left button only goes back.
        mLeftButton.setOnClickListener(v -> goToLogin(v));
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertView(null, null, "取消", null,
                        new String[]{"收到的红包", "发出的红包"},
                        MyRedPacketRecordActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Sheet position 0 selects received records and position 1 selects sent
                        // ones. Cancel changes nothing.
                        if (position != AlertView.CANCELPOSITION) {
                            if (position == 0) {
                                direction = 1;
                                pageIndex = 1;
                                mTitle.setText("收到红包");
                                username.setText(ConfigKeys.nicknameKey + "共收到");
                                // The adapter learns the new direction before the reload, so the
                                // rows that replace the list are drawn for the new mode.
                                adapter.setDirection(direction);
                                loadRedPackets();
                            } else if (position == 1) {
                                direction = 2;
                                pageIndex = 1;
                                mTitle.setText("发出红包");
                                username.setText(ConfigKeys.nicknameKey + "共发出");
                                adapter.setDirection(direction);
                                loadRedPackets();
                            }
                        }
                    }
                }).e();
            }
        });
        Glide.with(this).load(ConfigKeys.avatarKey).into(avatar);
        username.setText(ConfigKeys.nicknameKey + "共收到");
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        NormalLLRVDecoration decor = new NormalLLRVDecoration(this, AppUtils.dpToPx(this, 0.1f), R.color.line);
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setHasFixedSize(true);
        recycler_view.addItemDecoration(decor);
        //获取红包记录列表
        loadRedPackets();
        adapter = new RedPacketApapter();
        View empty = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        adapter.setEmptyView(empty);
        recycler_view.setAdapter(adapter);
        // Passing the recycler view lets the adapter call onLoadMoreRequested when the list is
        // scrolled near its end.
        adapter.setOnLoadMoreListener(this, recycler_view);
    }

    /**
     * Its only action is onBackPressed.
     */
    private void goToLogin(View v) {
        onBackPressed();
    }

    private void loadRedPackets() {
        ShopApi.getBonusRecords(direction, pageIndex, new NetErrorCallback() {
            @Override
            public void onResult(String s, int m) {
                try {
                    JSONObject jo = new JSONObject(s);
                    if (jo.getInt("status") == 0) {
                        JSONObject jo_result = jo.getJSONObject("result");
                        // The total is replaced only when it is non-empty, so an empty total
                        // leaves the previous figure on screen, for example after switching mode.
                        // A missing "total" key throws JSONException, which the catch below
                        // handles.
                        if (jo_result.getString("total") != null && !jo_result.getString("total").equals("")) {
                            total_price.setText(jo_result.getString("total"));
                            unit.setVisibility(View.VISIBLE);
                        }
                        // Page 1 replaces the adapter's data and later pages are appended to it
                        // on the UI thread.
                        List<RedPacketBean> list = GsonUtils.fromJson(jo_result.getJSONArray("list").toString(), new TypeToken<List<RedPacketBean>>() {
                        });
                        showRedPackets(list);
                    } else {
                        // A non-zero status only shows a toast, and the list keeps its current
                        // rows.
                        ToastUtils.showShort("获取数据失败");
                    }
                } catch (JSONException e) {
                    // When parsing fails, nothing reaches showRedPackets, so the adapter's
                    // load-more state stays unfinished.
                    e.printStackTrace();
                }
            }
        });
    }

    public void showRedPackets(List<RedPacketBean> records) {
        if (recycler_view.getVisibility() == View.GONE)
            recycler_view.setVisibility(View.VISIBLE);
        // pageIndex is read when the runnable runs. An empty page calls loadMoreEnd, which stops
        // further requests, while a non-empty page re-arms load-more.
        recycler_view.post(new Runnable() {
            @Override
            public void run() {
                if (pageIndex == 1) adapter.setNewData(records);
                else adapter.addData(records);
                if (records.isEmpty()) adapter.loadMoreEnd();
                else adapter.loadMoreComplete();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented first, so page 1 becomes 2 and the reply is appended for the
        // current direction.
        pageIndex++;
        loadRedPackets();
    }
}
