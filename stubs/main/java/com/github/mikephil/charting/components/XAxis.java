// Stand-in for MPAndroidChart's XAxis: keeps the position, label colour, label count and value formatter the app sets
// (setPosition = a(XAxisPosition), setTextColor = c(int), setLabelCount = a(int, boolean), setValueFormatter = a(formatter);
// the grid-line, axis-line and clipping switches b/a/c(boolean) are kept too).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM, BOTH_SIDED
    }

    XAxisPosition position = XAxisPosition.BOTTOM;
    int textColor = 0xFF000000;
    int labelCount = 6;
    boolean drawGridLines = true, drawAxisLine = true, avoidFirstLastClipping;
    IAxisValueFormatter formatter;

    public void a(XAxisPosition position) {
        this.position = position;
    }

    /** setDrawGridLines */
    public void b(boolean draw) {
        drawGridLines = draw;
    }

    /** setDrawAxisLine */
    public void a(boolean draw) {
        drawAxisLine = draw;
    }

    /** setTextColor */
    public void c(int color) {
        textColor = color;
    }

    /** setAvoidFirstLastClipping */
    public void c(boolean avoid) {
        avoidFirstLastClipping = avoid;
    }

    /** setLabelCount(count, force) */
    public void a(int count, boolean force) {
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
