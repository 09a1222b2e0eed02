/*
 * A lazily created singleton wraps a second private preferences file that holds boolean and string
 * values, and it exposes two key constants for callers. A key that is absent reads as false or an
 * empty string. Each setter takes a fresh editor and commits synchronously.
 */
package com.galleza.dy.lydingyue.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.galleza.dy.lydingyue.util.MyApp;

public class SimplePrefs {

    public static final String KEY_AUTHCODE = "authcode";
    public static final String KEY_FE_IS_SKIP = "feIsSkip";

    private static SimplePrefs instance;
    private SharedPreferences prefs;

    private SimplePrefs() {
        prefs = MyApp.getInstance().getSharedPreferences("simple", Context.MODE_PRIVATE);
    }

    public static SimplePrefs getInstance() {
        // The first call creates the instance and opens the file; later calls return that same
        // object.
        if (null == instance) {
            instance = new SimplePrefs();
        }
        return instance;
    }

    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void setString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

}
