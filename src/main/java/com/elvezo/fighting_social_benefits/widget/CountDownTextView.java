package com.elvezo.fighting_social_benefits.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A "send code" button that counts down after it is started. While counting it shows
 * prefix + remaining + suffix (remaining in the interval unit, or as mm:ss when format time is on)
 * and, unless countDownClickable is set, cannot be clicked. When the count ends it shows the normal
 * text again and calls the finish listener. All setters return this for chaining.
 */
public class CountDownTextView extends AppCompatTextView {

    public interface OnCountDownStartListener {
        void onStart();
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    private String normalText = "";
    private String countDownPrefix = "";
    private String countDownSuffix = "";
    private boolean closeKeepCountDown = false;
    private boolean countDownClickable = false;
    private boolean showFormatTime = false;
    private TimeUnit intervalUnit = TimeUnit.SECONDS;
    private OnCountDownStartListener startListener;
    private OnCountDownFinishListener finishListener;

    private CountDownTimer timer;
    /**
     * Lets setNormalText tell whether to show its text now or wait for the count to end.
     */
    private boolean counting = false;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text shown when not counting; shown at once unless a count is running.
     */
    public CountDownTextView setNormalText(String text) {
        // Null becomes "" so setText never receives null here.
        normalText = text == null ? "" : text;
        if (!counting) {
            setText(normalText);
        }
        return this;
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        countDownPrefix = prefix == null ? "" : prefix;
        countDownSuffix = suffix == null ? "" : suffix;
        return this;
    }

    /**
     * When false, a running count stops as soon as the view leaves the window (the screen closed).
     */
    public CountDownTextView setCloseKeepCountDown(boolean keep) {
        closeKeepCountDown = keep;
        return this;
    }

    public CountDownTextView setCountDownClickable(boolean clickable) {
        countDownClickable = clickable;
        return this;
    }

    public CountDownTextView setShowFormatTime(boolean showFormatTime) {
        this.showFormatTime = showFormatTime;
        return this;
    }

    /**
     * The unit of the time given to startCountDown; the text is updated once per unit.
     */
    public CountDownTextView setIntervalUnit(TimeUnit unit) {
        // A null unit is ignored and the previous unit stays.
        if (unit != null) {
            intervalUnit = unit;
        }
        return this;
    }

    public CountDownTextView setOnCountDownStartListener(OnCountDownStartListener listener) {
        startListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        finishListener = listener;
        return this;
    }

    /**
     * Counts down from time (in the interval unit) to zero. A running count is restarted.
     */
    public void startCountDown(long time) {
        // The old timer is cancelled first so two timers never write the text at once.
        cancelTimer();
        if (time <= 0) {
            return;
        }
        // E.g. SECONDS and time 60: ticks every 1000 ms over 60000 ms.
        final long intervalMillis = intervalUnit.toMillis(1);
        final long totalMillis = intervalUnit.toMillis(time);
        counting = true;
        if (!countDownClickable) {
            // Clicks are turned back on only by finishCountDown and onDetachedFromWindow.
            setClickable(false);
        }
        // The full time shows at once, before the first tick arrives.
        showRemaining(time);
        if (startListener != null) {
            startListener.onStart();
        }
        timer = new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up so the first tick still shows the full time and 0 never shows.
                long remaining = (millisUntilFinished + intervalMillis - 1) / intervalMillis;
                // E.g. with 1000 ms steps, 59980 ms left shows 60 and 1 ms left shows 1.
                showRemaining(remaining);
            }

            @Override
            public void onFinish() {
                // The normal text comes back here, not on a tick.
                finishCountDown();
            }
        }.start();
    }

    private void showRemaining(long remaining) {
        String value;
        if (showFormatTime) {
            // remaining is in the interval unit; seconds are taken before formatting. 125 s shows
            // "02:05". There is no hour field: 3600 s shows "60:00".
            long seconds = intervalUnit.toSeconds(remaining);
            // A fixed locale keeps the digits ASCII whatever the device language.
            value = String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
        } else {
            value = String.valueOf(remaining);
        }
        setText(countDownPrefix + value + countDownSuffix);
    }

    private void finishCountDown() {
        timer = null;
        counting = false;
        setClickable(true);
        setText(normalText);
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The finish listener is not called when the count is stopped here. With keep set, the
        // timer runs on and updates the detached view.
        if (!closeKeepCountDown && counting) {
            cancelTimer();
            counting = false;
            setClickable(true);
            setText(normalText);
        }
    }
}
