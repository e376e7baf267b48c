// Stand-in for MPAndroidChart's Highlight, as the app names it (com.github.mikephil.charting.c.d): the highlighted point.
package com.github.mikephil.charting.c;

public class d {
    private final float x;
    private final float y;

    public d(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
