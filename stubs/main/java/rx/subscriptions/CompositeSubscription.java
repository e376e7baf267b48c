// Stand-in for RxJava 1's CompositeSubscription: add (obfuscated a) and unsubscribe.
package rx.subscriptions;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public final class CompositeSubscription implements Subscription {
    private final List<Subscription> subscriptions = new ArrayList<>();
    private boolean unsubscribed;

    /** add(Subscription): unsubscribed at once when this is already unsubscribed. */
    public void a(Subscription s) {
        synchronized (this) {
            if (!unsubscribed) {
                subscriptions.add(s);
                return;
            }
        }
        s.unsubscribe();
    }

    @Override
    public void unsubscribe() {
        List<Subscription> toRelease;
        synchronized (this) {
            if (unsubscribed) {
                return;
            }
            unsubscribed = true;
            toRelease = new ArrayList<>(subscriptions);
            subscriptions.clear();
        }
        for (Subscription s : toRelease) {
            s.unsubscribe();
        }
    }

    @Override
    public synchronized boolean isUnsubscribed() {
        return unsubscribed;
    }
}
