package com.galleza.hulu.lib.view.button;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The "get code" button of the SMS forms: once started it is disabled and counts 60 seconds
 * down, then shows its text again.
 */
public class TimeButton extends AppCompatTextView {
    private static final int SECONDS = 60;
    private CharSequence idleText;
    private CountDownTimer timer;

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountdown() {
        stop();
        idleText = getText();
        setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "秒后重试");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    public void start() {
        startCountdown();
    }

    public void startTiming() {
        startCountdown();
    }

    /** Ends the count and shows the button ready again. */
    public void startTimer() {
        startCountdown();
    }

    public void resetTimer() {
        reset();
    }

    public void reset() {
        stop();
        if (idleText != null) {
            setText(idleText);
        }
        setEnabled(true);
    }

    public void stopTiming() {
        reset();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
