package com.jess.arms.b;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MVPArms' AppManager (obfuscated name as its callers use it): keeps the open
 * activities, so the app can be closed as a whole.
 */
public final class d implements Application.ActivityLifecycleCallbacks {
    private static d instance;
    private final List<Activity> activities = new ArrayList<>();

    public d(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        instance = this;
    }

    /** The manager of the running application. */
    public static d getAppManager() {
        return instance;
    }

    /** Finishes every open activity. */
    /** The activity created last that is still alive, or null when none is. */
    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void appExit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
