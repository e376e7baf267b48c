// Stand-in for MPAndroidChart's ChartTouchListener: only its gesture type, which the gesture listener receives.
package com.github.mikephil.charting.listener;

public class ChartTouchListener {
    public enum ChartGesture {
        NONE
    }
}
