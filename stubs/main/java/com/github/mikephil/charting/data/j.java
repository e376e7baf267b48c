// Stand-in for MPAndroidChart's LineData, as the app names it (com.github.mikephil.charting.data.j): the chart's data
// sets; getDataSetByIndex = a(int), notifyDataChanged = b(), getDataSetCount = d().
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.d.b.f;

import java.util.ArrayList;
import java.util.List;

public class j {
    private final List<f> dataSets;

    public j(List<? extends f> dataSets) {
        // The list is copied here, while MPAndroidChart keeps the list itself.
        this.dataSets = new ArrayList<>(dataSets);
    }

    public f a(int index) {
        return dataSets.get(index);
    }

    /** notifyDataChanged: the sets are read when drawn, so nothing is cached to renew. */
    public void b() {
    }

    public int d() {
        return dataSets.size();
    }
}
