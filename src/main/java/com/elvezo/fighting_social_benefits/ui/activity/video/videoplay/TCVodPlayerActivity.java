/*
 * Shows one short video from a serialized list passed in the intent, with like, follow and comment
 * actions that each call ShopApi. The video bean is the shared state. praise and follow change its
 * flags only after the server returns a non-empty result, and showPraise and showFollow redraw
 * from it. A posted comment clears the input and triggers a fresh fetch of the first comment page,
 * which replaces the displayed lines.
 */
package com.elvezo.fighting_social_benefits.ui.activity.video.videoplay;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.activity.video.TCBaseActivity;
import com.elvezo.fighting_social_benefits.ui.bean.ShortVideoBean;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放短视频。播放器是渲染器，这里是替身：页面显示视频的标题和作者（不播放 play_url）；点赞、评论、关注作者是真的。
 * 视频取自 extra txlive_info_list 的第 txlive_info_position 条，作者名取 pusher_name。
 */
public class TCVodPlayerActivity extends TCBaseActivity {
    private ShortVideoBean video;
    private TextView zan;
    private TextView follow;
    private LinearLayout comments;
    private EditText input;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_player);
        List<ShortVideoBean> list = (List<ShortVideoBean>) getIntent().getSerializableExtra("txlive_info_list");
        // With no position extra, the first video in the list is shown.
        video = list.get(getIntent().getIntExtra("txlive_info_position", 0));
        ((TextView) findViewById(R.id.tv_title)).setText(video.getContent());
        ((TextView) findViewById(R.id.tv_author)).setText(getIntent().getStringExtra("pusher_name"));
        // These views are kept in fields because the callbacks redraw them after each server
        // reply.
        zan = findViewById(R.id.tv_zan);
        follow = findViewById(R.id.btn_follow);
        comments = findViewById(R.id.ll_comments);
        input = findViewById(R.id.et_comment);
        showPraise();
        showFollow();
        zan.setOnClickListener(v -> praise());
        follow.setOnClickListener(v -> follow());
        findViewById(R.id.btn_send).setOnClickListener(v -> sendComment());
        loadComments();
    }

    private void showPraise() {
        // Only an ispraise of 1 counts as liked; any other value shows the plain label.
        boolean praised = video.getIspraise() == 1;
        zan.setText((praised ? "已赞 " : "赞 ") + video.getPraisenum());
        zan.setTextColor(getResources().getColor(praised ? R.color.color_e3294d : R.color.white));
    }

    private void showFollow() {
        follow.setText(video.getIsattention() == 1 ? "已关注" : "关注");
    }

    /** 赞或取消赞（type 1 为视频本身），成功后才改显示 */
    private void praise() {
        // The flag is the inverse of the current state, for example 1 becomes 0 to remove a like,
        // and it is final so the callback applies the same value.
        final int flag = video.getIspraise() == 1 ? 0 : 1;
        ShopApi.addVideoCommentPraise(1, video.getId(), flag, new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(CommonUtilsKt.getResult(response))) {
                    video.setIspraise(flag);
                    // The count changes by one locally instead of being refetched. For example,
                    // liking a video showing 5 makes it show 6.
                    video.setPraisenum(video.getPraisenum() + (flag == 1 ? 1 : -1));
                    showPraise();
                }
            }
        });
    }

    private void follow() {
        final int flag = video.getIsattention() == 1 ? 0 : 1;
        // getUserid must hold a decimal integer; parseInt throws on anything else, and then no
        // request is sent.
        ShopApi.addAttention(flag, Integer.parseInt(video.getUserid()), new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(CommonUtilsKt.getResult(response))) {
                    video.setIsattention(flag);
                    showFollow();
                }
            }
        });
    }

    private void sendComment() {
        String content = input.getText().toString().trim();
        // A blank or all-space comment is refused before any request is made.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请填写评论内容");
            return;
        }
        ShopApi.addVideoComment(1, video.getId(), content, 0, 0, new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(CommonUtilsKt.getResult(response))) {
                    // The input is cleared only on success, so a failed post keeps the typed text.
                    input.setText("");
                    hideSoftInput(input.getWindowToken());
                    loadComments();
                }
            }
        });
    }

    /** 最新一页评论，每条一行“昵称：内容” */
    private void loadComments() {
        ShopApi.getVideoComments(video.getId(), 1, new NetErrorCallback() {
            @Override
            public void onResponse(String response, int id) {
                String data = CommonUtilsKt.parseResultArray(response);
                // An empty reply leaves the lines already shown in place.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                // Old lines are removed before parsing, so each load replaces the list instead of
                // adding to it.
                comments.removeAllViews();
                try {
                    JSONArray array = new JSONArray(data);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject comment = array.getJSONObject(i);
                        TextView line = new TextView(TCVodPlayerActivity.this);
                        line.setTextColor(getResources().getColor(R.color.white));
                        // optString gives an empty string for a missing key, so a line can read
                        // just "：".
                        line.setText(comment.optString("nickname") + "：" + comment.optString("content"));
                        comments.addView(line);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
