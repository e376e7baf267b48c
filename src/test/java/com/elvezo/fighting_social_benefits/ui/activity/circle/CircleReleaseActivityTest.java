/*
 * Drives the post release screen end to end against the fake backend. It sets the red-packet
 * minimums in the server config and opens the screen from the circle tab. Submit is then pressed
 * repeatedly to walk each validation toast in order: category, parameters, content, photo, packet
 * count, amount and people, before a valid submit. Photos, linked goods and red packets come from
 * screens the release screen starts; each is launched from its recorded start intent and its
 * result is handed back with receiveResult. The new post is then read from the refreshed feed, and
 * the account screen shows the balance after paying.
 */
package com.elvezo.fighting_social_benefits.ui.activity.circle;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.account.MyAccountActivity;
import com.elvezo.fighting_social_benefits.ui.activity.pay.RedEnvelopeActivity;
import com.elvezo.fighting_social_benefits.ui.bean.CircleBean;
import com.elvezo.fighting_social_benefits.ui.fragment.circle.CircleFragmentTest;
import com.elvezo.fighting_social_benefits.ui.fragment.circle.CircleItemFragment;
import com.zhihu.matisse.ui.MatisseActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Publishing a post with a photo, a category and its parameters, linked goods and a red packet. */
@RunWith(RobolectricTestRunner.class)
public class CircleReleaseActivityTest {
    /**
     * Fake server behind every request; the test sets its config and reads back its uploads.
     */
    @Rule
    public final Backend backend = new Backend();
    /**
     * Holds the generated photo file for the length of one test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * The toast doubles as the assertion message, so a failure names the validation message that
     * never appeared.
     */
    private static void submitExpecting(CircleReleaseActivity release, String toast) {
        click(release, R.id.btn_submit);
        assertTrue(toast, awaitToast(toast));
    }

    /** Hands the result of the screen the release screen started back to it. */
    private static void returnFrom(Activity release, Class<? extends Activity> cls, int code, Intent data) {
        // awaitStarted yields the intent the release screen fired for cls, and receiveResult pairs
        // the result with that request, so the screen's result handling sees its own request.
        shadowOf(release).receiveResult(awaitStarted(cls), code, data);
    }

    /** The red-packet screen, its packet picked at this row or a new one paid from the balance, hands its result back. */
    private static void redPacket(CircleReleaseActivity release, int row, String... newOne) {
        // newOne is either empty, to pick the existing packet at row, or a price followed by a
        // count for a new packet.
        click(release, R.id.bouns_layout);
        Intent request = awaitStarted(RedEnvelopeActivity.class);
        RedEnvelopeActivity envelopes = launch(RedEnvelopeActivity.class, request);
        RecyclerView list = envelopes.findViewById(R.id.recycler_view);
        // The list holds two existing packets, so row must be 0 or 1.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 2));
        if (newOne.length == 0) {
            // Scrolling first binds the row, because findViewHolderForAdapterPosition returns null
            // for a row with no bound holder.
            list.scrollToPosition(row);
            assertTrue(awaitRunning(() -> list.findViewHolderForAdapterPosition(row) != null));
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
        } else {
            type(envelopes, R.id.et_price, newOne[0]);
            type(envelopes, R.id.et_num, newOne[1]);
            // no Alipay app here: the packet stays unpaid and the screen open
            click(envelopes, R.id.btn_send);
            // The tv_ali option fails when its app is missing, which leaves the screen open so a
            // second send is possible.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ali).performClick();
            assertTrue(awaitToast("检测到设备未安装支付宝，请安装后重试"));
            assertTrue(!envelopes.isFinishing());
            click(envelopes, R.id.btn_send);
            // Paying from the balance is what finishes the screen with a result to hand back.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_balance).performClick();
            assertTrue(await(envelopes::isFinishing));
        }
        // Uses the request the red-packet screen was launched from above, rather than waiting for
        // a new start.
        shadowOf(release).receiveResult(request, shadowOf(envelopes).getResultCode(), shadowOf(envelopes).getResultIntent());
    }

    @Test
    public void publishWithPhotoCategoryGoodsAndRedPacket() throws Exception {
        // Sets a minimum packet amount of 5.00 and a minimum count of 6; the later submits hit
        // both limits.
        backend.server.setConfig("bonusmixprice", "5.00");
        backend.server.setConfig("bonusminpeople", "6");
        // Granting storage and camera up front keeps the photo chooser from stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = startLoggedIn();
        // Waits until the config has reached ConfigKeys, so the screen opened next sees these
        // minimums.
        assertTrue(await(() -> "5.00".equals(ConfigKeys.bonusMixPriceKey) && "6".equals(ConfigKeys.bonusMinPeopleKey)));
        click(main, R.id.tab_circle);
        click(main, R.id.right_button);
        CircleReleaseActivity release = launch(CircleReleaseActivity.class, awaitStarted(CircleReleaseActivity.class));

        submitExpecting(release, "请选择分类");
        // cl_more opens the category dialog, and confirming with 确定 picks 美食, which adds two
        // parameter rows.
        release.cl_more.performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        CircleDetailActivityTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(await(() -> shows(release, "美食") && release.parameter_layout.getChildCount() == 2));
        submitExpecting(release, "请填写分类参数");
        ((TextView) release.parameter_layout.getChildAt(0).findViewById(R.id.et_parameter)).setText("老街小馆");
        submitExpecting(release, "请填写内容");
        type(release, R.id.et_content, "新店开业，欢迎品尝");
        submitExpecting(release, "至少选择一张图片");

        File photo = folder.newFile("shop.png");
        // Writes a real 30×40 PNG, so the upload has a file to read and the stored image height is
        // 40, as checked at the end.
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        ViewGroup photos = release.findViewById(R.id.photoLayout);
        // The last child of the photo layout opens the source chooser.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second chooser entry starts the picker screen whose result is returned next.
        chooser.getListView().performItemClick(null, 1, 1);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        returnFrom(release, MatisseActivity.class, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, picked));
        // One returned path gives exactly one photo item.
        assertEquals(1, release.mPhotoLayout.getItemCount());

        // linked goods, picked from the shop's goods
        await(() -> release.mGridView.getChildCount() == 1);
        // The only grid item opens the goods picker.
        release.mGridView.performItemClick(release.mGridView.getChildAt(0), 0, 0);
        Intent goodsRequest = awaitStarted(AddGoodActivity.class);
        AddGoodActivity goods = launch(AddGoodActivity.class, goodsRequest);
        RecyclerView goodsList = goods.findViewById(R.id.recycler_view);
        assertTrue(await(() -> goodsList.findViewHolderForAdapterPosition(0) != null));
        // Checks the first goods and confirms with the top bar's right button.
        goodsList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check).performClick();
        click(goods, R.id.qmui_topbar_item_right_btn);
        shadowOf(release).receiveResult(goodsRequest, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());

        // with red packets on, a packet is needed, of at least the configured amount and count
        submitExpecting(release, "请填写红包个数");
        // The packet at row 1 is below the 5.00 minimum.
        redPacket(release, 1);
        submitExpecting(release, "最小红包金额为5.00");
        // The packet at row 0 passes the amount check but has fewer than 6 packets.
        redPacket(release, 0);
        submitExpecting(release, "最小红包个数6");
        // A new packet of 12 for 6 people meets both limits; the 12 is then shown as 12.00.
        redPacket(release, 0, "12", "6");
        assertEquals("12.00", release.mTvPrice.getText().toString());

        click(release, R.id.btn_submit);
        assertTrue(awaitRunning(release::isFinishing));
        // Refreshes the first feed page and waits for the new post to appear at its top.
        CircleItemFragment feed = CircleFragmentTest.page(main, 0);
        feed.onRefresh();
        assertTrue(awaitRunning(() -> "新店开业，欢迎品尝".equals(feed.circleList.get(0).getContent())));
        CircleBean post = feed.circleList.get(0);
        // The image URL resolves to a stored upload, so the photo reached the server.
        assertNotNull(backend.server.uploaded(post.getImgs().get(0).getUrl()));
        assertEquals(40, post.getImgs().get(0).getHeight());
        // A non-zero bonus id shows the packet was linked to the post.
        assertTrue(post.getBonusid() != 0);
        // the packet was paid from the balance (356.50)
        MyAccountActivity account = launch(MyAccountActivity.class);
        // 356.50 less the 12.00 packet leaves 344.50.
        assertTrue(awaitRunning(() -> shows(account, "344.50")));
    }
}
