package com.jess.arms.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.a.AppDelegate;
import com.jess.arms.di.component.AppComponent;

/**
 * Stand-in for MVPArms' BaseApplication (obfuscated name as its callers use it): hands the
 * application's lifecycle to the AppDelegate, which reads the ConfigModules and builds the
 * AppComponent.
 */
public class e extends Application implements App {
    private AppDelegate appDelegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appDelegate = new AppDelegate(base);
        appDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appDelegate.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        appDelegate.onTerminate(this);
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return appDelegate.getAppComponent();
    }
}
