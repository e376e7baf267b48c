/*
 * Robolectric tests that edit the profile reached from the mine tab's avatar, each against its own
 * backend server from the Backend rule. Each test saves a login token first, then opens the mine
 * tab and the profile screen. The edit helper handles text fields through a separate edit screen,
 * and pickBirthday handles the date dialog. The avatar is replaced through the gallery, with
 * pickAndCrop answering both the gallery and the crop requests. Results are checked through
 * toasts, the texts that reappear on screen, and the uploads the server records.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static com.elvezo.fighting_social_benefits.ui.activity.account.MineTab.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stub.backend.ShopBackend;

/** Editing the profile from the mine tab's avatar: nickname, signature, gender, birthday and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    /**
     * A server started before each test and stopped after it; that test's screens are destroyed
     * between, so a nickname or birthday saved here does not carry into another test.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * Taps the profile row, types into the edit screen's one field and saves with the top bar's
     * right button. An empty text is typed as it is, so the edit screen's own check decides
     * whether to reject it.
     */
    private static void edit(EditInformationActivity profile, int row, String text) {
        EditActivity edit = tapThrough(profile, row, EditActivity.class);
        type(edit, R.id.et_content, text);
        click(edit, R.id.qmui_topbar_item_right_btn);
    }

    /**
     * The month is zero-based, as DatePickerDialog takes it. So (2000, 0, 2) is 2 January 2000,
     * which the profile later shows as "2000-1-2".
     */
    private static void pickBirthday(EditInformationActivity profile, int year, int month, int day) {
        click(profile, R.id.rl_userBirthday);
        // click idles the main looper, so by now the date dialog is the latest one shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // The positive button hands the chosen date to the screen; a date in the future, such as
        // 2999, gets a toast instead of a save.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void editedFieldsAreStoredAndShownAgain() throws Exception {
        // The token must be saved before the mine tab opens, or no member is loaded and the avatar
        // leads nowhere useful.
        logIn();
        MainActivity main = mineTab();
        EditInformationActivity profile = tapThrough(main, R.id.iv_avatar, EditInformationActivity.class);
        // The seeded member's nickname, gender, birthday and signature, as they come from the
        // server.
        assertTrue(awaitShown(profile, "拼搏达人", "男", "1990-5-20", "天天向上"));

        // The empty nickname goes first: it must be refused with a toast before a valid one is
        // saved.
        edit(profile, R.id.rl_userNick, "");
        assertTrue(awaitToast("昵称不能为空"));
        edit(profile, R.id.rl_userNick, "新昵称");
        assertTrue(awaitToast("修改成功"));
        edit(profile, R.id.rl_userSign, "每天进步一点");
        assertTrue(awaitShown(profile, "新昵称", "每天进步一点"));
        // The main screen's header also shows the new nickname without being reopened.
        assertTrue(awaitShown(main, "新昵称"));

        click(profile, R.id.rl_userSex);
        Dialog sex = ShadowDialog.getLatestDialog();
        // The choice only applies once the dialog's ok button is pressed.
        sex.findViewById(R.id.radioButton_female).performClick();
        sex.findViewById(R.id.ok).performClick();
        assertTrue(awaitShown(profile, "女"));

        // Year 2999 is later than any current date, so the screen refuses it.
        pickBirthday(profile, 2999, 0, 1);
        assertTrue(awaitToast("请选择正确的日期"));
        pickBirthday(profile, 2000, 0, 2);
        assertTrue(awaitToast("修改成功"));
        // A fresh profile screen opened from the avatar shows the saved birthday, not just the
        // value the open screen already held.
        assertTrue(awaitShown(tapThrough(main, R.id.iv_avatar, EditInformationActivity.class), "2000-1-2"));
    }

    /** The device's media store, where the app drops its cropped picture's row after the upload. */
    private static final class MediaStoreOfTheDevice extends ContentProvider {
        /**
         * Keeps nothing: queries return no cursor, insert returns no row, delete and update touch
         * no rows, and every uri reports image/jpeg.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void avatarIsCroppedUploadedAndShownInTheHeader() throws Exception {
        logIn();
        // With external storage reported as mounted, the app can place the camera's target file
        // there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registered under the "media" authority that MediaStore uris use, so the app's insert
        // after the upload reaches this provider.
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreOfTheDevice());
        // With both permissions granted up front, no permission request comes between the taps and
        // the camera or gallery start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = mineTab();
        EditInformationActivity profile = tapThrough(main, R.id.iv_avatar, EditInformationActivity.class);
        assertTrue(awaitShown(profile, "拼搏达人"));
        UserAvatarActivity avatar = tapThrough(profile, R.id.rl_userHead, UserAvatarActivity.class);

        // the camera is handed a file of the phone's storage through the app's file provider (the shot is not taken)
        click(avatar, R.id.more);
        click(avatar, R.id.camera);
        // The output uri the camera intent carries, read from the pending start rather than from a
        // taken photo.
        Uri shot = shadowOf(avatar).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(shot.toString().startsWith("content://com.elvezo.fighting_social_benefits.fileProvider/external/mws/Camera/"));

        click(avatar, R.id.more);
        click(avatar, R.id.photo);
        // Answers the gallery with a real JPEG, writes another where the crop intent's
        // EXTRA_OUTPUT points, then answers the crop with RESULT_OK.
        pickAndCrop(avatar, "picked.jpg");

        assertTrue(awaitToast("修改成功"));
        // The server records the upload under the avatar key once the app has sent the cropped
        // file.
        assertTrue(await(() -> backend.server.uploaded(ConfigKeys.avatarKey) != null));

        // an upload that fails (no storage credentials come) ends the wait
        backend.server.route("index.getOssKeyUrl", true, call -> ShopBackend.ok(new JsonObject()));
        // A second avatar screen from the same profile, this time with the storage-credentials
        // route answering an empty result.
        UserAvatarActivity again = tapThrough(profile, R.id.rl_userHead, UserAvatarActivity.class);
        click(again, R.id.more);
        click(again, R.id.photo);
        pickAndCrop(again, "again.jpg");
        // Right after the crop, the latest dialog is the upload's wait dialog, and it must be
        // showing before the failure can end it.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // Each round advances the main looper's clock by 100 ms, so delayed posts that close the
        // dialog fall due.
        assertTrue(awaitRunning(() -> !waiting.isShowing()));
    }
}
