/*
 * Manages delivery addresses from the mine tab's address link. It adds one, passing through each
 * form check in turn; makes it the default; and deletes it. Each time, the list is checked for the
 * text it shows per address. The add and edit form is a separate activity. After it finishes, its
 * result intent is handed to the list with receiveResult, together with the intent that opened the
 * form. The list refreshes only when this result arrives. A default address is shown with a "默认"
 * prefix and any other address with a leading space.
 */
package com.elvezo.fighting_social_benefits.ui.activity.center;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.suke.widget.SwitchButton;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The addresses from the mine tab's menu: add (with its checks), edit to default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /** Saves the form and hands its result back to the list, as returning to it does. */
    private static void saveInto(AddressActivity addresses, Intent opened, AddOrModifyActivity form, String toast) {
        tap(form.getWindow().getDecorView(), "保存");
        // The form must have finished and shown its toast before its result intent is read.
        assertTrue(await(form::isFinishing) && awaitToast(toast));
        // The intent that started the form is passed back so Robolectric can match the result to
        // the request that opened it.
        shadowOf(addresses).receiveResult(opened, Activity.RESULT_OK, shadowOf(form).getResultIntent());
    }

    @Test
    public void addsWithItsChecksEditsToDefaultAndDeletes() throws Exception {
        logIn();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tab_mine);
        assertTrue(await(() -> shows(main, "收货地址")));
        tap(main.getWindow().getDecorView(), "收货地址");
        AddressActivity addresses = launch(AddressActivity.class, awaitStarted(AddressActivity.class));
        View list = addresses.getWindow().getDecorView();
        // The leading space marks an address that is not the default.
        assertTrue(await(() -> shows(addresses, " 北京市北京市海淀区 中关村2号")));

        tap(list, "添加");
        Intent opened = awaitStarted(AddOrModifyActivity.class);
        AddOrModifyActivity form = launch(AddOrModifyActivity.class, opened);
        // Saving an empty form stops at the first check, the recipient name.
        tap(form.getWindow().getDecorView(), "保存");
        assertTrue(awaitToast("请填写收件人姓名"));
        type(form, R.id.et_name, "李四");
        tap(form.getWindow().getDecorView(), "保存");
        assertTrue(awaitToast("请输入正确的手机号"));
        type(form, R.id.et_phone, "1390000");
        click(form, R.id.tv_choose_area);
        pick("浙江省", "杭州市", "西湖区");
        assertTrue(shows(form, "浙江省杭州市西湖区"));
        type(form, R.id.et_address, "文三路1号");
        // too short a phone is refused by the shop
        tap(form.getWindow().getDecorView(), "保存");
        assertTrue(awaitToast("请输入正确的手机号"));
        type(form, R.id.et_phone, "13900000003");
        saveInto(addresses, opened, form, "添加成功");
        // The new address is listed as not default, with its area and street joined.
        assertTrue(await(() -> shows(addresses, "李四") && shows(addresses, " 浙江省杭州市西湖区 文三路1号")));

        row(list, "李四").findViewById(R.id.tv_update).performClick();
        opened = awaitStarted(AddOrModifyActivity.class);
        AddOrModifyActivity edit = launch(AddOrModifyActivity.class, opened);
        assertTrue(shows(edit, "浙江省杭州市西湖区"));
        ((SwitchButton) edit.findViewById(R.id.sb_default_address)).setChecked(true);
        // the switch turns on once its animation ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Saving an edit shows the same toast as adding.
        saveInto(addresses, opened, edit, "添加成功");
        assertTrue(await(() -> shows(addresses, "默认 浙江省杭州市西湖区 文三路1号")));
        // Once 李四 is the default, the Shenzhen address is listed as a plain address.
        assertTrue(shows(addresses, " 广东省深圳市南山区 科技园1号"));

        row(list, "李四").findViewById(R.id.tv_update).performClick();
        opened = awaitStarted(AddOrModifyActivity.class);
        AddOrModifyActivity delete = launch(AddOrModifyActivity.class, opened);
        click(delete, R.id.tv_delete_address);
        // The delete confirmation uses the same confirm button id as the sign-out dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_confirm).performClick();
        assertTrue(await(delete::isFinishing) && awaitToast("删除成功"));
        shadowOf(addresses).receiveResult(opened, Activity.RESULT_OK, shadowOf(delete).getResultIntent());
        // With 李四 deleted, the Shenzhen address is shown as the default.
        assertTrue(await(() -> !shows(addresses, "李四") && shows(addresses, "默认 广东省深圳市南山区 科技园1号")));
    }
}
