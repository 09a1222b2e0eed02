package com.galleza.hulu.lib.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * The program's message dialog: a message with a confirm and an optional cancel button. Its
 * builder keeps the dialog it made, so a message set after {@code create()} shows in that dialog.
 */
public class AppAlertDialog extends AlertDialog {

    protected AppAlertDialog(Context context) {
        super(context);
    }

    public static class AppAlertDialogBuilder {
        private final Context context;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private AppAlertDialog dialog;

        public AppAlertDialogBuilder(Context context) {
            this.context = context;
        }

        public AppAlertDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            if (dialog != null) {
                dialog.setMessage(message);
            }
            return this;
        }

        /** A button given no text says 确定. */
        public AppAlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = TextUtils.isEmpty(text) ? "确定" : text;
            positiveListener = listener;
            return this;
        }

        public AppAlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = TextUtils.isEmpty(text) ? "取消" : text;
            negativeListener = listener;
            return this;
        }

        public AppAlertDialog create() {
            dialog = new AppAlertDialog(context);
            dialog.setMessage(message);
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }
    }

    /** The builder under the name CollectionActivity uses. */
    public static class Builder extends AppAlertDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
