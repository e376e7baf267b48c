// Stand-in for MPAndroidChart's ILineDataSet, as the app names it (com.github.mikephil.charting.d.b.f): the points of one line.
package com.github.mikephil.charting.d.b;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface f {
    List<Entry> getValues();

    int getColor();

    float getLineWidth();
}
