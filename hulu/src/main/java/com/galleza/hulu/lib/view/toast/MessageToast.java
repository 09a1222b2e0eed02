/*
 * Shows short toasts, either plain or with a tick or a cross placed in front of the text.
 */
package com.galleza.hulu.lib.view.toast;

import android.content.Context;
import android.widget.Toast;

/** Toasts that tell how an action went: success, failure or a plain message. */
public final class MessageToast {
    private MessageToast() {
    }

    public static void show(Context context, String message) {
        // Built from the application context rather than the given one, and always with the short
        // duration.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccess(Context context, String message) {
        show(context, "✓ " + message);
    }

    public static void showFailure(Context context, String message) {
        show(context, "✗ " + message);
    }

    /**
     * Same as a failure: the message gets the cross in front.
     */
    public static void showError(Context context, String message) {
        showFailure(context, message);
    }
}
