// Stand-in for MPAndroidChart's OnChartGestureListener, as the app names it (com.github.mikephil.charting.listener.b):
// a/b(MotionEvent, ChartGesture) = onChartGestureStart/End, a/b/c(MotionEvent) = longPressed/doubleTapped/singleTapped,
// a(MotionEvent, MotionEvent, float, float) = fling, a(MotionEvent, float, float) = scale, b(MotionEvent, float, float) = translate.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface b {
    void a(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void b(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void a(MotionEvent me);

    void b(MotionEvent me);

    void c(MotionEvent me);

    void a(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    void a(MotionEvent me, float scaleX, float scaleY);

    void b(MotionEvent me, float dX, float dY);
}
