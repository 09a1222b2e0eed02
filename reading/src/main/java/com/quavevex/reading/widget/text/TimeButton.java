/*
 * Countdown button: startCountdown disables it and starts a Timer that ticks each second on its
 * own thread. Each tick hands the remaining seconds to a Handler, which updates the text on the
 * thread that built the button. When the count reaches zero, stopCountdown restores the resend
 * text and re-enables the button. With second at 60, the text shows 59 one second after start,
 * counts down to 1, and the button resets at 60 seconds.
 */
package com.quavevex.reading.widget.text;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.ruffian.library.widget.RTextView;

import java.util.Timer;
import java.util.TimerTask;

public class TimeButton extends RTextView {
    private Handler handler;
    private TimerTask timerTask;
    private Timer timer;
    private String resendText = "重新获取";
    private int second = 60;
    /**
     * Never assigned, so it is 0, which is also the value a tick sends when the count runs out.
     */
    private static int FINISHED_WHAT;
    private String suffix = "";
    private boolean counting;

    public TimeButton(Context context) {
        super(context);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != FINISHED_WHAT) {
                    setText(msg.what + suffix);
                }
                if (msg.what == FINISHED_WHAT) {
                    stopCountdown();
                }
            }
        };
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != FINISHED_WHAT) {
                    setText(msg.what + suffix);
                }
                if (msg.what == FINISHED_WHAT) {
                    stopCountdown();
                }
            }
        };
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Keeps the button disabled while a countdown runs, whatever callers request.
        if (enabled && counting) return;
        super.setEnabled(enabled);
    }

    public void setSecond(int second) {
        this.second = second;
    }

    private void createTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            // Copied when the task is created, so setSecond only affects the next countdown.
            int second = TimeButton.this.second;

            @Override
            public void run() {
                Message message = new Message();
                second--;
                if (second != 0) {
                    message.what = second;
                } else if (second <= 0) {
                    message.what = FINISHED_WHAT;
                }
                handler.sendMessage(message);
            }
        };
    }

    public void startCountdown() {
        if (counting) return;
        counting = true;
        createTimer();
        timer.schedule(timerTask, 1000, 1000);
        setEnabled(false);
    }

    public void stopCountdown() {
        // Cleared before setEnabled(true), since otherwise the override above would keep the
        // button disabled.
        counting = false;
        setText(resendText);
        setEnabled(true);
        try {
            timer.cancel();
            timerTask.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (timer != null) timer = null;
        if (timerTask != null) timerTask = null;
    }
}
