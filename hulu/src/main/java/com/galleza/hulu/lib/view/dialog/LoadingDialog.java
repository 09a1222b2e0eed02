/*
 * Builds its own layout in code: a vertical, centred column with 24dp padding that holds a spinner
 * and, when text is given, a text line under it. Callers can get one only through create.
 */
package com.galleza.hulu.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small modal spinner with an optional text. */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context, String text, boolean cancelable) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24dp converted to pixels; at density 2.0 that is 48.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(context);
            textView.setText(text);
            layout.addView(textView);
        }
        setContentView(layout);
        // Back can dismiss it only if cancelable is true, but a touch outside never does.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog create(Context context, String text, boolean cancelable) {
        return new LoadingDialog(context, text, cancelable);
    }
}
