/*
 * Keeps int and boolean settings by key in one private preferences file, behind one instance made
 * on first use from HuluApp, so getInstance works only after the application's onCreate has set
 * that instance.
 */
package com.galleza.hulu.common;

import android.content.Context;
import android.content.SharedPreferences;

/** The program's own settings (reader colours and sizes, label choice done), kept on the device. */
public final class PreferenceUtils {
    private static final String PREFS = "hulu_settings";
    private static PreferenceUtils instance;
    private final SharedPreferences prefs;

    private PreferenceUtils(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtils getInstance() {
        if (instance == null) {
            instance = new PreferenceUtils(HuluApp.getInstance());
        }
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply changes the value in memory at once and writes the file in the background.
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * A key never written reads as false.
     */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
