/*
 * Publishes a short video through the app's screens: a small file is written to the camera folder
 * of external storage, the recorder's local button opens the chooser, and picking the file goes
 * through the cutter into the release screen. The release screen's checks for content and red
 * packet amount are hit in turn before a valid release, and the video list and backend then show
 * the result. The red packet screen is not run; its result is handed to the release screen with
 * receiveResult. The chooser reads the video's length through MediaMetadataRetriever, so a test
 * that registers no duration sees the file as damaged.
 */
package com.elvezo.fighting_social_benefits.ui.activity.video;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.pay.RedEnvelopeActivity;
import com.elvezo.fighting_social_benefits.ui.activity.video.videoeditor.TCVideoCutterActivity;
import com.elvezo.fighting_social_benefits.ui.activity.video.videorecord.TCVideoRecordActivity;
import com.elvezo.fighting_social_benefits.ui.bean.ShortVideoBean;
import com.elvezo.fighting_social_benefits.ui.fragment.video.ShortVideoItemFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** A video picked from the phone, published with a category, a title and a red packet; uploaded and listed. */
@RunWith(RobolectricTestRunner.class)
public class VideoReleaseActivityTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * The file written before each test, later compared with the bytes the backend received.
     */
    private File video;

    @Before
    public void aVideoOnThePhone() throws Exception {
        video = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/holiday.mp4");
        // mkdirs creates DCIM/Camera under external storage when it is absent, so the write below
        // can succeed.
        video.getParentFile().mkdirs();
        // The bytes are not a real video; only the length registered through the shadow lets the
        // chooser accept it.
        Files.write(video.toPath(), "a short video".getBytes());
        // Granted so the chooser can list files on external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
    }

    @Test
    public void picksAVideoAndPublishesIt() throws Exception {
        // Registers a length of 3000 ms for this path with Robolectric's metadata shadow, which
        // the chooser reads when the file is picked.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        logIn();
        MainActivity main = launch(MainActivity.class);
        // the app's settings: a video carries a red packet of at least 1.00
        assertTrue(await(() -> "1".equals(ConfigKeys.videoIsOpenBonusKey)));
        click(main, R.id.tab_video);
        ViewGroup menu = main.findViewById(R.id.arcMenu);
        // Opens the arc menu through its child 1, then clicks the second entry inside child 0,
        // which starts the recorder.
        menu.getChildAt(1).performClick();
        ((ViewGroup) menu.getChildAt(0)).getChildAt(1).performClick();
        Activity recorder = launch(TCVideoRecordActivity.class, awaitStarted(TCVideoRecordActivity.class));
        click(recorder, R.id.btn_local);

        Activity chooser = launch(ChooseActivity.class, awaitStarted(ChooseActivity.class));
        // Polled until the chooser's list shows the file and the tap has gone through.
        assertTrue(await(() -> tap(chooser, "holiday.mp4")));
        launch(TCVideoCutterActivity.class, awaitStarted(TCVideoCutterActivity.class));
        VideoReleaseActivity release = launch(VideoReleaseActivity.class, awaitStarted(VideoReleaseActivity.class));

        // Polled because the categories come from the backend after the screen opens.
        assertTrue(await(() -> pickFirstCategory(release)));
        assertTrue(shows(release, "搞笑"));
        click(release, R.id.btn_release);
        // Releasing with no content is refused before the red packet is checked.
        assertTrue(awaitToast("请填写内容"));
        type(release, R.id.et_content, "海边的日落");
        redPacket(release, "0.50");
        click(release, R.id.btn_release);
        // 0.50 is under the 1.00 least amount, so the release is refused; 2.00 then passes and the
        // screen finishes.
        assertTrue(awaitToast("最小红包金额为1.00"));
        redPacket(release, "2.00");
        click(release, R.id.btn_release);
        assertTrue(await(release::isFinishing));

        // listed first in its category, its video uploaded as it was on the phone
        MainActivity again = launch(MainActivity.class);
        click(again, R.id.tab_video);
        List<ShortVideoBean> funny = new ArrayList<>();
        // Each poll clears the list first so a retry does not add the same videos twice; the loop
        // takes only the first page fragment of the video tab's inner pager.
        assertTrue(awaitRunning(() -> {
            funny.clear();
            Fragment tab = again.getSupportFragmentManager().findFragmentById(R.id.fl_content);
            for (Fragment page : tab.getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                funny.addAll(((ShortVideoItemFragment) page).videoList);
                break;
            }
            return !funny.isEmpty();
        }));
        assertEquals("海边的日落", funny.get(0).getContent());
        // The file the backend stored under the video's href matches the bytes written to the
        // phone.
        assertArrayEquals(Files.readAllBytes(video.toPath()), backend.server.uploaded(funny.get(0).getHref()));
        // the member's own unused packet 5 is now the video's, and no longer offered for a post
        assertEquals(5, funny.get(0).getBonusid());
        // The member's red packet list no longer holds id 5.
        assertTrue(!call("bonusapp.getBonusList", "{}").toString().contains("\"id\":\"5\""));
    }

    @Test
    public void aVideoWhoseLengthCannotBeReadIsNotTaken() {
        // No duration is registered here, so reading the length fails when the file is tapped.
        Activity chooser = launch(ChooseActivity.class);
        assertTrue(await(() -> tap(chooser, "holiday.mp4")));
        assertEquals("所选视频已损坏，请重新选择", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The chooser stays open behind the alert.
        assertTrue(!chooser.isFinishing());
    }

    /** The category picker, once the categories have come: its first, 搞笑. */
    private static boolean pickFirstCategory(Activity release) {
        // Each call opens a fresh picker; if its list is still empty it is dismissed so the next
        // poll starts with no picker showing.
        release.findViewById(R.id.cl_more).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> lists = new ArrayList<>();
        // Collects the views showing the confirm text; the first is clicked once the list has
        // items.
        picker.getWindow().getDecorView().findViewsWithText(lists, "确定", View.FIND_VIEWS_WITH_TEXT);
        ListView column = find(picker.getWindow().getDecorView(), ListView.class);
        // The first ListView found is the category column; with no adapter or no items the
        // categories have not arrived yet.
        if (column.getAdapter() == null || column.getAdapter().getCount() == 0) {
            picker.dismiss();
            return false;
        }
        lists.get(0).performClick();
        return true;
    }

    /** What the red packet screen hands back for the member's packet 5: id, amount, count and message. */
    private static void redPacket(Activity release, String price) {
        // Clicking the price starts the red packet screen for a result, which receiveResult needs
        // in order to find the request.
        click(release, R.id.tv_price);
        Intent packet = new Intent().putExtra("red", "5").putExtra("price", price).putExtra("num", "10").putExtra("msg", "小红包");
        // receiveResult matches the started intent by its component, so the intent here need only
        // name RedEnvelopeActivity; the extras are what the release screen reads.
        shadowOf(release).receiveResult(new Intent(release, RedEnvelopeActivity.class), Activity.RESULT_OK, packet);
    }

    /**
     * Clicks the parent of the first view with the text, not the text view itself; returns false
     * while nothing matches so callers can poll.
     */
    private static boolean tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) return false;
        ((View) found.get(0).getParent()).performClick();
        return true;
    }

    /**
     * Depth-first search from view for the first view of the given class, the view itself checked
     * first; null if none.
     */
    private static <V extends View> V find(View view, Class<V> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
