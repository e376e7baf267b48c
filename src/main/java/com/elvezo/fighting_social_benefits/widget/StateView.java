/*
 * A layer holding a progress spinner and an empty-data text, both centred; setState either hides
 * the layer or shows it with one of them.
 */
package com.elvezo.fighting_social_benefits.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvezo.fighting_social_benefits.R;

/**
 * 列表的状态层：setState(1) 加载中，2 暂无数据，0 有内容（隐藏自己）
 */
public class StateView extends FrameLayout {
    private final ProgressBar loading;
    private final TextView empty;

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = new ProgressBar(context);
        // The two children overlap in the centre, and at most one is visible at a time.
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        empty = new TextView(context);
        empty.setText(R.string.state_empty);
        empty.setTextColor(getResources().getColor(R.color.color_999999));
        addView(empty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden, as when content is present.
        setState(0);
    }

    public void setState(int state) {
        // Any state other than 0 shows the layer; an unlisted value such as 3 shows it with both
        // children gone.
        setVisibility(state == 0 ? GONE : VISIBLE);
        loading.setVisibility(state == 1 ? VISIBLE : GONE);
        empty.setVisibility(state == 2 ? VISIBLE : GONE);
    }
}
