// Stand-in for MPAndroidChart's XAxis: keeps the label colour, label count and value formatter the app sets
// (setTextColor = c(int), setLabelCount = a(int, boolean), setValueFormatter = a(formatter)). The plain chart draws
// its labels below the lines with no grid, so the position and the grid-line, axis-line and clipping switches
// (a(XAxisPosition), b/a/c(boolean)) change nothing.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM, BOTH_SIDED
    }

    private int textColor = 0xFF000000;
    private int labelCount = 6;
    private IAxisValueFormatter formatter;

    /** setPosition */
    public void a(XAxisPosition position) {
    }

    /** setDrawGridLines */
    public void b(boolean draw) {
    }

    /** setDrawAxisLine */
    public void a(boolean draw) {
    }

    /** setTextColor */
    public void c(int color) {
        textColor = color;
    }

    /** setAvoidFirstLastClipping */
    public void c(boolean avoid) {
    }

    /** setLabelCount(count, force) */
    public void a(int count, boolean force) {
        // The count is stored as given, unlike MPAndroidChart, which clamps it to between 2 and
        // 25.
        labelCount = count;
    }

    /** setValueFormatter */
    public void a(IAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** The label the formatter gives for an x value, or the value itself. */
    public String label(float x) {
        return formatter != null ? formatter.getFormattedValue(x, this) : String.valueOf(x);
    }
}
