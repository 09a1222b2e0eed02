package com.galleza.hulu.main.statistics;

import android.content.Context;
import android.content.SharedPreferences;

import com.galleza.hulu.common.HuluApp;
import com.galleza.hulu.entity.push.UnRead;
import com.galleza.hulu.main.unread.UnReadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Counts the updates of the user's resources (pushed news of a column, folder or magazine), kept
 * across runs; the bought-content list shows them as unread marks.
 */
public final class ResourceStatistics {
    private static final String PREFS = "hulu_resource_statistics";
    private static final List<UnReadListener> LISTENERS = new ArrayList<>();

    private ResourceStatistics() {
    }

    /** One more update of the resource. */
    public static void record(String resourceId) {
        if (resourceId == null) {
            return;
        }
        prefs().edit().putInt(resourceId, prefs().getInt(resourceId, 0) + 1).apply();
        for (UnReadListener listener : new ArrayList<>(LISTENERS)) {
            listener.refreshUnRead();
        }
    }

    /** The resources with updates and their counts. */
    public static List<UnRead> getUnReadList() {
        List<UnRead> list = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            if (entry.getValue() instanceof Integer && (Integer) entry.getValue() > 0) {
                list.add(new UnRead(entry.getKey(), (Integer) entry.getValue()));
            }
        }
        return list;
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
