package com.quavevex.reading.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavevex.reading.app.util.ViewMetrics;

import java.lang.reflect.Method;

import timber.log.Timber;

/**
 * The program's start: the log, the screen's measures, and the page router with the routes the
 * build generated.
 */
public class AppLifecyclesImpl implements com.jess.arms.base.a.e {
    /** The route classes arouter-compiler generates for this module (AROUTER_MODULE_NAME=reading). */
    private static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$reading",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$reading",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$reading",
    };

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onCreate(@NonNull Application application) {
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        ViewMetrics.init(application);
        ARouter.init(application);
        registerRoutes();
    }

    /**
     * ARouter finds the generated route classes by scanning the installed package's dex files; where
     * the program runs from class files the scan finds none, so the classes are registered by name,
     * as ARouter's own registration (LogisticsCenter.register, which its build plugin calls) does.
     */
    private static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String className : ROUTE_CLASSES) {
                register.invoke(null, className);
            }
        } catch (ReflectiveOperationException e) {
            Timber.e(e, "the page routes could not be registered");
        }
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }
}
