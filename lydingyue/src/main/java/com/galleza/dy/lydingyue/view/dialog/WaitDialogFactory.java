/*
 * Builds, but does not show, a wait dialog from the dialog_wait layout. It takes an optional
 * message and a cancelable flag chosen by the caller.
 */
package com.galleza.dy.lydingyue.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;

public class WaitDialogFactory {

    /**
     * 创建自定义的等待dialog，提示文字为空时隐藏文字
     */
    public static Dialog createWaitDialog(Context context, String message, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_wait, null);
        // The view is inflated with no parent, so its full-width, wrap-height params are supplied
        // here as it is added.
        dialog.addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView textView = v.findViewById(R.id.dialog_wait_text);
        // A null or empty message sets the text view to GONE, so it takes no space.
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        } else {
            textView.setVisibility(View.GONE);
        }

        // With false, the back key does not dismiss the dialog.
        dialog.setCancelable(cancelable);

        return dialog;
    }
}
