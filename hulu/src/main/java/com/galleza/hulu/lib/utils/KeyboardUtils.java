/*
 * Hides the soft keyboard through the input method service, either for a given view or for the
 * focused view of an activity.
 */
package com.galleza.hulu.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Hides the soft keyboard. */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    /** Hides the keyboard of the activity's focused view, if any. */
    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide from, so nothing happens.
        if (focus != null) {
            hideKeyboard(focus);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token names the window, so any view attached to that window works here.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
