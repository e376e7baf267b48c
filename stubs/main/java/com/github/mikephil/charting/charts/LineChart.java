// Stand-in for MPAndroidChart's LineChart: a plain view that draws its data sets as lines through their points, scaled
// to the view, with the x axis labels its formatter gives, or the no-data text while it has no data. Touch, zoom and
// animation settings are taken and change nothing: it does no gestures, selection or animation. Short names as the app calls them:
// animateX = a(int), notifyDataSetChanged = h().
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.d.b.f;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.j;
import com.github.mikephil.charting.listener.b;
import com.github.mikephil.charting.listener.c;

import java.util.List;

public class LineChart extends View {
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase axisLeft = new ComponentBase();
    private final ComponentBase axisRight = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private j data;
    private String noDataText = "No chart data available.";

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChartGestureListener(b listener) {
    }

    /**
     * The listener is dropped and never called, while MPAndroidChart calls it when a value is
     * selected or the selection is cleared.
     */
    public void setOnChartValueSelectedListener(c listener) {
    }

    public void setDrawGridBackground(boolean draw) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /** No point is ever selected here, so the marker is not shown. */
    public void setMarker(MarkerView marker) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getAxisLeft() {
        return axisLeft;
    }

    public ComponentBase getAxisRight() {
        return axisRight;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public j getData() {
        return data;
    }

    public void setData(j data) {
        this.data = data;
        invalidate();
    }

    /** animateX: drawn at once, without animation. */
    public void a(int durationMillis) {
        invalidate();
    }

    /** notifyDataSetChanged */
    public void h() {
        invalidate();
    }

    /**
     * Only the lines, point circles and x labels are drawn. The left and right axes, grid, legend
     * and description that MPAndroidChart draws never appear here, whatever their enabled flags
     * say.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        if (data == null || data.d() == 0) {
            paint.setColor(Color.GRAY);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(noDataText, getPaddingLeft(), getHeight() / 2f, paint);
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < data.d(); i++) {
            for (Entry e : data.a(i).getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        float left = getPaddingLeft() + 16 * density, right = getWidth() - getPaddingRight() - 16 * density;
        float top = getPaddingTop() + 8 * density, bottom = getHeight() - getPaddingBottom() - 20 * density;
        float spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;
        for (int i = 0; i < data.d(); i++) {
            f set = data.a(i);
            List<Entry> values = set.getValues();
            Path path = new Path();
            for (int k = 0; k < values.size(); k++) {
                float x = left + (values.get(k).getX() - minX) / spanX * (right - left);
                float y = bottom - (values.get(k).getY() - minY) / spanY * (bottom - top);
                if (k == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawCircle(x, y, 3 * density, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
        }
        if (xAxis.isEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            int count = Math.max(1, xAxis.getLabelCount());
            for (int k = 0; k < count; k++) {
                float value = count == 1 ? minX : minX + spanX * k / (count - 1);
                float x = left + (value - minX) / spanX * (right - left);
                String label = xAxis.label(value);
                canvas.drawText(label, x - paint.measureText(label) / 2, getHeight() - getPaddingBottom() - 4 * density, paint);
            }
        }
    }
}
