package com.quavevex.reading;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.galleza.backend.Backend;
import com.quavevex.reading.app.service.ReadingTimeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a device gives the reading program and Robolectric does not by itself. The tests that
 * start the program call {@link #backend()} from a {@code @BeforeClass} (before the Application,
 * which builds its HTTP client in onCreate and so reads the trust store the backend makes when it
 * first starts), {@link #prepare()} from a {@code @Before} and {@link #release()} from an
 * {@code @After}. Their classes also run with {@code @ConscryptMode(OFF)}: the backend's HTTPS
 * server runs in the same JVM, and Conscrypt as first security provider breaks the JDK's TLS.
 */
final class Device {
    /** The reading-time service of the running test; its timer (a thread of its own) stops with the test. */
    private static ReadingTimeService service;

    private Device() {
    }

    static void backend() {
        Backend.start();
    }

    static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        // RxJava's timers (the splash countdown, delays) run on the program's clock, the main
        // looper's, so that a script's wait moves them on with the program's other timers.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        // The manifest's content providers are created as a device creates them at start;
        // Robolectric leaves them to the test. utilcode's provider initialises its Utils.
        try {
            ProviderInfo info = app.getPackageManager().getProviderInfo(
                    new ComponentName(app, UtilsFileProvider.class), PackageManager.GET_META_DATA);
            Robolectric.buildContentProvider(UtilsFileProvider.class).create(info);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("utilcode's provider is not in the manifest", e);
        }
        // The user accepts the permissions the splash asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The service MainActivity binds (reading time) is brought up as a device would, so the
        // activity gets its binder; Robolectric alone hands a bound connection no binder.
        service = Robolectric.buildService(ReadingTimeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ReadingTimeService.class),
                service.onBind(new Intent(app, ReadingTimeService.class)));
    }

    /** The reading-time service of the running test, unbound at its end (its timer thread stops). */
    private static ReadingTimeService service;

    static void release() {
        if (service != null) {
            service.onUnbind(new Intent(RuntimeEnvironment.getApplication(), ReadingTimeService.class));
            service = null;
        }
        RxJavaPlugins.reset();
        service.onUnbind(new Intent(RuntimeEnvironment.getApplication(), ReadingTimeService.class));
    }

    /**
     * A device's speech engine (robolectric.properties names it): it reports itself ready once
     * made, and takes its time to speak a text (a quarter of a second a character) before it
     * reports it done; stopping drops what it was speaking. Robolectric's own reports neither.
     */
    @Implements(TextToSpeech.class)
    public static class SpeechEngine extends ShadowTextToSpeech {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Implementation
        @Override
        protected void __constructor__(Context context, TextToSpeech.OnInitListener listener, String engine,
                                       String packageName, boolean useFallback) {
            super.__constructor__(context, listener, engine, packageName, useFallback);
            main.post(() -> listener.onInit(TextToSpeech.SUCCESS));
        }

        @Implementation
        @Override
        protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
            main.removeCallbacksAndMessages(null);
            int result = super.speak(text, queueMode, params, null);
            if (utteranceId != null) {
                main.post(() -> getUtteranceProgressListener().onStart(utteranceId));
                main.postDelayed(() -> getUtteranceProgressListener().onDone(utteranceId), 250L * text.length());
            }
            return result;
        }

        @Implementation
        @Override
        protected int stop() {
            main.removeCallbacksAndMessages(null);
            return super.stop();
        }
    }
}
