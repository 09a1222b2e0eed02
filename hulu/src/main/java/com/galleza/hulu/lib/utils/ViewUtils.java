/*
 * Finds a child view by id and casts it to the type the caller assigns it to; a null parent gives
 * null.
 */
package com.galleza.hulu.lib.utils;

import android.view.View;

/** View look-ups. */
public final class ViewUtils {
    private ViewUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        // The cast is unchecked, so a wrong type fails at the caller's assignment.
        return parent == null ? null : (T) parent.findViewById(id);
    }

    public static View find(View parent, int id) {
        return findView(parent, id);
    }
}
