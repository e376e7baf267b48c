/*
 * Runs the screen for one group-buy. initView reads a group id from the launching intent and calls
 * loadDetail. loadDetail fetches the group's entries through ShopApi and fills the header views
 * from the first entry. Every entry then feeds the avatar row and the member list. loadDetail runs
 * once from initView and again on each pull-to-refresh through c(). Each load replaces details,
 * rebuilds members and the avatar row, and may overwrite statusText.
 */
package com.elvezo.fighting_social_benefits.ui.activity.fightgoup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.adapter.FightGroupPeopleAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.ui.bean.FightGroupDetailBean;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the pull-refresh layout's listener so this screen receives its pull callbacks, of
 * which only c() does any work.
 */
public class FightGroupDetailActivity extends BaseTopBarActivity implements QMUIPullRefreshLayout.c {

    @BindView(R.id.img)
    QMUIRadiusImageView img;

    @BindView(R.id.name)
    AppCompatTextView name;

    @BindView(R.id.price)
    AppCompatTextView price;

    @BindView(R.id.old_price)
    AppCompatTextView old_price;

    @BindView(R.id.tv_num)
    AppCompatTextView tv_num;

    @BindView(R.id.user_avatar)
    QMUIRadiusImageView user_avatar;

    @BindView(R.id.refreshLayout)
    QMUIPullRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    AppCompatTextView tv_title;

    @BindView(R.id.group_layout)
    LinearLayout group_layout;

    private FightGroupPeopleAdapter peopleAdapter;
    private String groupId;
    /**
     * Set only by loadDetail's switch; when the status is empty or not one of the three known
     * codes, the previous value stays, which is null on the first load.
     */
    private String statusText;

    /**
     * The "id" key written here must match the one initView reads, or groupId will be null.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, FightGroupDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Replaced wholesale by each successful load; showMembers reads this field (not only its
     * parameter) for the group size.
     */
    List<FightGroupDetailBean> details = new ArrayList<>();
    /**
     * Cleared and refilled in showMembers so its contents mirror the latest response in order.
     */
    List<FightGroupDetailBean> members = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_fight_group_detail;
    }

    @Override
    public void initView(View view) {
        topBar.a(R.string.group_detail);
        topBar.c().setOnClickListener(this::onBackClick);
        // Assumes the activity was started with extras, as start does; getExtras() would otherwise
        // be null here.
        groupId = getIntent().getExtras().getString("id");
        peopleAdapter = new FightGroupPeopleAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the list scrolls with the surrounding page rather than
        // on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        NormalLLRVDecoration spaceDecoration = new NormalLLRVDecoration(this
                , AppUtils.dpToPx(this, 1.0F)
                , R.color.line);
        mRecyclerView.addItemDecoration(spaceDecoration);
        mRecyclerView.setAdapter(peopleAdapter);
        // Registers this activity for pull events; c() is the one that triggers a reload.
        mRefreshLayout.setOnPullListener(this);
        loadDetail();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Sends the request for groupId; onSuccess does all view updates, and no other result is
     * handled in this callback.
     */
    private void loadDetail() {
        ShopApi.getMyGroupDetail(groupId, new NetErrorCallback() {
            @Override
            public void onSuccess(String resultData, int code) {
                // Extracts the array part of the response before Gson turns it into a list of
                // FightGroupDetailBean.
                String data = CommonUtilsKt.parseResultArray(resultData);
                details = GsonUtils.fromJson(data, new TypeToken<List<FightGroupDetailBean>>() {
                });
                // Every header field below reads entry 0, so the response must hold at least one
                // entry.
                Glide.with(FightGroupDetailActivity.this).load(details.get(0).getThumb())
                        .apply(new RequestOptions().placeholder(R.mipmap.img_loading))
                        .into(img);
                // Category is shown in red brackets before the title in dark grey, rendered
                // through Html.fromHtml.
                String s = "<font color='#e90909'>【" + details.get(0).getCat_name() + "】</font>" + "<font color='#333333'>" + details.get(0).getTitle();
                name.setText(Html.fromHtml(s));
                // Maps the status code to a label: "-1" failed, "0" succeeded, "1" in progress.
                if (!TextUtils.isEmpty(details.get(0).getStatus())) {
                    switch (details.get(0).getStatus()) {
                        case "-1":
                            statusText = "失败";
                            break;
                        case "0":
                            statusText = "成功";
                            break;
                        case "1":
                            statusText = "进行中";
                            break;
                    }
                }
                // For example groupnum "3" with status "1" gives "3人拼团进行中"; a null statusText
                // would be appended as the text "null".
                tv_title.setText(details.get(0).getGroupnum() + "人拼团" + statusText);
                price.setText(details.get(0).getGroupsprice());
                // Rebuilds the avatar row before the remaining header fields and the list are set.
                showMembers(details);
                old_price.setText("市场价:\uffe5" + details.get(0).getPrice());
                // Strikes through the market price and keeps anti-aliasing; setFlags replaces any
                // flags the paint had before.
                old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_num.setText("拼团" + statusText);
                // The adapter gets the same list used for the header, so each entry also appears
                // as a list row.
                peopleAdapter.setNewData(details);
            }


        });
    }

    /**
     * A null list leaves the existing row and members untouched; otherwise both are cleared before
     * rebuilding.
     */
    private void showMembers(List<FightGroupDetailBean> details) {
        if (details == null)
            return;
        members.clear();
        group_layout.removeAllViews();
        if (details.size() > 0) {
            for (int i = 0; i < details.size(); i++) {
                // The entry flagged with heads "1" also fills the large user_avatar; if several
                // are flagged, the last one wins.
                if (details.get(i).getHeads().equals("1")) {
                    Glide.with(this).load(details.get(i).getAvatar())
                            .apply(new RequestOptions().placeholder(R.mipmap.man_avatar)).into(user_avatar);
                }
                members.add(details.get(i));
                LinearLayout.LayoutParams params;
                LinearLayout layout = new LinearLayout(this);
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                params.setMargins(0, 0, 5, 0);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                layout.setLayoutParams(params);
                QMUIRadiusImageView img = new QMUIRadiusImageView(this);
                img.setMaxWidth(53);
                img.setMaxHeight(53);
                img.setCornerRadius(53);
                img.setBorderWidth(0);
                // The avatar image is loaded for every entry, but only added to the row when the
                // check below passes.
                Glide.with(this).load(details.get(i).getAvatar())
                        .apply(new RequestOptions().placeholder(R.mipmap.man_avatar)).into(img);
                // only show as many avatars as the group size allows
                if ((!this.details.get(i).getGroupnum().equals("")
                        || !TextUtils.isEmpty(this.details.get(i).getGroupnum()))
                        && i < Integer.parseInt(this.details.get(i).getGroupnum())) {
                    // Reached when groupnum is non-empty and i is below it: with groupnum "3" and
                    // five entries, only entries 0–2 get a wrapper with an avatar in group_layout.
                    layout.addView(img);
                    group_layout.addView(layout);
                }
            }
        }

    }

    /**
     * Left empty; only c() reacts to pulling.
     */
    @Override
    public void a(int offset) {

    }

    @Override
    public void b(int offset) {

    }

    /**
     * Waits one second on the layout's handler before reloading.
     */
    @Override
    public void c() {
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDetail();
                // Ends the refresh right after loadDetail returns, without waiting for onSuccess.
                mRefreshLayout.c();
            }
        }, 1000);
    }
}
