// Stand-in for QMUI's QMUIRadiusImageView: an ImageView clipped to rounded corners (or a circle) with an optional border.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class QMUIRadiusImageView extends ImageView {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    /**
     * Corner radius and border width start at 0 and change only through the setters, and the
     * border is always light grey. QMUI also reads qmui_corner_radius, qmui_border_width and
     * qmui_border_color from the layout.
     */
    private int cornerRadius;
    private int borderWidth;
    private boolean circle;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public QMUIRadiusImageView(Context context) {
        this(context, null);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.LTGRAY);
        // Layouts may ask for a circle through the library's boolean attribute; read it by name.
        circle = attrs != null && attrs.getAttributeBooleanValue(APP_NS, "qmui_is_circle", false);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float radius = circle ? Math.min(w, h) / 2f : Math.min(cornerRadius, Math.min(w, h) / 2f);
        if (radius <= 0 || w == 0 || h == 0) {
            super.onDraw(canvas);
        } else {
            rect.set(0, 0, w, h);
            clipPath.reset();
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
            int save = canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        }
        if (borderWidth > 0) {
            float half = borderWidth / 2f;
            rect.set(half, half, w - half, h - half);
            float r = Math.max(0, radius - half);
            canvas.drawRoundRect(rect, r, r, borderPaint);
        }
    }
}
