package com.elvezo.fighting_social_benefits;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.zhy.http.okhttp.a_2;

import cn.sharesdk.framework.ShareSDK;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.ShopBackend;
import stub.start.ScreenText;

/** What the job tests share: the backend stand-in, and a person's view of the screens. */
public final class AppTestSupport {
    public static final String PHONE = "13800000001", PASSWORD = "123456";

    private AppTestSupport() {
    }

    /** The backend stand-in for one test, reached through the proxy setting; sign-in hand-ins are cleared after. */
    public static final class Backend extends ExternalResource {
        public ShopBackend server;

        @Override
        protected void before() {
            server = ShopBackend.start();
            server.useAsProxy();
        }

        @Override
        protected void after() {
            ShareSDK.setStandInAccount(null, null, null);
            ShopBackend.clearProxy();
            server.stop();
        }
    }

    /** A token for a seeded user, as account.login issues it. */
    public static String tokenFor(String phone, String password) throws Exception {
        String body = new JSONObject().put("mobile", phone).put("pwd", password).toString();
        Request request = new Request.Builder()
                .url("http://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=account.login")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        String reply = new OkHttpClient().newCall(request).execute().body().string();
        return new JSONObject(reply).getJSONObject("result").getString("token");
    }

    public static void logIn() throws Exception {
        AppContext.getInstance().saveToken(tokenFor(PHONE, PASSWORD));
    }

    /**
     * The start screen once its shop home has all its replies: a tab switched to before then drops the home,
     * whose late replies then find it gone.
     */
    public static MainActivity start() {
        MainActivity main = launch(MainActivity.class);
        int[] quiet = new int[1];
        Dispatcher calls = a_2.getOkHttpClient().dispatcher();
        if (!await(() -> shows(main, "领券中心") && (quiet[0] = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet[0] + 1 : 0) > 5)) {
            throw new AssertionError("the shop home did not load");
        }
        return main;
    }

    /** The start screen, logged in, on its mine tab once that shows the member (whose id the app then knows). */
    public static MainActivity startLoggedIn() throws Exception {
        logIn();
        MainActivity main = start();
        click(main, R.id.tab_mine);
        if (!await(() -> shows(main, "拼搏达人"))) throw new AssertionError("the mine tab shows no member");
        return main;
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap; the main looper then runs, as between two taps of a person (ButterKnife debounces). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean await(BooleanSupplier condition) {
        return ScreenText.waitFor(condition, 5000);
    }

    /** As await, while the screen's clock runs on 100 ms a round, so that its delayed posts fall due. */
    public static boolean awaitRunning(BooleanSupplier condition) {
        return await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Waits for a toast with this text. */
    public static boolean awaitToast(String text) {
        return await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static boolean shows(Activity activity, String text) {
        return ScreenText.of(activity).contains(text);
    }

    /** The next screen started from anywhere in the app (the activity's own starts, or the app's). */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String started(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Waits for the app to start this screen (other starts, such as the permission screen, pass by). */
    public static Intent awaitStarted(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent next = nextStarted(); next != null; next = nextStarted()) {
                if (cls.getName().equals(started(next))) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
