package com.galleza.hulu.login.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the open screens of the log-in and sign-up flow, so that a finished log-in closes them all. */
public final class ActivityTracker {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private ActivityTracker() {
    }

    public static void addActivity(Activity activity) {
        if (!ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        ACTIVITIES.clear();
    }
}
