// The README's start: the backend stand-in, then the launcher activity under Robolectric, then what
// the screen shows. Run with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
// Add -Dphone=... -Dpassword=... to log in first through the login screen, -Dtab=短视频 to open a bottom tab.
package stub.start;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.login.LoginActivity;

import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

import stub.backend.ShopBackend;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// a phone-sized screen, so that the shop home shows its first goods below the banners and icon rows
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    @Test
    public void start() {
        ShopBackend backend = ShopBackend.start();
        backend.useAsProxy();
        try {
            String phone = System.getProperty("phone");
            if (phone != null) {
                Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
                ((TextView) login.findViewById(R.id.username)).setText(phone);
                ((TextView) login.findViewById(R.id.password)).setText(System.getProperty("password", ""));
                login.findViewById(R.id.sign_in_button).performClick();
                ScreenText.waitFor(login::isFinishing, 5000);
                System.out.println("== log-in: " + ShadowToast.getTextOfLatestToast());
            }
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // let the start-up requests (the app config) come back
            ScreenText.waitFor(() -> false, 1500);
            String tab = System.getProperty("tab");
            if (tab != null) {
                ArrayList<View> found = new ArrayList<>();
                activity.getWindow().getDecorView().findViewsWithText(found, tab, View.FIND_VIEWS_WITH_TEXT);
                found.get(0).performClick();
                // the clock moves on as it waits, so the tab's delayed loads run
                ScreenText.waitFor(() -> {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    return false;
                }, 1500);
            }
            System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
            for (String text : ScreenText.of(activity)) System.out.println("  " + text);
            // the circle tab's feed (its lists load after a short delay, so the screen's clock runs on)
            activity.findViewById(R.id.tab_circle).performClick();
            ScreenText.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return false;
            }, 1500);
            System.out.println("== its circle tab shows:");
            for (String text : ScreenText.of(activity)) System.out.println("  " + text);
            if (phone != null) {
                // the member shows on the mine tab
                activity.findViewById(R.id.tab_mine).performClick();
                ScreenText.waitFor(() -> false, 1500);
                System.out.println("== its mine tab shows:");
                for (String text : ScreenText.of(activity)) System.out.println("  " + text);
            }
        } finally {
            backend.clearProxy();
            backend.stop();
        }
    }
}
