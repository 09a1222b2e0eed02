/*
 * Builds plain Activity dialogs with no title around a caller's view, closed by a touch outside
 * and stretched to full width. The bottom variant builds the same dialog, then pins its window to
 * the screen's bottom at content height.
 */
package com.galleza.hulu.lib.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** Dialogs that show a given view. */
public final class DialogFactory {

    private DialogFactory() {
    }

    /** A dialog anchored to the bottom of the screen, full width. */
    public static Dialog createBottomDialog(Activity activity, View view) {
        Dialog dialog = create(activity, view);
        Window window = dialog.getWindow();
        // getWindow can return null, and the dialog is then returned without any placement.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public static Dialog create(Activity activity, View view) {
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, since window features can't be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        return dialog;
    }
}
