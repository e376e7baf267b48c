package com.elvezo.fighting_social_benefits.ui.dialog;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.center.SettingActivity;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J7 version check: the start and the settings screen compare the stand-in's version with the installed one. */
@RunWith(RobolectricTestRunner.class)
public class UpdataDialogV2Test {
    private static final String APK = "application/vnd.android.package-archive";
    @Rule
    public final Backend backend = new Backend();

    private static boolean updateShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof UpdataDialogV2 && dialog.isShowing();
    }

    @Test
    public void newerVersionDownloadsFromTheServerAndOpensTheInstaller() throws Exception {
        backend.server.setConfig("android_versions_code", 2);
        backend.server.setConfig("android_versions", "1.1.0");
        launch(MainActivity.class);
        assertTrue(await(UpdataDialogV2Test::updateShown));

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_confirm).performClick();
        Intent[] install = new Intent[1];
        assertTrue(await(() -> {
            for (Intent next = nextStarted(); next != null; next = nextStarted()) {
                if (APK.equals(next.getType())) install[0] = next;
            }
            return install[0] != null;
        }));
        Uri uri = install[0].getData();
        assertEquals("content://com.elvezo.fighting_social_benefits.fileProvider/external_cache/" + uri.getLastPathSegment(), uri.toString());
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), uri.getLastPathSegment());
        try (ZipInputStream apk = new ZipInputStream(new FileInputStream(file))) {
            assertEquals("version.properties", apk.getNextEntry().getName());
            assertTrue(new String(apk.readAllBytes(), StandardCharsets.UTF_8).contains("versionCode=2"));
        }
    }

    @Test
    public void sameVersionShowsNoDialogAndTheSettingsSayLatest() {
        ConfigKeys.initialPage = 0;
        launch(MainActivity.class);
        assertTrue(await(() -> ConfigKeys.initialPage == 1));
        assertFalse(updateShown());

        click(launch(SettingActivity.class), R.id.lv_check_version);
        assertTrue(awaitToast("已是最新版本"));
        assertFalse(updateShown());
    }
}
