/*
 * Builds a user's profile page from the userId and userName extras: the name goes to the top bar,
 * two tab pages are created for that user, and loadMember's request fills the header. The
 * attention field mirrors the server's is_attention value through showAttention. The follow button
 * sends the opposite of that value and, on a status 0 reply, calls loadMember again, so the button
 * state and the counts are always redrawn from the server's data. loadMember therefore runs once
 * at start and again after each successful follow change.
 */
package com.elvezo.fighting_social_benefits.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.adapter.FPagerAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseTopBarActivity;
import com.elvezo.fighting_social_benefits.ui.fragment.UserDetailCircleItemFragment;
import com.elvezo.fighting_social_benefits.ui.fragment.UserDetailVideoItemFragment;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户主页：头像、昵称、签名、关注与粉丝数，关注按钮，下面是 TA 的推推和视频两个标签页
 */
public class UserDetailActivity extends BaseTopBarActivity {

    @BindView(R.id.avatar)
    QMUIRadiusImageView avatar;
    @BindView(R.id.nickname)
    AppCompatTextView nickname;
    @BindView(R.id.signature)
    AppCompatTextView signature;
    @BindView(R.id.follow_num)
    AppCompatTextView followNum;
    @BindView(R.id.tv_attention)
    AppCompatTextView tvAttention;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /** 1 while the viewer follows this user. */
    private int attention;

    /**
     * userId must be a decimal integer string, because the follow request parses it with
     * Integer.parseInt.
     */
    public static void start(Context context, String userId, String userName) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    public void initView(View rootView) {
        String userId = getIntent().getStringExtra("userId");
        topBar.a(getIntent().getStringExtra("userName"));
        topBar.c().setOnClickListener(v -> finish());
        // The fragment order must match the title array: index 0 is the 推推 list and index 1 the
        // video list.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(UserDetailCircleItemFragment.newInstance(userId));
        fragments.add(UserDetailVideoItemFragment.newInstance(userId));
        viewPager.setAdapter(new FPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"推推", "视频"}));
        // Links the tabs to the pager, so selecting a tab moves the pager and swiping moves the
        // selected tab.
        tabLayout.setupWithViewPager(viewPager);
        loadMember();
    }

    private void loadMember() {
        ShopApi.getMemberInfo(getIntent().getStringExtra("userId"), new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                String result = CommonUtilsKt.getResult(response);
                // An empty or null result leaves the header as it was laid out.
                if (TextUtils.isEmpty(result)) return;
                try {
                    JSONObject member = new JSONObject(result);
                    nickname.setText(member.optString("nickname"));
                    signature.setText(member.optString("signature"));
                    // optInt gives 0 for a missing count; e.g. attention_num 12 and fans_num 3
                    // produce "关注 12    粉丝 3".
                    followNum.setText("关注 " + member.optInt("attention_num") + "    粉丝 " + member.optInt("fans_num"));
                    // A missing is_attention reads as 0 and shows the not-followed state.
                    showAttention(member.optInt("is_attention"));
                    Glide.with(UserDetailActivity.this).load(member.optString("avatar"))
                            .apply(new RequestOptions().placeholder(R.mipmap.man_avatar)).into(avatar);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showAttention(int attention) {
        // Any value other than 1 counts as not followed; the stored value decides which request
        // the next click sends.
        this.attention = attention;
        tvAttention.setText(attention == 1 ? "已关注" : "+ 关注");
        // The selected state is true only while following, so state-based styling on the button
        // can tell the two cases apart.
        tvAttention.setSelected(attention == 1);
    }

    /** Follows, or unfollows when already following; the counts are read again after. */
    @OnClick(R.id.tv_attention)
    public void attention() {
        // Sends 0 while following and 1 otherwise, e.g. attention 1 sends 0. The local flag is not
        // flipped here; it changes only when the reloaded member info reaches showAttention.
        ShopApi.addAttention(attention == 1 ? 0 : 1, Integer.parseInt(getIntent().getStringExtra("userId")), new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Only status 0 triggers a reload, but the message is toasted for every
                    // status. A reply without status or message falls into the catch, and nothing
                    // is shown.
                    if (json.getInt("status") == 0) {
                        loadMember();
                    }
                    ToastUtils.showShort(json.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
