package com.galleza.hulu.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open screens of the program, so that an ended session can close them. */
public final class SessionManager {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private SessionManager() {
    }

    public static void addActivity(Activity activity, Class<?> type) {
        ACTIVITIES.add(activity);
    }

    public static void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /** Ends the session (the server no longer knows the token) and closes the open screens. */
    public static void logout() {
        UserManager.getInstance().setToken("");
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
    }
}
