/*
 * Draws a rounded track across the whole view, then a second rounded bar from the left whose width
 * follows the progress; setProgress triggers the redraw.
 */
package com.elvezo.fighting_social_benefits.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.elvezo.fighting_social_benefits.R;

/**
 * 圆角矩形进度条，进度 0–100
 */
public class RoundRectProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public RoundRectProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as the corner radius makes both ends semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_f2f2f2));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Reuses the track rect, narrowed: width 200 at progress 30 gives a fill that ends at 60.
        rect.right = getWidth() * progress / 100f;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_e3294d));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
