package com.elvezo.fighting_social_benefits.ui.activity.account;

import static com.elvezo.fighting_social_benefits.AppTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;

import java.time.Duration;

/** How the account job tests get around: the mine tab's menu links, and taps that open the next screen. */
final class MineTab {
    /**
     * Only static helpers live here; no instances are made.
     */
    private MineTab() {
    }

    /** Starts the app and opens its mine tab. */
    static MainActivity mineTab() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tab_mine);
        return main;
    }

    /** Logs in, starts the app and taps the mine tab's menu link with this text; returns the screen it opens. */
    static <T extends Activity> T openFromMenu(String key, Class<T> screen) throws Exception {
        logIn();
        MainActivity main = mineTab();
        ViewGroup menu = shown(main, R.id.floatLayout);
        // A one-element array lets the lambda hand back the row it found, since a captured local
        // cannot be reassigned.
        View[] item = new View[1];
        // The menu rows fill in after loading, so the search is retried until the text turns up.
        await(() -> {
            for (int i = 0; i < menu.getChildCount(); i++) {
                TextView text = menu.getChildAt(i).findViewById(R.id.tv_item_text);
                // If two rows carry the same text, the later one is the one tapped.
                if (key.equals(text.getText().toString())) item[0] = menu.getChildAt(i);
            }
            return item[0] != null;
        });
        item[0].performClick();
        // The screen is launched with the intent the tap started, so its extras reach it.
        return launch(screen, awaitStarted(screen));
    }

    /** Taps a view and returns the screen the tap opens. */
    static <T extends Activity> T tapThrough(Activity from, int id, Class<T> screen) {
        click(from, id);
        return launch(screen, awaitStarted(screen));
    }

    /**
     * Waits until the screen shows all these texts; the main looper's clock moves on meanwhile, since some lists ask
     * for their page after a short delay.
     */
    static boolean awaitShown(Activity activity, String... texts) {
        return await(() -> {
            // The looper moves 250 ms on each try, so delayed page requests still run while
            // waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            for (String text : texts) {
                if (!shows(activity, text)) return false;
            }
            return true;
        });
    }

    static String text(Activity activity, int id) {
        // The view must be a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
