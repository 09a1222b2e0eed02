package com.quavevex.reading;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.galleza.backend.Backend;
import com.quavevex.reading.app.service.ReadingTimeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        ReadingTimeService service = Robolectric.buildService(ReadingTimeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ReadingTimeService.class),
                service.onBind(new Intent(app, ReadingTimeService.class)));
    }

    static void release() {
        RxJavaPlugins.reset();
    }
}
