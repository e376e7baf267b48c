// Stand-in for MPAndroidChart's ComponentBase (description, legend, axes): only setEnabled, as the app calls it, d(boolean).
package com.github.mikephil.charting.components;

public class ComponentBase {
    protected boolean enabled = true;

    /** setEnabled */
    public void d(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
