// Stand-in for EventBus 3's obfuscated `c`: the same bus as EventBus.getDefault(), under the short name.
package org.greenrobot.eventbus;

public class c extends EventBus {

    c() {
    }

    /** EventBus.getDefault(). */
    public static c a() {
        return (c) EventBus.getDefault();
    }
}
