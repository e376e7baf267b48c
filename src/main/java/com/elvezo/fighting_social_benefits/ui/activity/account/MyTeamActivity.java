/*
 * Shows a paged list of team members, either the signed-in user's or, when opened with an "id"
 * extra, another member's, and lets the user drill down one level. start passes the member id, a
 * name and the depth counter tempPage as extras. initLayout reads the id and name for the request
 * and the title. loadData reads the depth and requests one page for userId. Tapping a row with
 * subordinates opens another MyTeamActivity one level deeper, which is allowed only while the
 * depth is below 1.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseListActivity;
import com.elvezo.fighting_social_benefits.ui.bean.TeamBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.List;

public class MyTeamActivity extends BaseListActivity<TeamBean> implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    /**
     * Null when the screen is opened without an "id" extra; it is then passed to getMyTeam
     * unchanged.
     */
    private String userId;
    private String userName;
    /**
     * Nesting depth: 0 on the first team screen and 1 on a screen opened from a row. It is read
     * from the intent in loadData.
     */
    private int tempPage = 0;


    /**
     * tempPage is the depth of the new screen; callers pass the current depth plus one.
     */
    public static void start(Context context,String uid,String name,int tempPage) {
        Intent intent = new Intent(context, MyTeamActivity.class);
        intent.putExtra("id",uid);
        intent.putExtra("name",name);
        intent.putExtra("tempPage",tempPage);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    public BaseQuickAdapter<TeamBean, BaseViewHolder> createAdapter() {
        adapter = new BaseQuickAdapter<TeamBean, BaseViewHolder>(R.layout.item_team) {
            @Override
            protected void convert(BaseViewHolder holder, TeamBean item) {
                // The placeholder shows until the avatar loads.
                Glide.with(mContext).load(item.getAvatar())
                        .apply(new RequestOptions().placeholder(R.mipmap.img_loading))
                        .into((QMUIRadiusImageView) holder.getView(R.id.avatar));

                holder.setText(R.id.nickname,item.getName())
                        .setText(R.id.level,item.getLevelname())
                        .setText(R.id.subordinates_num,item.getDowncount());

            }
        };
        // Row taps go to this activity's onItemClick.
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    public void initLayout() {
        mTopBar.a(R.string.my_team);
        mTopBar.c().setOnClickListener(view -> goToLogin(view));
        // Without an "id" extra, the default title stays and userId remains null.
        if (getIntent().hasExtra("id")){
            userId = getIntent().getStringExtra("id");
            userName = getIntent().getStringExtra("name");
            // Only a non-empty id switches the title to the member's name followed by a fixed
            // suffix.
            if (userId != null && !userId.equals("")){
                mTopBar.a(userName+"的团队");
            }
        }
    }

    private void goToLogin(View view) {
        onBackPressed();
    }

    @Override
    public void loadData() {
        // The intent does not change, so every load reads the same depth, and it is set before any
        // tap can be handled.
        tempPage = getIntent().getIntExtra("tempPage",0);
        ShopApi.getMyTeam(userId,pageIndex, new NetErrorCallback() {
            @Override
            public void onSuccess(String response, int id) {
                loadCachedData(response, new TypeToken<List<TeamBean>>() {
                });
            }
        });
    }

    //点击列表
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter passed in, which is the one created in createAdapter.
        TeamBean teamBean = (TeamBean) adapter.getData().get(position);
        if (teamBean != null){
            // From the first screen (tempPage 0), tapping a member whose downcount is "3" opens a
            // screen with tempPage 1; there, 1 < 1 is false, so taps do nothing.
            if (tempPage<1){
                // Rows with downcount "0" do not open a screen; text that is not an integer makes
                // parseInt throw a NumberFormatException.
                if (Integer.parseInt(teamBean.getDowncount())>0){
                    MyTeamActivity.start(this,teamBean.getUid(),teamBean.getName(),tempPage+1);
                }
            }

        }

    }
}
