package com.galleza.dy.lydingyue.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Objects kept in memory by key while the app runs (the loaded book catalogs).
 */
public class DataCache {
    private static DataCache instance;
    private final Map<String, Object> entries = new HashMap<String, Object>();

    private DataCache() {
    }

    public static synchronized DataCache getInstance() {
        if (instance == null) {
            instance = new DataCache();
        }
        return instance;
    }

    public synchronized Object get(String key) {
        return entries.get(key);
    }

    public synchronized void put(String key, Object value) {
        entries.put(key, value);
    }
}
