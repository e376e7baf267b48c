/*
 * A ring that animates from empty to a given percentage. setProgressNum runs a ValueAnimator that
 * writes progress and invalidates on each frame. onDraw draws a full light track and then, from
 * the top, a clockwise arc whose sweep is the current progress scaled to 360 degrees.
 */
package com.elvezo.fighting_social_benefits.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.elvezo.fighting_social_benefits.R;

/**
 * 圆环进度：setProgressNum 在给定时长内把圆弧画到进度（0–100）
 */
public class CircleBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgressNum(float progressNum, int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, progressNum);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 6 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(stroke);
        // The oval is inset by one stroke width on each side, so the stroke, which is centred on
        // the oval's edge, stays inside the view.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_f2f2f2));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_e3294d));
        // Sweep example: progress 25 gives 90 degrees, a quarter ring starting at twelve o'clock.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
    }
}
