/*
 * A horizontal ProgressBar carrying a countdown timer. create() builds one with the horizontal
 * style, a max of 100 and the shared colour drawable. start() and stop() start and cancel a
 * CountDownTimer whose tick and finish callbacks are empty, so the timer leaves the bar's progress
 * unchanged.
 */
package com.quavevex.magazine.reader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.galleza.hulu.R;

public class TimerProgressBar extends ProgressBar {

    /**
     * duration is declared before timer, so the field initializer below reads 3000 ms; Java runs
     * field initializers in declaration order, and placing it after timer would give a zero-length
     * countdown.
     */
    private long duration = 3 * 1000;
    private long interval = 50;

    /**
     * Runs for duration and ticks every 100 ms.
     */
    private CountDownTimer timer = new CountDownTimer(duration, 100) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

        }
    };

    private Runnable emptyTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    public TimerProgressBar(Context context) {
        super(context);
    }

    public TimerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initialize(Context context) {

    }

    public static TimerProgressBar create(Context context) {
        // The three-argument constructor with the horizontal style attribute yields a flat bar,
        // whereas the other constructors use the default style.
        TimerProgressBar progressBar = new TimerProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);

        Drawable progressDrawable = context.getResources().getDrawable(R.drawable.color_progressbar);
        progressBar.setProgressDrawable(progressDrawable);

        return progressBar;
    }

    public void start() {
        timer.start();
    }

    public void stop() {
        // After cancel, start() runs the countdown again from the full duration.
        timer.cancel();
    }
}
