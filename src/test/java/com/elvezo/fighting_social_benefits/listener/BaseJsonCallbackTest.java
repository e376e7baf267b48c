/*
 * Feeds raw reply bodies straight into a BaseJsonCallback through its a method, with no network.
 * It checks, per status, which bodies reach the onSuccess hook and which are only toasted. It also
 * checks which statuses clear the token and start the login or register screen, and that a
 * String-typed callback gets the whole body in onResponse. The hook records the last bean and
 * counts its runs, so a test can assert that it never ran.
 */
package com.elvezo.fighting_social_benefits.listener;

import static com.elvezo.fighting_social_benefits.AppTestSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.ui.activity.login.LoginActivity;
import com.elvezo.fighting_social_benefits.ui.activity.login.RegisterActivity;
import com.elvezo.fighting_social_benefits.ui.bean.UserTokenBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The reply envelope {status, message, result}: what each status does before a screen's hook runs. */
@RunWith(RobolectricTestRunner.class)
public class BaseJsonCallbackTest {
    /**
     * The token bean the hook received last; each assertion reads it right after a call.
     */
    private UserTokenBean delivered;
    /**
     * Number of hook runs; JUnit builds a new test instance per test, so each test starts from
     * zero.
     */
    private int calls;

    /**
     * Built on the Robolectric application context, which is all the callback needs to toast and
     * start screens here.
     */
    private final BaseJsonCallback<UserTokenBean> tokenCallback =
            new BaseJsonCallback<UserTokenBean>(RuntimeEnvironment.getApplication()) {
                @Override
                public void onSuccess(UserTokenBean data, int id) {
                    delivered = data;
                    calls++;
                }
            };

    @Test
    public void successStatusesHandOverTheResult() {
        tokenCallback.a("{\"status\":0,\"message\":\"\",\"result\":{\"token\":\"t0\"}}", 0);
        assertEquals("t0", delivered.token);

        // Status 1002 is expected to hand over its result and also toast its message. calls
        // reaching 2 shows that status 0 and status 1002 each ran the hook once.
        tokenCallback.a("{\"status\":1002,\"message\":\"修改成功\",\"result\":{\"token\":\"t2\"}}", 0);
        assertEquals("t2", delivered.token);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, calls);
    }

    @Test
    public void errorStatusIsToastedAndNoHookRuns() {
        // An error status such as 3001 is expected only to toast the server's message, with the
        // hook untouched.
        tokenCallback.a("{\"status\":3001,\"message\":\"密码错误\",\"result\":{}}", 0);

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls);
    }

    @Test
    public void logoutStatusesClearTheTokenAndOpenTheirScreen() {
        // A token is saved first, so the logged-out check after status 3012 proves the callback
        // cleared it.
        AppContext.getInstance().saveToken("t");
        tokenCallback.a("{\"status\":3012,\"message\":\"登录已过期\",\"result\":{}}", 0);
        assertTrue(!AppContext.getInstance().isLoggedIn());
        assertTrue(awaitStarted(LoginActivity.class) != null);

        // Status 3011 is expected to open the register screen instead. awaitStarted skips the
        // earlier login start while it searches.
        tokenCallback.a("{\"status\":3011,\"message\":\"请先注册\",\"result\":{}}", 0);
        assertTrue(awaitStarted(RegisterActivity.class) != null);
        assertEquals(0, calls);
    }

    @Test
    public void stringCallbacksGetTheWholeBodyWhateverTheScreenStatus() {
        String[] body = new String[1];
        BaseJsonCallback<String> raw = new BaseJsonCallback<String>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onResponse(String data, int id) {
                body[0] = data;
            }
        };
        // Whatever status the body carries, the String callback is expected to receive it
        // unchanged.
        raw.a("{\"status\":4002,\"message\":\"需要授权\",\"result\":{}}", 0);
        assertEquals("{\"status\":4002,\"message\":\"需要授权\",\"result\":{}}", body[0]);

        body[0] = null;
        // A body that is not JSON must never reach onResponse; only the parse failure toast is
        // expected.
        raw.a("not json", 0);
        assertNull(body[0]);
        assertEquals("数据解析失败", ShadowToast.getTextOfLatestToast());
    }
}
