// The README's start: the backend stand-in, then the launcher activity under Robolectric, then what
// the screen shows. Run with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
package stub.start;

import android.app.Activity;

import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        ShopBackend backend = ShopBackend.start();
        backend.useAsProxy();
        try {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // let the start-up requests (the app config) come back
            ScreenText.waitFor(() -> false, 1500);
            System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
            for (String text : ScreenText.of(activity)) System.out.println("  " + text);
        } finally {
            backend.clearProxy();
            backend.stop();
        }
    }
}
