package com.quavevex.reading.app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.jess.arms.di.component.AppComponent;

/**
 * What the pages take from their activity: the application's component for their own component,
 * and the clipboard.
 */
public final class ActivityModule {
    private ActivityModule() {
    }

    public static AppComponent obtainAppComponent(Context context) {
        return com.jess.arms.c.a_2.d(context);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
