package com.galleza.dy.lydingyue.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens of the login and sign-up flow, so the flow can close them all at once when it ends.
 */
public class ActivityStackManager {
    private static final List<Activity> activities = new ArrayList<Activity>();

    private ActivityStackManager() {
    }

    public static synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void register(Activity activity) {
        addActivity(activity);
    }

    /** Closes every screen of the flow. */
    public static synchronized void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /** Forgets the screens without closing them. */
    public static synchronized void clearStack() {
        activities.clear();
    }

    /** A new flow starts (the main screen is up). */
    public static void init() {
        clearStack();
    }
}
