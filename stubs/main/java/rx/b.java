// Stand-in for RxJava 1's Observable under the obfuscated name `b` (also written b_2): timer/just (static a), subscribeOn (b), observeOn (a), subscribe(Action1 / Observer) (a).
package rx;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class b<T> extends Observable<T> {

    protected b(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }

    /** timer(delay, unit): emits 0L once after the delay, then completes. */
    public static b<Long> a(final long delay, final TimeUnit unit) {
        return new b<>(new OnSubscribe<Long>() {
            @Override
            public void call(final f<? super Long> child) {
                Future<?> future = TIMER.schedule(new Runnable() {
                    @Override
                    public void run() {
                        if (!child.isUnsubscribed()) {
                            child.onNext(0L);
                            child.onCompleted();
                        }
                    }
                }, delay, unit);
                child.add(cancelling(future));
            }
        });
    }

    /** just(value). */
    public static <V> b<V> a(final V value) {
        return new b<>(new OnSubscribe<V>() {
            @Override
            public void call(f<? super V> child) {
                if (!child.isUnsubscribed()) {
                    child.onNext(value);
                    child.onCompleted();
                }
            }
        });
    }

    /** subscribeOn(Scheduler). */
    @Override
    public b<T> b(Scheduler scheduler) {
        return new b<>(super.b(scheduler).onSubscribe);
    }

    /** observeOn(Scheduler). */
    @Override
    public b<T> a(Scheduler scheduler) {
        return new b<>(super.a(scheduler).onSubscribe);
    }

    /** subscribe(Action1): an error with no handler is rethrown. */
    public Subscription a(final rx.a.b<? super T> onNext) {
        f<T> subscriber = new f<T>() {
            @Override
            public void onNext(T t) {
                onNext.call(t);
            }

            @Override
            public void onError(Throwable e) {
                throw new RuntimeException("onError not implemented", e);
            }

            @Override
            public void onCompleted() {
            }
        };
        subscribeSafely(subscriber);
        return subscriber;
    }

    /** subscribe(Observer). */
    public Subscription a(final c_2<? super T> observer) {
        f<T> subscriber = new f<T>() {
            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onCompleted() {
                observer.onCompleted();
            }
        };
        subscribeSafely(subscriber);
        return subscriber;
    }
}
