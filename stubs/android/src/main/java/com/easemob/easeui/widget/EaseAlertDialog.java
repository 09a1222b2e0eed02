/*
 * Stand-in for EaseUI's confirm dialog: title, message, OK and (optionally) Cancel; the user's
 * answer goes to the AlertDialogUser.
 */
package com.easemob.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseAlertDialog extends Dialog {
    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    private final String title;
    private final String message;
    private final Bundle bundle;
    private final AlertDialogUser user;
    private final boolean showCancel;

    public EaseAlertDialog(Context context, int titleRes, int msgRes, Bundle bundle, AlertDialogUser user, boolean showCancel) {
        this(context, context.getString(titleRes), context.getString(msgRes), bundle, user, showCancel);
    }

    public EaseAlertDialog(Context context, String title, String message, Bundle bundle, AlertDialogUser user, boolean showCancel) {
        super(context);
        this.title = title;
        this.message = message;
        this.bundle = bundle;
        this.user = user;
        this.showCancel = showCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (title != null) {
            setTitle(title);
        }
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView messageView = new TextView(getContext());
        messageView.setText(message);
        layout.addView(messageView);
        LinearLayout buttons = new LinearLayout(getContext());
        if (showCancel) {
            buttons.addView(button(android.R.string.cancel, false), new LinearLayout.LayoutParams(0, -2, 1));
        }
        buttons.addView(button(android.R.string.ok, true), new LinearLayout.LayoutParams(0, -2, 1));
        layout.addView(buttons);
        setContentView(layout);
    }

    private Button button(int text, final boolean confirmed) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (user != null) {
                    user.onResult(confirmed, bundle);
                }
            }
        });
        return button;
    }
}
