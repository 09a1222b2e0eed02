package com.galleza.hulu.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;

/**
 * Starts a screen by its class name, with extras given as name/value pairs. The routers use it
 * for the screens of later parts of the program, so the start does not depend on them; a screen
 * not in the program yet is logged and skipped.
 */
public final class Screens {
    private static final String TAG = "Screens";

    private Screens() {
    }

    public static boolean start(Context context, String className, Object... extras) {
        Intent intent = new Intent().setClassName(context, className);
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < extras.length; i += 2) {
            String key = (String) extras[i];
            Object value = extras[i + 1];
            if (value instanceof String) bundle.putString(key, (String) value);
            else if (value instanceof Integer) bundle.putInt(key, (Integer) value);
            else if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
            else if (value instanceof Long) bundle.putLong(key, (Long) value);
            else if (value instanceof Serializable) bundle.putSerializable(key, (Serializable) value);
        }
        intent.putExtras(bundle);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Class.forName(className);
            context.startActivity(intent);
            return true;
        } catch (ClassNotFoundException | RuntimeException e) {
            Log.w(TAG, "screen not available: " + className, e);
            return false;
        }
    }
}
