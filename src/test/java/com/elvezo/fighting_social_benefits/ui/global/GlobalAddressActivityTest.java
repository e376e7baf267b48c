package com.elvezo.fighting_social_benefits.ui.global;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalPurchaseBean;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The global addresses from the global order confirm: one is added only with its ID card's name
 * and number, and with a photo of the card uploaded; then edited and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalAddressActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /** The object key of the card's front that the form sends with the address, once the upload has told it. */
    private static Object uploadedKey(GlobalAddOrModifyActivity form) {
        try {
            // The field is read by name, so renaming it in the form ends this test with an
            // IllegalStateException.
            Field key = GlobalAddOrModifyActivity.class.getDeclaredField("frontPhotoUrl");
            key.setAccessible(true);
            return key.get(form);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the form from the address list (its 添加, or a row's 编辑). */
    private static GlobalAddOrModifyActivity form(View tapped, Intent[] opened) {
        tapped.performClick();
        // The started intent is kept for the caller, so back() can answer that same intent when it
        // hands the result to the list.
        opened[0] = awaitStarted(GlobalAddOrModifyActivity.class);
        return launch(GlobalAddOrModifyActivity.class, opened[0]);
    }

    /** Saves or deletes with the form, and hands its result back to the list, as returning to it does. */
    private static void back(GlobalAddressActivity addresses, Intent opened, GlobalAddOrModifyActivity form, String toast) {
        // The form sets its result before it finishes, so once it is finishing and has toasted,
        // its result intent can be read.
        assertTrue(await(form::isFinishing) && awaitToast(toast));
        // Robolectric does not pass results between separately launched activities, so the list
        // gets the form's result by hand.
        shadowOf(addresses).receiveResult(opened, Activity.RESULT_OK, shadowOf(form).getResultIntent());
    }

    @Test
    public void anAddressNeedsItsIdCardAndIsAddedWithTheCardsPhotoThenEditedAndDeleted() throws Exception {
        logIn();
        // External storage is mounted and the camera and storage permissions are granted up front,
        // so picking the card's photo asks nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        GlobalPurchaseBean goods = new GlobalPurchaseBean();
        goods.id = "1";
        GlobalOrderConfirmActivity confirm = launch(GlobalOrderConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GlobalOrderConfirmActivity.class).putExtra("goods", goods));
        click(confirm, R.id.cl_address);
        GlobalAddressActivity addresses = launch(GlobalAddressActivity.class, awaitStarted(GlobalAddressActivity.class));
        View list = addresses.getWindow().getDecorView();
        assertTrue(await(() -> shows(addresses, "默认 上海市上海市浦东新区 世纪大道100号")));

        Intent[] opened = new Intent[1];
        GlobalAddOrModifyActivity add = form(find(list, "添加"), opened);
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_phone, "13900000003");
        click(add, R.id.tv_choose_area);
        pick("浙江省", "杭州市", "西湖区");
        type(add, R.id.et_address, "文三路1号");
        type(add, R.id.et_real_name, "李四");
        tap(add.getWindow().getDecorView(), "保存");
        // Saving without an ID number is refused with this toast, and the form stays open for the
        // number below.
        assertTrue(awaitToast("请填写正确的身份证号码"));
        type(add, R.id.et_id_number, "33010619950101123X");

        // the card's front, picked from the gallery and cropped, goes to the object storage
        click(add, R.id.choose_positive);
        // The front side is chosen before the photo is picked, so the upload is kept as the front
        // photo.
        click(add, R.id.photo);
        pickAndCrop(add, "card.jpg");
        assertTrue(await(() -> uploadedKey(add) != null));
        // This is the only upload in the test, so the first upload the server holds is the card's
        // front.
        String photo = backend.server.uploads().iterator().next();
        tap(add.getWindow().getDecorView(), "保存");
        back(addresses, opened[0], add, "添加成功");
        // A non-default row has nothing before the space, unlike the default row's 默认 label.
        assertTrue(await(() -> shows(addresses, " 浙江省杭州市西湖区 文三路1号")));
        // Index 1 is the new address, after the member's default one at index 0.
        JSONObject added = call("gpslmalls.address", "{\"page\":1}").getJSONObject("result").getJSONArray("data").getJSONObject(1);
        assertEquals("33010619950101123X", added.getString("IDNum"));
        // The server keeps the upload under a longer path; the address stores only the part after
        // the last slash.
        assertTrue(photo.endsWith("/" + added.getString("frontPhoto")));

        GlobalAddOrModifyActivity edit = form(row(list, "李四").findViewById(R.id.tv_update), opened);
        assertTrue(shows(edit, "33010619950101123X"));
        type(edit, R.id.et_address, "文三路2号");
        tap(edit.getWindow().getDecorView(), "保存");
        // Saving an edit toasts 添加成功 as well.
        back(addresses, opened[0], edit, "添加成功");
        assertTrue(await(() -> shows(addresses, " 浙江省杭州市西湖区 文三路2号")));

        // Deleting is done from the same form the row's 编辑 opens.
        GlobalAddOrModifyActivity delete = form(row(list, "李四").findViewById(R.id.tv_update), opened);
        click(delete, R.id.tv_delete_address);
        // The confirm dialog's button is tv_logout_confirm here too.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_confirm).performClick();
        back(addresses, opened[0], delete, "删除成功");
        assertTrue(await(() -> !shows(addresses, "李四")));
    }
}
