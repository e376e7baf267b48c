// Stand-in for RxJava 1's Subscriber (obfuscated `f`): an Observer that is also a Subscription.
package rx;

import java.util.ArrayList;
import java.util.List;

public abstract class f<T> implements c_2<T>, Subscription {
    private final Resources resources;

    protected f() {
        resources = new Resources();
    }

    /** add(Subscription): released on unsubscribe (at once when already unsubscribed). */
    public final void add(Subscription s) {
        resources.add(s);
    }

    @Override
    public final void unsubscribe() {
        resources.unsubscribe();
    }

    @Override
    public final boolean isUnsubscribed() {
        return resources.isUnsubscribed();
    }

    private static final class Resources {
        private final List<Subscription> list = new ArrayList<>();
        private boolean unsubscribed;

        void add(Subscription s) {
            synchronized (this) {
                if (!unsubscribed) {
                    list.add(s);
                    return;
                }
            }
            s.unsubscribe();
        }

        void unsubscribe() {
            List<Subscription> toRelease;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                unsubscribed = true;
                toRelease = new ArrayList<>(list);
                list.clear();
            }
            for (Subscription s : toRelease) {
                s.unsubscribe();
            }
        }

        synchronized boolean isUnsubscribed() {
            return unsubscribed;
        }
    }
}
