package com.galleza.hulu.lib.view.dialog;

import android.content.Context;

/** Holds the builders of the program's dialogs under the names the account and wallet screens use. */
public final class DialogBuilderHolder {
    private DialogBuilderHolder() {
    }

    /** The message dialog's builder ({@link AppAlertDialog.AppAlertDialogBuilder}). */
    public static class AlertDialogBuilder extends AppAlertDialog.AppAlertDialogBuilder {
        public AlertDialogBuilder(Context context) {
            super(context);
        }
    }
}
