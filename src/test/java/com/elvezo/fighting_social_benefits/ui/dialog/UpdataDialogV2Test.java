/*
 * Checks the update prompt against the versions the Backend rule's server reports in its config.
 * With a higher version code the main screen shows UpdataDialogV2, and confirming it only opens a
 * browser view intent for the download address, with no further screen started. With the config
 * unchanged neither the start nor the settings check shows the dialog, and the settings screen
 * says the app is up to date.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.center.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Version check: the start and the settings screen compare the stand-in's version with the installed one. */
@RunWith(RobolectricTestRunner.class)
public class UpdataDialogV2Test {
    @Rule
    public final Backend backend = new Backend();

    /**
     * True only while the latest dialog is an UpdataDialogV2 that is still showing.
     */
    private static boolean updateShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof UpdataDialogV2 && dialog.isShowing();
    }

    @Test
    public void newerVersionOpensTheDownloadAddressInTheBrowserOnly() {
        // Version code 2 with name 1.1.0 is taken as newer than the installed app.
        backend.server.setConfig("android_versions_code", 2);
        backend.server.setConfig("android_versions", "1.1.0");
        launch(MainActivity.class);
        assertTrue(await(UpdataDialogV2Test::updateShown));
        awaitNetworkIdle();
        // Drains the screens the start launched, so the next started intent is the one the confirm
        // sends.
        while (nextStarted() != null) {
            // the start's own screens
        }

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_confirm).performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://api.shop.example/download/app-release.apk", browser.getDataString());
        awaitNetworkIdle();
        // Nothing else starts once the network settles, and the dialog is gone.
        assertNull(nextStarted());
        assertFalse(updateShown());
    }

    @Test
    public void sameVersionShowsNoDialogAndTheSettingsSayLatest() {
        // The start sets it to 1, so the wait below tells that start-up has run before the dialog
        // is checked.
        ConfigKeys.initialPage = 0;
        launch(MainActivity.class);
        assertTrue(await(() -> ConfigKeys.initialPage == 1));
        assertFalse(updateShown());

        click(launch(SettingActivity.class), R.id.lv_check_version);
        assertTrue(awaitToast("已是最新版本"));
        assertFalse(updateShown());
    }
}
