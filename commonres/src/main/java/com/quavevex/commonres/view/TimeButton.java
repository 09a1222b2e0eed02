/*
 * Counts down on a disabled button. start schedules a task that decrements a count once per second
 * and posts each value to a handler, which shows it with the unit suffix. When the count reaches
 * finishWhat, the task cancels its timer and the handler restores the resend text and re-enables
 * the button.
 */
package com.quavevex.commonres.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.ruffian.library.widget.RTextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时timerbutton
 */
public class TimeButton extends RTextView {
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Never assigned, so it stays 0 and marks the end of the countdown.
     */
    private static int finishWhat;
    private boolean running;
    private int second = 60;
    private String resendText = "重新获取";
    private String secondUnit = "秒";

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setEnabled(boolean enabled) {
        // While counting, enable requests are dropped; the handler and stop clear running first so
        // their setEnabled(true) takes effect.
        if (enabled && running) {
            return;
        }
        super.setEnabled(enabled);

    }

    /**
     * Created without a Looper, so it runs on the thread that built the view, and timer ticks
     * update the text there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what != finishWhat) {
                setText(msg.what + secondUnit);
            }
            if (msg.what == finishWhat) {
                running = false;
                setText(resendText);
                setEnabled(true);
            }
        }
    };

    /**
     * 设置维持时长
     *
     * @param second
     */
    public void setSecond(int second) {
        this.second = second;
    }

    private void initTimer() {
        final Timer ownTimer = new Timer();
        timer = ownTimer;
        timerTask = new TimerTask() {
            // With the default 60, ticks show 59 down to 1, then the 60th tick sends 0 and ends.
            int secondsLeft = second;

            @Override
            public void run() {
                Message msg = new Message();
                secondsLeft--;
                if (secondsLeft != finishWhat) {
                    msg.what = secondsLeft;
                } else if (secondsLeft == finishWhat) {
                    msg.what = finishWhat;
                    ownTimer.cancel();
                }
                handler.sendMessage(msg);
            }

        };
    }

    public void start() {
        running = true;
        //初始化定时器
        initTimer();
        timer.schedule(timerTask, 1000, 1000); // 1s后启动任务，每1s执行一次
        setEnabled(false);
    }

    public void stop() {
        running = false;
        if (timer != null) {
            timer.cancel();
        }
        setText(resendText);
        setEnabled(true);
        if (timer != null) {
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
    }

}
