/*
 * The in-memory cloud behind the LeanCloud stand-in (not a LeanCloud class): the saved objects
 * by class and id, and the main thread on which callbacks arrive, as from the SDK.
 */
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class LocalCloud {
    private static final Map<String, Map<String, Map<String, Object>>> OBJECTS = new HashMap<String, Map<String, Map<String, Object>>>();
    private static final Map<String, Class<? extends AVObject>> SUBCLASSES = new HashMap<String, Class<? extends AVObject>>();

    private LocalCloud() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    static synchronized void register(String className, Class<? extends AVObject> type) {
        SUBCLASSES.put(className, type);
    }

    static synchronized Class<? extends AVObject> typeOf(String className) {
        Class<? extends AVObject> type = SUBCLASSES.get(className);
        return type != null ? type : AVObject.class;
    }

    static synchronized Map<String, Map<String, Object>> table(String className) {
        Map<String, Map<String, Object>> table = OBJECTS.get(className);
        if (table == null) {
            table = new LinkedHashMap<String, Map<String, Object>>();
            OBJECTS.put(className, table);
        }
        return table;
    }
}
