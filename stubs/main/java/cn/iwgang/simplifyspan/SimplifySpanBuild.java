// Stand-in for SimplifySpan's SimplifySpanBuild: builds a SpannableStringBuilder of the label units (each drawn as a
// rounded coloured label) followed by the text. Short names as the app calls them: a(unit) = append, a() = build.
package cn.iwgang.simplifyspan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;

import java.util.ArrayList;
import java.util.List;

public class SimplifySpanBuild {

    private final String text;
    private final List<SpecialLabelUnit> labels = new ArrayList<>();

    public SimplifySpanBuild(String text) {
        this.text = text == null ? "" : text;
    }

    /** append a label unit; labels come before the text, in the order added */
    public SimplifySpanBuild a(SpecialLabelUnit unit) {
        if (unit != null) {
            labels.add(unit);
        }
        return this;
    }

    /** build */
    public SpannableStringBuilder a() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (SpecialLabelUnit unit : labels) {
            int start = builder.length();
            builder.append(unit.text);
            if (builder.length() > start) {
                builder.setSpan(new LabelSpan(unit), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        builder.append(text);
        return builder;
    }

    /** Draws its characters as a label: a rounded rectangle in the unit's colour with the text inside. */
    static class LabelSpan extends ReplacementSpan {
        private final SpecialLabelUnit unit;

        LabelSpan(SpecialLabelUnit unit) {
            this.unit = unit;
        }

        private Paint labelPaint(Paint paint) {
            Paint p = new Paint(paint);
            if (unit.textSize > 0) {
                p.setTextSize(unit.textSize);
            }
            return p;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint p = labelPaint(paint);
            return Math.round(p.measureText(text, start, end)) + unit.paddingLeft + unit.paddingRight;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                         Paint paint) {
            Paint p = labelPaint(paint);
            Paint.FontMetrics metrics = p.getFontMetrics();
            float textHeight = metrics.descent - metrics.ascent;
            float boxHeight = textHeight + unit.paddingTop + unit.paddingBottom;
            float boxTop;
            if (unit.gravity == 1) {
                boxTop = top;
            } else if (unit.gravity == 3) {
                boxTop = bottom - boxHeight;
            } else {
                boxTop = top + (bottom - top - boxHeight) / 2f;
            }
            float width = p.measureText(text, start, end) + unit.paddingLeft + unit.paddingRight;
            RectF box = new RectF(x, boxTop, x + width, boxTop + boxHeight);
            p.setColor(unit.bgColor);
            canvas.drawRoundRect(box, unit.radius, unit.radius, p);
            p.setColor(unit.textColor);
            canvas.drawText(text, start, end, x + unit.paddingLeft, boxTop + unit.paddingTop - metrics.ascent, p);
        }
    }
}
