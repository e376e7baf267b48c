/*
 * Turns numeric chart axis positions into labels taken from a fixed string array.
 */
package com.elvezo.fighting_social_benefits.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * XAy格式化显示文字
 */
public class StringAxisFormatter implements IAxisValueFormatter {
    private String[] values;
    
    public StringAxisFormatter(String[] strings) {
        values = strings;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The value is truncated and then wrapped: with 3 labels, 4.7 gives index 4 % 3 = 1.
        return values[(int)value % values.length];
    }
}
