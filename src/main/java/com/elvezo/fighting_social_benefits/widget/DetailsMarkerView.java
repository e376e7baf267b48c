/*
 * Chart marker whose refreshContent writes the highlighted entry's Y value as text; the first
 * child of the marker layout must be a TextView or the cast fails.
 */
package com.elvezo.fighting_social_benefits.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

/**
 * 折线图选中点上方的提示：显示该点的数值
 */
public class DetailsMarkerView extends MarkerView {

    public DetailsMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry e, d highlight) {
        ((TextView) getChildAt(0)).setText(String.valueOf(e.getY()));
    }
}
