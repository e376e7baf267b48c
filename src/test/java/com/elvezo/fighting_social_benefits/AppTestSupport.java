package com.elvezo.fighting_social_benefits;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import java.io.FileOutputStream;
import java.io.File;
import android.provider.MediaStore;
import android.net.Uri;
import android.graphics.Bitmap;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.zhy.http.okhttp.a_2;

import cn.sharesdk.framework.ShareSDK;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.ShopBackend;
import stub.start.ScreenText;

/** What the job tests share: the backend stand-in, and a person's view of the screens. */
public final class AppTestSupport {
    public static final String PHONE = "13800000001", PASSWORD = "123456";
    /** The screens the running test launched. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    private static final String API = "http://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=";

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
            // the test's screens close, as leaving the app closes them (their subscriptions and listeners end)
            for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
            screens.clear();
            ShareSDK.setStandInAccount(null, null, null);
            // the test's requests end here, so that no late answer is handed to the next test's screens
            Dispatcher calls = a_2.getOkHttpClient().dispatcher();
            for (long end = System.currentTimeMillis() + 5000; calls.runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
                Thread.yield();
            }
            ShopBackend.clearProxy();
            server.stop();
        }
    }

    /** A token for a seeded user, as account.login issues it. */
    public static String tokenFor(String phone, String password) throws Exception {
        String body = new JSONObject().put("mobile", phone).put("pwd", password).toString();
        Request request = new Request.Builder()
                .url(API + "account.login")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        String reply = new OkHttpClient().newCall(request).execute().body().string();
        return new JSONObject(reply).getJSONObject("result").getString("token");
    }

    public static void logIn() throws Exception {
        AppContext.getInstance().saveToken(tokenFor(PHONE, PASSWORD));
    }

    /** A call as the app makes it with the saved token, for what earlier screens would have done; the reply. */
    public static JSONObject call(String route, String body) throws Exception {
        Request request = new Request.Builder().url(API + route).header("Authorization", AppContext.getInstance().getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** The start screen once its shop home has all its replies (it loads in steps, each after the one before). */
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
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent);
        screens.add(screen);
        return screen.setup().get();
    }

    /** The view with this id that a person sees (the start screen keeps its hidden tabs), else any with it. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V shown(Activity activity, int id) {
        View found = shownIn(activity.getWindow().getDecorView(), id);
        return (V) (found != null ? found : activity.findViewById(id));
    }

    private static View shownIn(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownIn(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) shown(activity, id)).setText(text);
    }

    /** A tap; the main looper then runs, as between two taps of a person (ButterKnife debounces). */
    public static void click(Activity activity, int id) {
        shown(activity, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean await(BooleanSupplier condition) {
        return ScreenText.waitFor(condition, 15000);
    }

    /** Waits until no request is under way and their answers have reached the screens. */
    public static void awaitNetworkIdle() {
        await(() -> a_2.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screens' delayed posts fall due (a second of their clock), then waits for the requests they start. */
    public static void awaitSettled() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitNetworkIdle();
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

    /** The view showing this text in the tree, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing this text inside the given view tree (or the row holding it). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("not shown: " + text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        await(() -> true);
    }

    /** The row of a list that shows this text. */
    public static View row(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof AdapterView || view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Picks these items, one a column, in the picker dialog shown last, and confirms. */
    public static void pick(String... items) {
        await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), items[0]) != null);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String item : items) {
            await(() -> find(picker, item) != null);
            View view = find(picker, item);
            ListView column = (ListView) view.getParent();
            int position = column.getPositionForView(view);
            column.performItemClick(view, position, position);
            await(() -> true);
        }
        tap(picker, "确定");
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

    /** The Alipay app is on the phone (the stand-in's payment then answers unpaid unless a test says paid). */
    public static void alipayInstalled() {
        ResolveInfo wallet = new ResolveInfo();
        wallet.activityInfo = new ActivityInfo();
        wallet.activityInfo.packageName = "com.eg.android.AlipayGphone";
        wallet.activityInfo.name = "Pay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), wallet);
    }

    /** A small real JPEG at this path. */
    public static File jpeg(String path) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The screen's photo is picked from the gallery (a JPEG of this name) and cropped, as a person does it. */
    public static void pickAndCrop(Activity screen, String name) throws Exception {
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        File picked = jpeg(RuntimeEnvironment.getApplication().getCacheDir() + "/" + name);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        jpeg(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
    }
}
