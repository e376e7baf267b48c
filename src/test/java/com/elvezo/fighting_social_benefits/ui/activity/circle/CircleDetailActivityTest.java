/*
 * Opens a circle post's detail and checks the comment thread and red packets. It covers replies
 * and their limits, sending and liking, and the packet dialog that opens by itself. It also checks
 * back being held until the reading countdown runs, the empty-packet dialog and the packet record.
 * open sets the countdown on the Backend server first, then waits until the app has loaded it into
 * ConfigKeys before starting the detail. Views are found by exact text through a recursive search
 * of the decor view.
 */
package com.elvezo.fighting_social_benefits.ui.activity.circle;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.pay.RedPacketRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A post's detail: comments and replies, sending, liking, its red packet and the packet's record. */
@RunWith(RobolectricTestRunner.class)
public class CircleDetailActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /** Logged in, with the member and config the start screen loads, the post's detail open. */
    private CircleDetailActivity open(String id) throws Exception {
        return open(id, "15");
    }

    /** As open(id), with the reading countdown set to this many seconds. */
    private CircleDetailActivity open(String id, String seconds) throws Exception {
        // The countdown reaches the detail screen through the config the start screen loads, so
        // the server value is set before the app starts.
        backend.server.setConfig("citywidetime", seconds);
        MainActivity main = startLoggedIn();
        // The detail is opened only after the config has arrived, so the countdown it uses is the
        // one set here.
        assertTrue(await(() -> seconds.equals(ConfigKeys.cityWideTimeKey)));
        CircleDetailActivity.start3(main, id);
        // The started intent is built into a real activity and taken through create, start and
        // resume.
        return Robolectric.buildActivity(CircleDetailActivity.class, awaitStarted(CircleDetailActivity.class)).setup().get();
    }

    /**
     * Depth-first search: returns the first TextView in child order whose text equals the given
     * text exactly, or null when none matches.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View shown(CircleDetailActivity activity, String text) {
        View[] found = new View[1];
        // A one-element array carries the match out of the lambda, which can only capture
        // effectively final locals.
        awaitRunning(() -> (found[0] = withText(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    private static void send(CircleDetailActivity activity, String text) {
        activity.et_msg.setText(text);
        // 4 is EditorInfo.IME_ACTION_SEND, the keyboard's send action that submits the comment.
        activity.et_msg.onEditorAction(4);
    }

    @Test
    public void commentsRepliesLikeAndTheRedPacketGrabbedOnOpening() throws Exception {
        // Post 1 has a red packet with a share left for this user.
        CircleDetailActivity activity = open("1");
        assertNotNull(shown(activity, "#美食"));
        assertTrue(shows(activity, "周末打卡老街小馆，红烧肉一绝！") && shows(activity, "2条评论"));

        // the packet opens by itself once: one of its three shares is ours
        assertTrue(awaitRunning(() -> activity.getSupportFragmentManager().findFragmentByTag("openBonusDialog") != null));
        DialogFragment opened = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("openBonusDialog");
        assertTrue(awaitRunning(() -> withText(opened.getView(), "小美的红包") != null));
        opened.dismiss();

        // a comment carries two replies; the rest come on request
        assertNotNull(shown(activity, "看起来好好吃"));
        // Tapping the link loads the remaining reply under that comment.
        shown(activity, "查看1条评论").performClick();
        assertNotNull(shown(activity, "小美 回复 拼搏达人：记得提前订位"));

        // The app refuses a reply to the user's own reply and shows a toast instead.
        shown(activity, "拼搏达人 回复 小美：这周末就去").performClick();
        assertTrue(awaitToast("自己不能回复自己哦"));
        shown(activity, "小美 回复 拼搏达人：欢迎来尝尝").performClick();
        // Tapping another user's reply turns the next message into a reply to that user, shown in
        // the hint.
        assertEquals("回复小美：", activity.et_msg.getHint().toString());
        send(activity, "好的，订了");
        // The reply just sent raises that comment's hidden count from 1 to 2.
        shown(activity, "查看2条评论").performClick();
        assertNotNull(shown(activity, "拼搏达人 回复 小美：好的，订了"));

        activity.et_msg.performClick();
        send(activity, "");
        assertTrue(awaitToast("请输入评论内容"));
        send(activity, "下次还来");
        assertNotNull(shown(activity, "下次还来"));
        // The new top-level comment makes the header read 3 comments instead of 2.
        assertNotNull(shown(activity, "3条评论"));

        activity.zan_selected.performClick();
        // One like is added, so the count shown becomes 2.
        assertEquals("2", activity.mZanNum.getText().toString());

        // the wallet button, once grabbed, shows who got what
        activity.mFabRedWallet.performClick();
        RedPacketRecordActivity record = launch(RedPacketRecordActivity.class, awaitStarted(RedPacketRecordActivity.class));
        assertTrue(awaitRunning(() -> shows(record, "小美的红包") && shows(record, "已领1/3个") && shows(record, "拼搏达人")));
    }

    @Test
    public void backLeavesOnceTheCountdownOfTheGrabbedPacketHasRun() throws Exception {
        CircleDetailActivity activity = open("1", "1");
        // Back is pressed again on each poll, because the screen only finishes once the one-second
        // countdown set above has run.
        assertTrue(awaitRunning(() -> {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return activity.isFinishing();
        }));
    }

    @Test
    public void anEmptyRedPacketShowsTheNoneLeftDialogAndItsRecord() throws Exception {
        CircleDetailActivity activity = open("2");
        // Post 2's packet has no shares left, so the screen shows this dialog instead of the grab
        // dialog.
        assertTrue(awaitRunning(() -> activity.getSupportFragmentManager().findFragmentByTag("BonusNone") != null));
        DialogFragment none = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BonusNone");
        View dialog = none.getView();
        assertEquals("手慢了，红包已领完", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());

        dialog.findViewById(R.id.tv_look).performClick();
        RedPacketRecordActivity record = launch(RedPacketRecordActivity.class, awaitStarted(RedPacketRecordActivity.class));
        // The record shows the one share, already taken, and its 1.00 amount.
        assertTrue(awaitRunning(() -> shows(record, "已领1/1个") && shows(record, "手慢了，红包已领完") && shows(record, "1.00元")));
    }
}
