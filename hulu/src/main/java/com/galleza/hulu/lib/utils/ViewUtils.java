package com.galleza.hulu.lib.utils;

import android.view.View;

/** View look-ups. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static View findView(View parent, int id) {
        return parent == null ? null : parent.findViewById(id);
    }

    public static View find(View parent, int id) {
        return findView(parent, id);
    }
}
