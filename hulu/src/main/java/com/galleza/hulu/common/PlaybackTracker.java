package com.galleza.hulu.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Tells the screens whether audio is playing: the music item of the toolbars follows it. The
 * players call it from any thread.
 */
public final class PlaybackTracker {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaybackTracker() {
    }

    public static void start() {
        post(true);
    }

    public static void pause() {
        post(false);
    }

    private static void post(final boolean playing) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                MusicMenuHelper.setPlaying(playing);
            }
        });
    }
}
