package com.galleza.hulu.main.statistics;

import android.content.Context;
import android.content.SharedPreferences;

import com.galleza.hulu.common.HuluApp;
import com.galleza.hulu.main.unread.UnRead;
import com.galleza.hulu.main.unread.UnReadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Which subscribed resources have news the user has not opened: opening a resource records it
 * ({@link #record}) and clears its unread mark; the bought-content list shows the marks.
 */
public final class ResourceStatistics {
    private static final String PREFS = "hulu_resource_statistics";
    private static final List<UnReadListener> LISTENERS = new ArrayList<>();
    private static final List<UnRead> UN_READ = new ArrayList<>();

    private ResourceStatistics() {
    }

    /** The resource was opened now. */
    public static void record(String resourceId) {
        if (resourceId == null) {
            return;
        }
        prefs().edit().putLong(resourceId, System.currentTimeMillis()).apply();
        boolean changed = false;
        for (UnRead unRead : new ArrayList<>(UN_READ)) {
            if (resourceId.equals(unRead.getResourceId())) {
                UN_READ.remove(unRead);
                changed = true;
            }
        }
        if (changed) {
            for (UnReadListener listener : new ArrayList<>(LISTENERS)) {
                listener.onUnReadChanged();
            }
        }
    }

    /** When the resource was last opened, or 0. */
    public static long lastOpened(String resourceId) {
        return prefs().getLong(resourceId, 0);
    }

    public static List<UnRead> getUnReadList() {
        return new ArrayList<>(UN_READ);
    }

    public static void addUnReadListener(UnReadListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeUnReadListener(UnReadListener listener) {
        LISTENERS.remove(listener);
    }

    private static SharedPreferences prefs() {
        return HuluApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
