/*
 * Draws the image clipped to a rectangle with its two top corners rounded and its bottom corners
 * square.
 */
package com.elvezo.fighting_social_benefits.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 上方两角为圆角的图片（瀑布流卡片的封面）
 */
public class TopRoundImageView extends AppCompatImageView {
    private final float radius;
    private final Path clip = new Path();

    public TopRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts a 6 dp radius to pixels: 18 px at density 3.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radii array holds x/y pairs for top-left, top-right, bottom-right and bottom-left,
        // so only the first two corners are rounded.
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
