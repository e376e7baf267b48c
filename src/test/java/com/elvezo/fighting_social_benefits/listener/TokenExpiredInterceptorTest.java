/*
 * Runs the real HTTP client against the test backend with a token the server rejects. Opening the
 * mine tab makes the member request whose reply carries code 700. The test expects the token
 * cleared and the login screen started only once.
 */
package com.elvezo.fighting_social_benefits.listener;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A reply holding "code":700 logs the user out and opens the login screen once, through the real client. */
@RunWith(RobolectricTestRunner.class)
public class TokenExpiredInterceptorTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void expiredTokenLogsOutAndOpensLogin() {
        // Any token the backend does not know will do.
        AppContext.getInstance().saveToken("a-token-the-server-no-longer-knows");
        // the mine tab asks for the member
        click(launch(MainActivity.class), R.id.tab_mine);

        assertTrue(awaitStarted(LoginActivity.class) != null);
        assertTrue(!AppContext.getInstance().isLoggedIn());
        // All requests end first, so any further expired reply would already have started another
        // screen before the check below.
        awaitNetworkIdle();
        // Drains the remaining starts; none may be LoginActivity, which shows login was opened
        // only once.
        for (android.content.Intent next = nextStarted(); next != null; next = nextStarted()) {
            assertNotEquals(LoginActivity.class.getName(), started(next));
        }
    }
}
