/*
 * Wires the app up as MVPArms' AppDelegate does, with two differences. The AppComponent is
 * assembled by hand in Component rather than by Dagger. Only the RxLifecycle activity callback and
 * the ConfigModules' callbacks are registered, whereas MVPArms also registers its own
 * ActivityLifecycle and a ComponentCallbacks2 for memory events.
 */
package com.jess.arms.base.a;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.jess.arms.a.b.n;
import com.jess.arms.b.d;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.lifecycle.ActivityLifecycleForRxLifecycle;
import com.jess.arms.integration.lifecycle.FragmentLifecycleForRxLifecycle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Part of the MVPArms stand-in: the application's delegate. It finds the ConfigModules named in
 * the manifest (meta-data whose value is "ConfigModule"), lets them set the options and add
 * lifecycle callbacks, builds the AppComponent and registers the callbacks.
 */
public class AppDelegate implements e {
    private static final String MODULE_VALUE = "ConfigModule";

    private final List<com.jess.arms.b.e> modules;
    private final List<e> appLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
    private AppComponent appComponent;

    public AppDelegate(@NonNull Context context) {
        modules = parseModules(context);
        for (com.jess.arms.b.e module : modules) {
            module.a(context, appLifecycles);
            module.b(context, activityLifecycles);
        }
    }

    private static List<com.jess.arms.b.e> parseModules(Context context) {
        List<com.jess.arms.b.e> found = new ArrayList<>();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return found;
            }
            for (String key : metaData.keySet()) {
                if (MODULE_VALUE.equals(metaData.get(key))) {
                    found.add((com.jess.arms.b.e) Class.forName(key).getDeclaredConstructor().newInstance());
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Unable to instantiate the ConfigModules of the manifest", e);
        }
        return found;
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
        for (e lifecycle : appLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(@NonNull Application application) {
        n.a_2 builder = new n.a_2();
        for (com.jess.arms.b.e module : modules) {
            module.a(application, builder);
        }
        appComponent = new Component(application, builder.build());

        fragmentLifecycles.add(new FragmentLifecycleForRxLifecycle());
        for (com.jess.arms.b.e module : modules) {
            module.c(application, fragmentLifecycles);
        }
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleForRxLifecycle(fragmentLifecycles));
        for (Application.ActivityLifecycleCallbacks callbacks : activityLifecycles) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        for (e lifecycle : appLifecycles) {
            lifecycle.onCreate(application);
        }
    }

    /**
     * Only forwards to the AppLifecycles. MVPArms' onTerminate also unregisters the callbacks that
     * onCreate registered and drops the component.
     */
    @Override
    public void onTerminate(@NonNull Application application) {
        for (e lifecycle : appLifecycles) {
            lifecycle.onTerminate(application);
        }
    }

    @NonNull
    public AppComponent getAppComponent() {
        // Throws IllegalStateException here, where MVPArms' Preconditions.checkNotNull throws
        // NullPointerException.
        if (appComponent == null) {
            throw new IllegalStateException("The AppComponent is built in Application.onCreate");
        }
        return appComponent;
    }

    /** The AppComponent, built from the global options. */
    private static final class Component implements AppComponent {
        private final Application application;
        private final d appManager;
        private final Gson gson;
        private final OkHttpClient client;
        private final IRepositoryManager repositoryManager;
        private final RxErrorHandler errorHandler;
        private final ImageLoader imageLoader;
        private final File cacheFile;

        Component(Application application, n config) {
            this.application = application;
            this.appManager = new d(application);
            this.gson = config.buildGson(application);
            this.client = config.buildClient(application);
            Retrofit retrofit = config.buildRetrofit(application, client, gson);
            this.repositoryManager = new RepositoryManager(retrofit, config.buildRxCache(application, gson), application);
            this.errorHandler = RxErrorHandler.builder()
                    .with(application)
                    .responseErrorListener(config.getResponseErrorListener())
                    .build();
            this.imageLoader = new ImageLoader(config.getLoaderStrategy());
            this.cacheFile = config.getCacheFile(application);
        }

        @Override
        public Application application() {
            return application;
        }

        @Override
        public d appManager() {
            return appManager;
        }

        @Override
        public IRepositoryManager repositoryManager() {
            return repositoryManager;
        }

        @Override
        public RxErrorHandler rxErrorHandler() {
            return errorHandler;
        }

        @Override
        public ImageLoader imageLoader() {
            return imageLoader;
        }

        @Override
        public OkHttpClient okHttpClient() {
            return client;
        }

        @Override
        public Gson gson() {
            return gson;
        }

        @Override
        public File cacheFile() {
            return cacheFile;
        }
    }
}
