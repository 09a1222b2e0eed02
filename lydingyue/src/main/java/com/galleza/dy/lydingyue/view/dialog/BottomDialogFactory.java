/*
 * Builds a dialog that shows the given view pinned to the bottom-left of the window and stretched
 * to the display width. The dialog is returned unshown, so the caller must call show().
 */
package com.galleza.dy.lydingyue.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.galleza.dy.lydingyue.R;

public class BottomDialogFactory {
    /**
     * 创建贴在屏幕底部、占满屏宽的自定义dialog
     */
    public static Dialog createBottomDialog(Context context, View view) {
        Dialog dialog = new Dialog(context,R.style.custom_dialog2);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.gravity = Gravity.LEFT|Gravity.BOTTOM;
        p.x = 0;
        p.y = 0;
        // The context must be an Activity, or this cast throws ClassCastException. The view's
        // minimum width is set to the current display width.
        view.setMinimumWidth(0 + ((Activity) context).getWindowManager().getDefaultDisplay().getWidth());
        dialog.onWindowAttributesChanged(p);
        // When the soft keyboard opens, the window resizes instead of being covered. The keyboard
        // also starts hidden.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // This call overrides the false set two lines above, so a touch outside the dialog cancels
        // it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        return dialog;
    }
}
