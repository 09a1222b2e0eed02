/*
 * Passes messages on to MessageToast and drops null or empty ones, so no blank toast appears.
 */
package com.galleza.hulu.lib.view.toast;

import android.content.Context;
import android.text.TextUtils;

/** Toasts of the editing screens; an empty message shows nothing. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            MessageToast.show(context, message);
        }
    }

    /**
     * Alias of show, with the same empty check.
     */
    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    public static void showError(Context context, String message) {
        // Errors go through MessageToast.showError, so they get its failure mark in front of the
        // text.
        if (!TextUtils.isEmpty(message)) {
            MessageToast.showError(context, message);
        }
    }
}
