package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.d;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.IRepositoryManager;

import java.io.File;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;

/**
 * Stand-in for MVPArms' application-wide component: the objects every screen's component may
 * take from it (the app's Dagger components name it as a dependency). Built by the application
 * (com.jess.arms.base.e) from the ConfigModules of the manifest.
 */
public interface AppComponent {
    Application application();

    d appManager();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    ImageLoader imageLoader();

    OkHttpClient okHttpClient();

    Gson gson();

    File cacheFile();
}
