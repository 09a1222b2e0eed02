/*
 * Finishes the activity once five minutes pass without a call to onActivity. One countdown runs on
 * a single-thread scheduler, and each call replaces it. shutdown cancels the countdown and stops
 * the scheduler for good.
 */
package com.mining.app.zxing.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Closes the scanner after five minutes without a scan, to spare the battery.
 */
public final class InactivityTimer {
    /**
     * 5 × 60 = 300 seconds.
     */
    private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final Activity activity;
    private ScheduledFuture<?> pending;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        // The countdown starts as soon as the timer is created.
        onActivity();
    }

    /** Starts the five minutes again. */
    public void onActivity() {
        cancel();
        // Once shut down, the scheduler would reject new work, so no countdown is set after
        // shutdown.
        if (!timer.isShutdown()) {
            pending = timer.schedule(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            }, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
        }
    }

    private void cancel() {
        if (pending != null) {
            // Passing true interrupts the task if it is already running.
            pending.cancel(true);
            pending = null;
        }
    }

    public void shutdown() {
        cancel();
        timer.shutdown();
    }
}
