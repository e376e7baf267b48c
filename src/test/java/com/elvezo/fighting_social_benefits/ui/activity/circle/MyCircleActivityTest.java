package com.elvezo.fighting_social_benefits.ui.activity.circle;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.pay.RedEnvelopeActivity;
import com.elvezo.fighting_social_benefits.ui.adapter.CircleAdapter;
import com.elvezo.fighting_social_benefits.ui.bean.CircleBean;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.ShopBackend;

/** My posts (delete, heat), the comments and likes on them, and my red-packet records. */
@RunWith(RobolectricTestRunner.class)
public class MyCircleActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /** My posts, opened from the circle tab's avatar, logged in and with the member the mine tab loads. */
    private MyCircleActivity open() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.tab_circle);
        click(main, R.id.avatar);
        return launch(MyCircleActivity.class, awaitStarted(MyCircleActivity.class));
    }

    private static List<CircleBean> posts(MyCircleActivity activity) {
        return ((CircleAdapter) activity.mRecyclerView.getAdapter()).getData();
    }

    /** The first row of the list. */
    private static View row(RecyclerView list) {
        assertTrue(awaitRunning(() -> list.findViewHolderForAdapterPosition(0) != null));
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The screen the top-right menu's item opens. */
    private static Intent menu(MyCircleActivity activity, int item, Class<? extends android.app.Activity> opens) {
        click(activity, R.id.qmui_topbar_item_right_btn);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        return awaitStarted(opens);
    }

    @Test
    public void myPostsHeatWithARedPacketAndDelete() throws Exception {
        MyCircleActivity activity = open();
        assertTrue(awaitRunning(() -> posts(activity).size() == 1));
        assertEquals("本店招聘店员一名，待遇面议", posts(activity).get(0).getContent());
        assertEquals(0, posts(activity).get(0).getBonusid());

        row(activity.mRecyclerView).findViewById(R.id.red_hot).performClick();
        Intent request = awaitStarted(RedEnvelopeActivity.class);
        RedEnvelopeActivity envelopes = launch(RedEnvelopeActivity.class, request);
        RecyclerView list = envelopes.findViewById(R.id.recycler_view);
        row(list).performClick();
        shadowOf(activity).receiveResult(request, shadowOf(envelopes).getResultCode(), shadowOf(envelopes).getResultIntent());
        assertTrue(awaitToast("加热成功"));
        activity.c();
        // the refresh may first meet the answer to the page that load more asked for
        assertTrue(awaitRunning(() -> !posts(activity).isEmpty() && posts(activity).get(0).getBonusid() == 3));

        row(activity.mRecyclerView).findViewById(R.id.del_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(awaitRunning(() -> posts(activity).isEmpty()));
    }

    @Test
    public void commentsAndLikesOnMyPosts() throws Exception {
        Intent request = menu(open(), R.id.comment_like, CicleCommentListActivity.class);
        CicleCommentListActivity list = launch(CicleCommentListActivity.class, request);
        assertTrue(awaitRunning(() -> shows(list, "我想应聘，怎么联系？") && shows(list, "小美")));

        // the first page's load more asks for page 2, whose answer would otherwise land in the like tab
        awaitSettled();
        click(list, R.id.like);
        // the rows turn to likes at once; the likes themselves (no comment text) come after
        assertTrue(awaitRunning(() -> list.adapter.getData().size() == 1 && list.adapter.getData().get(0).getComment().isEmpty()));
        assertTrue(shows(list, "赞了你的推推") && shows(list, "#本店招聘店员一名，待遇面议"));

        // deleting from here deletes the post itself
        row(list.list).findViewById(R.id.delete).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> !confirm.isShowing()));
        // the list is reloaded after a delete, and no longer has the post
        assertTrue(awaitRunning(() -> shows(list, "暂无数据")));

        // a refresh that the server refuses still ends the spinner
        backend.server.route("local.comment.getPraiseList", true, call -> ShopBackend.fail("服务器繁忙"));
        list.mRefreshLayout.setRefreshing(true);
        list.onRefresh();
        assertTrue(awaitRunning(() -> !list.mRefreshLayout.isRefreshing()));
    }

    @Test
    public void redPacketRecordsReceivedAndSent() throws Exception {
        Intent request = menu(open(), R.id.my_red, MyRedPacketRecordActivity.class);
        MyRedPacketRecordActivity records = launch(MyRedPacketRecordActivity.class, request);
        assertTrue(awaitRunning(() -> shows(records, "拼搏达人共收到") && shows(records, "1.20") && shows(records, "1.20元")));

        click(records, R.id.right_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertTrue(awaitRunning(() -> shows(records, "发出红包") && shows(records, "12.00") && shows(records, "大吉大利")
                && shows(records, "已领0/5个")));
    }
}
