/*
 * Lays out three TextViews in one horizontal row: the name, a content text and a chevron. Every
 * constructor ends in the three-argument one, which reads the name from the XML attributes before
 * init creates the children. setContent and getContent touch only the middle text.
 */
package com.elvezo.fighting_social_benefits.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: the name on the left (the layout's android:text), the content on the right and
 * an arrow at the end. The views are built in code.
 */
public class LineControllerView extends LinearLayout {

    /**
     * A one-entry attribute set, so the name is at index 0 of the obtained TypedArray.
     */
    private static final int[] NAME_ATTRS = {android.R.attr.text};

    private TextView nameView;
    private TextView contentView;

    public LineControllerView(Context context) {
        this(context, null);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CharSequence name = null;
        // Rows created in code have no attributes and get no name.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, NAME_ATTRS);
            name = a.getText(0);
            // The TypedArray must be recycled once it has been read.
            a.recycle();
        }
        init(context, name);
    }

    private void init(Context context, CharSequence name) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(15);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(50));

        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nameView.setTextColor(0xFF333333);
        nameView.setText(name);
        // Width 0 with weight 1 gives the name all the space the other two leave, which pushes the
        // content and the chevron to the right end.
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setTextColor(0xFF999999);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView arrowView = new TextView(context);
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        arrowView.setTextColor(0xFFCCCCCC);
        arrowView.setText("›");
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Leaves an 8 dp gap between the content and the chevron.
        arrowParams.leftMargin = dp(8);
        addView(arrowView, arrowParams);
    }

    /**
     * Rounds dp to the nearest pixel: 15 dp at density 1.5 is 22.5, which becomes 23.
     */
    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public String getContent() {
        return contentView.getText().toString();
    }
}
