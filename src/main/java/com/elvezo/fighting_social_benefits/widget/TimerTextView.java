package com.elvezo.fighting_social_benefits.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * A countdown to an end time: once a second it shows before + hh:mm:ss left + after, and the
 * out-of-date text once the end has passed. It stops when the view leaves the window.
 */
public class TimerTextView extends AppCompatTextView {
    private long lastMillis;
    private String before = "";
    private String after = "";
    private String outOfDateText = "";
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = lastMillis - System.currentTimeMillis();
            // Once the end has passed, the tick shows the out-of-date text and is not posted
            // again.
            if (left <= 0) {
                setText(outOfDateText);
                return;
            }
            // Rounds up, so the display reaches 00:00:00 only at the end. For example, 1500 ms
            // left shows 00:00:02.
            long seconds = (left + 999) / 1000;
            // Hours are not wrapped at 24, so 90000 s left shows 25:00:00.
            setText(before + String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60) + after);
            postDelayed(this, 1000);
        }
    };

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The end time, in milliseconds since the epoch. */
    public void setLastMillis(long lastMillis) {
        this.lastMillis = lastMillis;
    }

    public void setContentBeforAfter(String before, String after) {
        this.before = before;
        this.after = after;
    }

    public void setOutOfDateText(String text) {
        outOfDateText = text;
    }

    /** Shows the time left now and keeps it going; a running count restarts. */
    public void start() {
        // A pending tick is removed first, so restarting never runs two ticks a second.
        removeCallbacks(tick);
        tick.run();
    }

    public void startTimer() {
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing is posted after the view leaves the window. The count must be started again
        // after it is reattached.
        removeCallbacks(tick);
    }
}
