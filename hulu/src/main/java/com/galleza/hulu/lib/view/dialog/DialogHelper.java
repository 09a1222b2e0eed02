/*
 * Both factory methods return a new BottomSheetDialog that holds the given view, and create simply
 * forwards to createBottomDialog. Neither shows the dialog.
 */
package com.galleza.hulu.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

/** Dialogs that slide up from the bottom with a given content. */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static Dialog createBottomDialog(Context context, View content) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(content);
        return dialog;
    }

    /**
     * Gives the same result as createBottomDialog.
     */
    public static Dialog create(Context context, View content) {
        return createBottomDialog(context, content);
    }
}
