// Stand-in for RxAndroid 1's AndroidSchedulers (obfuscated rx.android.b.a): a() = mainThread(), a Handler on the main looper.
package rx.android.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;

public final class a {
    private static final Scheduler MAIN = new Scheduler() {
        @Override
        public Subscription schedule(final Runnable task, long delay, TimeUnit unit) {
            final Handler handler = new Handler(Looper.getMainLooper());
            final boolean[] cancelled = {false};
            handler.postDelayed(task, unit.toMillis(delay));
            return new Subscription() {
                @Override
                public void unsubscribe() {
                    cancelled[0] = true;
                    handler.removeCallbacks(task);
                }

                @Override
                public boolean isUnsubscribed() {
                    return cancelled[0];
                }
            };
        }
    };

    private a() {
    }

    /** AndroidSchedulers.mainThread(). */
    public static Scheduler a() {
        return MAIN;
    }
}
