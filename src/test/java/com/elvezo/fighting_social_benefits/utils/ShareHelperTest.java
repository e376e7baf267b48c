/*
 * Shares a 300×500 bitmap to WeChat Moments through ShareHelper and checks that the success toast
 * shows and that the platform received share parameters whose image data is that same Bitmap.
 */
package com.elvezo.fighting_social_benefits.utils;

import static com.elvezo.fighting_social_benefits.AppTestSupport.awaitToast;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing a poster: the picture itself goes to WeChat Moments. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Test
    public void posterIsSharedAsItsPicture() {
        Bitmap poster = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        ShareHelper.shareBitmap(RuntimeEnvironment.getApplication(), WechatMoments.NAME, poster);

        assertTrue(awaitToast("分享成功"));
        Platform.ShareParams shared = ShareSDK.getPlatform(WechatMoments.NAME).getStandInShared();
        // assertSame checks identity, so handing over a copy or a re-encoded file of the poster
        // fails the test.
        assertSame(poster, shared.getImageData());
    }
}
