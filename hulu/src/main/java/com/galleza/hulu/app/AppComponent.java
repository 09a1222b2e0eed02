/*
 * Holds the program-wide greenDAO session and tracks the foreground activity. init builds the
 * single instance on its first call, opening the database file and registering for activity
 * lifecycle callbacks, and later calls return that same instance. Resume and pause events keep
 * current pointing at the resumed activity.
 */
package com.galleza.hulu.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.galleza.greendao.gen.DaoMaster;
import com.galleza.greendao.gen.DaoSession;

/**
 * What the whole program shares: the greenDAO session of the local database and the activity in
 * the foreground.
 */
public final class AppComponent implements Application.ActivityLifecycleCallbacks {
    private static final String DATABASE = "hulu.db";
    private static AppComponent instance;

    private final DaoSession daoSession;
    private Activity current;

    private AppComponent(Application application) {
        // getWritableDb opens or creates the file; DevOpenHelper drops and recreates all tables
        // when the schema version changes.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(application, DATABASE).getWritableDb()).newSession();
        application.registerActivityLifecycleCallbacks(this);
    }

    /** Made once by the Application. */
    public static synchronized AppComponent init(Application application) {
        if (instance == null) {
            instance = new AppComponent(application);
        }
        return instance;
    }

    /**
     * Returns null until init has run.
     */
    public static AppComponent getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /** The resumed activity, or null while none is in the foreground. */
    public Activity getCurrent() {
        return current;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only when the paused activity is still the recorded one, so a pause that arrives
        // after another activity has resumed leaves that activity in place.
        if (current == activity) {
            current = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
