// Stand-in for RxJava 1's Scheduler: runs a task later on its thread(s); the returned Subscription cancels it.
package rx;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {

    public abstract Subscription schedule(Runnable task, long delay, TimeUnit unit);

    public Subscription schedule(Runnable task) {
        return schedule(task, 0, TimeUnit.MILLISECONDS);
    }
}
