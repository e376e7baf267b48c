// Stand-in for RxJava 1's Observable: interval (obfuscated a), take (b), map (a), subscribeOn (b), observeOn (a), subscribe (b).
package rx;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Func1;

public class Observable<T> {

    /** Called once per subscriber to start emitting to it. */
    public interface OnSubscribe<T> {
        void call(f<? super T> subscriber);
    }

    static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "rx-timer");
            t.setDaemon(true);
            return t;
        }
    });

    final OnSubscribe<T> onSubscribe;

    protected Observable(OnSubscribe<T> onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    /** interval(initialDelay, period, unit): 0, 1, 2, ... on a timer thread. */
    public static Observable<Long> a(final long initialDelay, final long period, final TimeUnit unit) {
        return new Observable<>(new OnSubscribe<Long>() {
            @Override
            public void call(final f<? super Long> child) {
                Future<?> future = TIMER.scheduleAtFixedRate(new Runnable() {
                    private long count;

                    @Override
                    public void run() {
                        if (!child.isUnsubscribed()) {
                            child.onNext(count++);
                        }
                    }
                }, initialDelay, period, unit);
                child.add(cancelling(future));
            }
        });
    }

    /** take(n). */
    public Observable<T> b(final int n) {
        return new Observable<>(new OnSubscribe<T>() {
            @Override
            public void call(final f<? super T> child) {
                f<T> parent = new f<T>() {
                    private int count;
                    private boolean done;

                    @Override
                    public void onNext(T t) {
                        if (done) {
                            return;
                        }
                        child.onNext(t);
                        if (++count >= n) {
                            done = true;
                            child.onCompleted();
                            unsubscribe();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!done) {
                            done = true;
                            child.onError(e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (!done) {
                            done = true;
                            child.onCompleted();
                        }
                    }
                };
                child.add(parent);
                if (n <= 0) {
                    parent.onCompleted();
                    parent.unsubscribe();
                } else {
                    onSubscribe.call(parent);
                }
            }
        });
    }

    /** map(Func1). */
    public <R> Observable<R> a(final Func1<? super T, ? extends R> func) {
        return new Observable<>(new OnSubscribe<R>() {
            @Override
            public void call(final f<? super R> child) {
                f<T> parent = new f<T>() {
                    private boolean done;

                    @Override
                    public void onNext(T t) {
                        if (done) {
                            return;
                        }
                        R mapped;
                        try {
                            mapped = func.call(t);
                        } catch (Throwable e) {
                            unsubscribe();
                            onError(e);
                            return;
                        }
                        child.onNext(mapped);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!done) {
                            done = true;
                            child.onError(e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (!done) {
                            done = true;
                            child.onCompleted();
                        }
                    }
                };
                child.add(parent);
                onSubscribe.call(parent);
            }
        });
    }

    /** subscribeOn(Scheduler). */
    public Observable<T> b(final Scheduler scheduler) {
        return new Observable<>(new OnSubscribe<T>() {
            @Override
            public void call(final f<? super T> child) {
                child.add(scheduler.schedule(new Runnable() {
                    @Override
                    public void run() {
                        if (!child.isUnsubscribed()) {
                            onSubscribe.call(child);
                        }
                    }
                }));
            }
        });
    }

    /** observeOn(Scheduler): signals are queued and delivered in order on the scheduler. */
    public Observable<T> a(final Scheduler scheduler) {
        return new Observable<>(new OnSubscribe<T>() {
            @Override
            public void call(final f<? super T> child) {
                f<T> parent = new f<T>() {
                    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
                    private final AtomicInteger wip = new AtomicInteger();

                    @Override
                    public void onNext(final T t) {
                        enqueue(new Runnable() {
                            @Override
                            public void run() {
                                child.onNext(t);
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable e) {
                        enqueue(new Runnable() {
                            @Override
                            public void run() {
                                child.onError(e);
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {
                        enqueue(new Runnable() {
                            @Override
                            public void run() {
                                child.onCompleted();
                            }
                        });
                    }

                    private void enqueue(Runnable signal) {
                        queue.offer(signal);
                        if (wip.getAndIncrement() == 0) {
                            scheduler.schedule(new Runnable() {
                                @Override
                                public void run() {
                                    drain();
                                }
                            });
                        }
                    }

                    private void drain() {
                        int missed = 1;
                        for (;;) {
                            Runnable signal;
                            while ((signal = queue.poll()) != null) {
                                if (!child.isUnsubscribed()) {
                                    signal.run();
                                }
                            }
                            missed = wip.addAndGet(-missed);
                            if (missed == 0) {
                                return;
                            }
                        }
                    }
                };
                child.add(parent);
                onSubscribe.call(parent);
            }
        });
    }

    /** subscribe(Subscriber): returns the subscriber, which unsubscribes after onCompleted / onError. */
    public Subscription b(final f<? super T> subscriber) {
        subscribeSafely(subscriber);
        return subscriber;
    }

    final void subscribeSafely(final f<? super T> subscriber) {
        f<T> safe = new f<T>() {
            private boolean done;

            @Override
            public void onNext(T t) {
                if (done) {
                    return;
                }
                try {
                    subscriber.onNext(t);
                } catch (Throwable e) {
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (done) {
                    return;
                }
                done = true;
                try {
                    subscriber.onError(e);
                } finally {
                    subscriber.unsubscribe();
                }
            }

            @Override
            public void onCompleted() {
                if (done) {
                    return;
                }
                done = true;
                try {
                    subscriber.onCompleted();
                } finally {
                    subscriber.unsubscribe();
                }
            }
        };
        subscriber.add(safe);
        try {
            onSubscribe.call(safe);
        } catch (Throwable e) {
            safe.onError(e);
        }
    }

    static Subscription cancelling(final Future<?> future) {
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
