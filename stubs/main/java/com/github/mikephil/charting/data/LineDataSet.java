// Stand-in for MPAndroidChart's LineDataSet: the points of one line, its colour and width (setValues = a(List),
// setColor = b(int), setLineWidth = f(float), as the app calls them). The other styling setters the app calls by short
// name (dashes, circles, values, fill, form, highlight) are taken and change nothing in the plain chart.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.d.b.f;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements f {
    private List<Entry> values;
    private int color = 0xFF8CEAFF;
    /**
     * This starts at 1 here, while an MPAndroidChart LineDataSet starts at 2.5.
     */
    private float lineWidth = 1f;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
    }

    @Override
    public List<Entry> getValues() {
        return values;
    }

    /** setValues */
    public void a(List<Entry> values) {
        this.values = values;
    }

    /** enableDashedLine */
    public void a(float lineLength, float spaceLength, float phase) {
    }

    /** enableDashedHighlightLine */
    public void b(float lineLength, float spaceLength, float phase) {
    }

    /** setColor */
    public void b(int color) {
        this.color = color;
    }

    /** setDrawCircleHole */
    public void c(boolean draw) {
    }

    /** setCircleColor */
    public void f(int color) {
    }

    /** setCircleRadius */
    public void e(float radius) {
    }

    /** setDrawValues */
    public void b(boolean draw) {
    }

    /** setLineWidth */
    public void f(float width) {
        lineWidth = width;
    }

    /** setValueTextSize */
    public void a(float size) {
    }

    /** setDrawFilled */
    public void d(boolean filled) {
    }

    /** setFormLineWidth */
    public void c(float width) {
    }

    /** setFormLineDashEffect */
    public void a(DashPathEffect effect) {
    }

    /** setFormSize */
    public void b(float size) {
    }

    /** setHighlightEnabled */
    public void a(boolean enabled) {
    }

    /** setFillColor */
    public void g(int color) {
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }
}
