/*
 * Shows a countdown on a text view by running an Android CountDownTimer that is rebuilt on each
 * start. startCountDown turns the time into milliseconds, can store the end time in
 * SharedPreferences, tells the start listener and hands over to count. count disables the view as
 * set, and its timer writes prefix, time left and suffix on each tick. finishCount then puts the
 * normal text back and clears the stored end. The counting flag and the timer field are shared by
 * these steps. Attaching to a window resumes a stored count and detaching stops the timer.
 */
package com.garnevio.ses.module.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A text button that counts down, e.g. for "获取验证码": startCountDown(60) shows
 * prefix + 60 + suffix, then 59 ... once an interval unit, and shows the normal text again at the
 * end. The listeners hear the start, every tick (the units left) and the end.
 */
public class CountDownTextView extends AppCompatTextView {
    /**
     * One preferences file for all instances; entries inside it are told apart only by the key
     * from prefKey.
     */
    private static final String PREF_NAME = "CountDownTextView";

    private String normalText = "";
    private String countDownPrefix = "";
    private String countDownSuffix = "";
    private boolean closeKeepCountDown = false;
    private boolean countDownClickable = false;
    private boolean showFormatTime = false;
    private TimeUnit intervalUnit = TimeUnit.SECONDS;

    private OnCountDownStartListener startListener;
    private OnCountDownTickListener tickListener;
    private OnCountDownFinishListener finishListener;

    /**
     * The running timer, or null when none runs; cancelTimer and finishCount null it so that a
     * stale timer is never cancelled twice.
     */
    private CountDownTimer timer;
    /**
     * True from count() until finishCount or detach; setNormalText and onAttachedToWindow read it
     * so they do not disturb a running count.
     */
    private boolean counting = false;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CountDownTextView setNormalText(String normalText) {
        this.normalText = normalText;
        // While counting, only the stored text changes; finishCount shows it when the count ends.
        if (!counting) {
            setText(normalText);
        }
        return this;
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        this.countDownPrefix = prefix;
        this.countDownSuffix = suffix;
        return this;
    }

    /**
     * true keeps the countdown going when the screen is closed: the end time is stored and a
     * view with the same id that is shown again before then goes on counting.
     */
    public CountDownTextView setCloseKeepCountDown(boolean closeKeepCountDown) {
        this.closeKeepCountDown = closeKeepCountDown;
        return this;
    }

    public CountDownTextView setCountDownClickable(boolean countDownClickable) {
        this.countDownClickable = countDownClickable;
        return this;
    }

    /**
     * true shows the time left as 00:59 (or 01:00:00), false as the bare number of units.
     */
    public CountDownTextView setShowFormatTime(boolean showFormatTime) {
        this.showFormatTime = showFormatTime;
        return this;
    }

    public CountDownTextView setIntervalUnit(TimeUnit intervalUnit) {
        this.intervalUnit = intervalUnit;
        return this;
    }

    public CountDownTextView setOnCountDownStartListener(OnCountDownStartListener listener) {
        this.startListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownTickListener(OnCountDownTickListener listener) {
        this.tickListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        this.finishListener = listener;
        return this;
    }

    /**
     * Counts down from time, given in the interval unit.
     */
    public void startCountDown(long time) {
        // Example: SECONDS and 60 give 60000 ms; MINUTES and 2 give 120000 ms.
        long millis = intervalUnit.toMillis(time);
        if (closeKeepCountDown) {
            // The end is stored on the elapsedRealtime clock, which counts on through sleep and is
            // not moved by setting the wall clock; onAttachedToWindow subtracts the same clock
            // from it.
            prefs().edit().putLong(prefKey(), SystemClock.elapsedRealtime() + millis).apply();
        }
        if (startListener != null) {
            // Only a fresh start calls this; a count resumed in onAttachedToWindow goes straight
            // to count().
            startListener.onStart();
        }
        count(millis);
    }

    private void count(long millis) {
        // Any running timer is stopped first, so a second start restarts the count instead of
        // running two timers that both write the text.
        cancelTimer();
        counting = true;
        // With countDownClickable false the view is disabled for the whole count, so further taps
        // are ignored; finishCount enables it again.
        setEnabled(countDownClickable);
        // One interval unit in milliseconds is also the tick period, e.g. 1000 for SECONDS.
        final long interval = intervalUnit.toMillis(1);
        timer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so a 60 s count shows 60 first and 1 last.
                long left = (millisUntilFinished + interval - 1) / interval;
                // Example: 59400 ms left at a 1000 ms interval gives (59400 + 999) / 1000 = 60
                // units, which formatTime turns into text.
                setText(countDownPrefix + formatTime(left) + countDownSuffix);
                if (tickListener != null) {
                    tickListener.onTick(left);
                }
            }

            @Override
            public void onFinish() {
                // The view is reset before the finish listener runs, so the listener sees the
                // normal text and an enabled view and may start a new count.
                finishCount();
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        };
        timer.start();
    }

    private void finishCount() {
        counting = false;
        // The timer has already finished, so it is only dropped and not cancelled.
        timer = null;
        setEnabled(true);
        setText(normalText);
        if (closeKeepCountDown) {
            // The stored end is removed so that a later attach does not resume a finished count.
            prefs().edit().remove(prefKey()).apply();
        }
    }

    /**
     * left is in interval units and is turned into seconds first; e.g. SECONDS 59 gives "00:59",
     * 3600 gives "01:00:00", and MINUTES 2 gives 120 s, shown as "02:00".
     */
    private String formatTime(long left) {
        if (!showFormatTime) {
            return String.valueOf(left);
        }
        long seconds = intervalUnit.toSeconds(left);
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private String prefKey() {
        // Views without an id all get View.NO_ID here, so they share one key.
        return "end_" + getId();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A missing key reads as 0, so left is negative and nothing starts; a count already
        // running is not restarted.
        if (closeKeepCountDown && !counting) {
            long left = prefs().getLong(prefKey(), 0) - SystemClock.elapsedRealtime();
            if (left > 0) {
                // Resuming calls count directly, so the start listener is not heard and the stored
                // end is not rewritten.
                count(left);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // finishCount is not called here, so the stored end stays for a resume and the finish
        // listener is not heard.
        cancelTimer();
        counting = false;
        super.onDetachedFromWindow();
    }

    public interface OnCountDownStartListener {
        void onStart();
    }

    public interface OnCountDownTickListener {
        /**
         * untilFinished is the rounded number of interval units left, not milliseconds.
         */
        void onTick(long untilFinished);
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }
}
