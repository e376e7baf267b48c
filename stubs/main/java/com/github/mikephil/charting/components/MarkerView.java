// Stand-in for MPAndroidChart's MarkerView: the view shown over a selected point, inflated from a layout; the chart it
// belongs to is set with setChartView. The plain chart selects no points, so it never shows the marker.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

public class MarkerView extends RelativeLayout {
    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** The chart it belongs to; the plain chart never shows it. */
    public void setChartView(LineChart chart) {
    }

    /** Called with the selected point before the marker is drawn. */
    public void refreshContent(Entry e, d highlight) {
    }
}
