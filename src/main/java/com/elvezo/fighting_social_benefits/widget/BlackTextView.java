/*
 * Every constructor chains to the three-argument one, which applies the default colour after the
 * super call has read the layout's attributes.
 */
package com.elvezo.fighting_social_benefits.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView whose text is dark grey (#333333) unless the layout gives android:textColor.
 */
public class BlackTextView extends AppCompatTextView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int TEXT_BLACK = 0xFF333333;

    public BlackTextView(Context context) {
        this(context, null);
    }

    public BlackTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BlackTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only android:textColor written on the tag counts; a colour from a style or theme is
        // still replaced.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            setTextColor(TEXT_BLACK);
        }
    }
}
