package com.elvezo.fighting_social_benefits.ui.fragment.my;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.account.EditInformationActivity;
import com.elvezo.fighting_social_benefits.ui.activity.center.AddressActivity;
import com.elvezo.fighting_social_benefits.ui.activity.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab of the start screen. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void showsTheLoggedInMemberAndOpensMenuLinks() throws Exception {
        logIn();
        MainActivity activity = launch(MainActivity.class);
        click(activity, R.id.tab_mine);

        assertTrue(await(() -> shows(activity, "拼搏达人")));
        assertTrue(shows(activity, "VIP会员"));
        // The member's balance comes in with the member info and is kept in ConfigKeys.
        assertEquals("1280", ConfigKeys.availableBalance);
        // the start also loads the app config
        assertTrue(await(() -> !ConfigKeys.mwsHomeUrl.isEmpty()));

        // a menu link whose key is in the app's route table
        shown(activity, R.id.floatLayout).findViewById(indexOfMenu(activity, "收货地址")).performClick();
        assertTrue(awaitStarted(AddressActivity.class) != null);
    }

    /**
     * Returns the id of the menu item labelled key, or -1 when no label matches.
     */
    private static int indexOfMenu(MainActivity activity, String key) {
        android.view.ViewGroup menu = shown(activity, R.id.floatLayout);
        for (int i = 0; i < menu.getChildCount(); i++) {
            android.widget.TextView text = menu.getChildAt(i).findViewById(R.id.tv_item_text);
            if (key.equals(text.getText().toString())) return menu.getChildAt(i).getId();
        }
        return -1;
    }

    @Test
    public void loggedOutProfileLeadsToLogin() {
        MainActivity activity = launch(MainActivity.class);
        click(activity, R.id.tab_mine);
        assertTrue(shows(activity, "未登录"));

        // Logged out, the avatar opens the edit screen, which sends on to login.
        click(activity, R.id.iv_avatar);
        launch(EditInformationActivity.class, awaitStarted(EditInformationActivity.class));

        assertTrue(awaitStarted(LoginActivity.class) != null);
    }
}
