// Stand-in for EventBus 3's EventBus: one default bus, reflective dispatch to @Subscribe methods (obfuscated a/b/c aliases too).
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {
    private static final EventBus DEFAULT = new c();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    EventBus() {
    }

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** getDefault(). */
    public static EventBus a() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass()) {
            String name = type.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                break;
            }
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1
                        && !Modifier.isStatic(method.getModifiers()) && !overridden(methods, method)) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        synchronized (subscribers) {
            if (!subscribers.containsKey(subscriber)) {
                subscribers.put(subscriber, methods);
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    public void post(Object event) {
        List<Object> targets = new ArrayList<>();
        List<Method> methods = new ArrayList<>();
        synchronized (subscribers) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method method : entry.getValue()) {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        targets.add(entry.getKey());
                        methods.add(method);
                    }
                }
            }
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (int i = 0; i < methods.size(); i++) {
            final Object target = targets.get(i);
            final Method method = methods.get(i);
            final Object ev = event;
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    invoke(target, method, ev);
                }
            };
            switch (method.getAnnotation(Subscribe.class).threadMode()) {
                case MAIN:
                    if (onMain) {
                        call.run();
                    } else {
                        new Handler(Looper.getMainLooper()).post(call);
                    }
                    break;
                case MAIN_ORDERED:
                    new Handler(Looper.getMainLooper()).post(call);
                    break;
                case BACKGROUND:
                    if (onMain) {
                        EXECUTOR.execute(call);
                    } else {
                        call.run();
                    }
                    break;
                case ASYNC:
                    EXECUTOR.execute(call);
                    break;
                default:
                    call.run();
            }
        }
    }

    /** register(Object). */
    public void a(Object subscriber) {
        register(subscriber);
    }

    /** unregister(Object). */
    public void b(Object subscriber) {
        unregister(subscriber);
    }

    /** post(Object). */
    public void c(Object event) {
        post(event);
    }

    private void invoke(Object target, Method method, Object event) {
        synchronized (subscribers) {
            if (!subscribers.containsKey(target)) {
                return;
            }
        }
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            // as EventBus does by default: a subscriber's failure is logged, and the poster goes on
            Log.e("EventBus", "Could not dispatch event: " + event.getClass() + " to " + target.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean overridden(List<Method> found, Method method) {
        for (Method m : found) {
            if (m.getName().equals(method.getName())
                    && m.getParameterTypes()[0] == method.getParameterTypes()[0]) {
                return true;
            }
        }
        return false;
    }
}
