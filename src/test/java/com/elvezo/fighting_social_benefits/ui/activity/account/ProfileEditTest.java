package com.elvezo.fighting_social_benefits.ui.activity.account;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static com.elvezo.fighting_social_benefits.ui.activity.account.MineTab.*;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J32: editing the profile from the mine tab's avatar: nickname, signature, gender and birthday. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    @Rule
    public final Backend backend = new Backend();

    private static void edit(EditInformationActivity profile, int row, String text) {
        EditActivity edit = tapThrough(profile, row, EditActivity.class);
        type(edit, R.id.et_content, text);
        click(edit, R.id.qmui_topbar_item_right_btn);
    }

    private static void pickBirthday(EditInformationActivity profile, int year, int month, int day) {
        click(profile, R.id.rl_userBirthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void editedFieldsAreStoredAndShownAgain() throws Exception {
        logIn();
        MainActivity main = launch(MainActivity.class);
        EditInformationActivity profile = tapThrough(main, R.id.iv_avatar, EditInformationActivity.class);
        assertTrue(awaitShown(profile, "拼搏达人", "男", "1990-5-20", "天天向上"));

        edit(profile, R.id.rl_userNick, "");
        assertTrue(awaitToast("昵称不能为空"));
        edit(profile, R.id.rl_userNick, "新昵称");
        assertTrue(awaitToast("修改成功"));
        edit(profile, R.id.rl_userSign, "每天进步一点");
        assertTrue(awaitShown(profile, "新昵称", "每天进步一点"));
        assertTrue(awaitShown(main, "新昵称"));

        click(profile, R.id.rl_userSex);
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.radioButton_female).performClick();
        sex.findViewById(R.id.ok).performClick();
        assertTrue(awaitShown(profile, "女"));

        pickBirthday(profile, 2999, 0, 1);
        assertTrue(awaitToast("请选择正确的日期"));
        pickBirthday(profile, 2000, 0, 2);
        assertTrue(awaitToast("修改成功"));
        assertTrue(awaitShown(tapThrough(main, R.id.iv_avatar, EditInformationActivity.class), "2000-1-2"));
    }
}
