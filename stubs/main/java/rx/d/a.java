// Stand-in for RxJava 1's Schedulers (obfuscated rx.d.a): a() = io(), c() = newThread().
package rx.d;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;

public final class a {
    private static final ScheduledExecutorService IO = Executors.newScheduledThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "rx-io");
            t.setDaemon(true);
            return t;
        }
    });

    private static final Scheduler IO_SCHEDULER = new Scheduler() {
        @Override
        public Subscription schedule(Runnable task, long delay, TimeUnit unit) {
            return subscription(IO.schedule(task, delay, unit));
        }
    };

    private static final Scheduler NEW_THREAD_SCHEDULER = new Scheduler() {
        @Override
        public Subscription schedule(Runnable task, long delay, TimeUnit unit) {
            ScheduledExecutorService one = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "rx-new-thread");
                    t.setDaemon(true);
                    return t;
                }
            });
            final ScheduledFuture<?> future = one.schedule(task, delay, unit);
            one.shutdown();
            return subscription(future);
        }
    };

    private a() {
    }

    /** Schedulers.io(). */
    public static Scheduler a() {
        return IO_SCHEDULER;
    }

    /** Schedulers.newThread(). */
    public static Scheduler c() {
        return NEW_THREAD_SCHEDULER;
    }

    private static Subscription subscription(final Future<?> future) {
        return new Subscription() {
            @Override
            public void unsubscribe() {
                future.cancel(false);
            }

            @Override
            public boolean isUnsubscribed() {
                return future.isCancelled();
            }
        };
    }
}
