// Stand-in for MPAndroidChart's OnChartValueSelectedListener, as the app names it (com.github.mikephil.charting.listener.c):
// a(Entry, Highlight) = onValueSelected, e_() = onNothingSelected.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.data.Entry;

public interface c {
    void a(Entry e, d h);

    void e_();
}
