package com.galleza.hulu.column.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.galleza.hulu.common.HuluApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What the reader opened of the subscribed columns: the articles read (kept on the device), so
 * the subscriptions list marks the ones still new. Listeners hear of each change.
 */
public final class ColumnSubscriptionManager {
    private static final String PREFS = "column_subscription";
    private static final String KEY_ARTICLES = "openedArticles";
    private static final String KEY_COLUMNS = "openedColumns";
    private static final List<ColumnChangeListener> LISTENERS = new ArrayList<>();

    /** Told when an opened column or article changes what the list shows. */
    public interface ColumnChangeListener {
        void onColumnChanged();
    }

    private ColumnSubscriptionManager() {
    }

    private static SharedPreferences prefs() {
        return HuluApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void onColumnOpened(String columnId) {
        add(KEY_COLUMNS, columnId);
    }

    public static void onArticleOpened(String articleId) {
        add(KEY_ARTICLES, articleId);
    }

    /** Whether the article was opened from a subscription. */
    public static boolean isArticleOpened(String articleId) {
        return prefs().getStringSet(KEY_ARTICLES, new HashSet<String>()).contains(articleId);
    }

    private static void add(String key, String id) {
        if (id == null) {
            return;
        }
        Set<String> ids = new HashSet<>(prefs().getStringSet(key, new HashSet<String>()));
        if (ids.add(id)) {
            prefs().edit().putStringSet(key, ids).apply();
            for (ColumnChangeListener listener : new ArrayList<>(LISTENERS)) {
                listener.onColumnChanged();
            }
        }
    }

    public static void addListener(ColumnChangeListener listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(ColumnChangeListener listener) {
        LISTENERS.remove(listener);
    }
}
