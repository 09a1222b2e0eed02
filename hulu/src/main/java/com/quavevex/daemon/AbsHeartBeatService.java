package com.quavevex.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * A service that beats while it runs: {@link #onStartService()} when it starts, then
 * {@link #onHeartBeat()} after {@link #getDelayMillis()} and every {@link #getIntervalMillis()}
 * on the main thread, and {@link #onStopService()} when it stops.
 */
public abstract class AbsHeartBeatService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            onHeartBeat();
            handler.postDelayed(this, getIntervalMillis());
        }
    };
    private boolean started;

    public abstract void onStartService();

    public abstract void onStopService();

    public abstract long getDelayMillis();

    public abstract long getIntervalMillis();

    public abstract void onHeartBeat();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!started) {
            started = true;
            onStartService();
            handler.postDelayed(beat, getDelayMillis());
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(beat);
        if (started) {
            onStopService();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
