/*
 * Static helpers read and write boolean, string and int values in one private preferences file,
 * which is opened through the app singleton when the class first loads. A key that is absent reads
 * as false, an empty string or 0. Every write commits synchronously through one editor shared by
 * all three put methods.
 */
package com.galleza.dy.lydingyue.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.galleza.dy.lydingyue.util.MyApp;

public class SharedPrefHelper {

    private static SharedPreferences prefs = MyApp.getInstance().getSharedPreferences("SharedPUtil", Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor = prefs.edit();

    public static boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public static String getString(String key) {
        return prefs.getString(key, "");
    }

    public static void putString(String key, String value) {
        editor.putString(key, value).commit();
    }

    public static int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value).commit();
    }

}
