/*
 * Builds an unshown toast with its own view. Each type picks a mark, a background colour and a
 * fallback message, and any type other than 1 or 2 falls to the warning look. The two makeText
 * overloads meet when the message is null or empty: that overload hands off to the type-only one,
 * which loads the type's string resource and calls back with it. Callers must call show on the
 * result.
 */
package com.quavevex.commonres.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevex.commonres.R;

/**
 * The toasts of the reading screens, by type: 1 success, 2 failure, 3 warning. Each shows a mark
 * of its type and the message, or the type's own message when none is given.
 */
public class CommonToast {
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_FAILURE = 2;
    public static final int TYPE_WARNING = 3;

    private CommonToast() {
    }

    /** A toast of the type with the type's own message. */
    public static Toast makeText(Context context, int type) {
        int message;
        switch (type) {
            case TYPE_SUCCESS:
                message = R.string.public_toast_success;
                break;
            case TYPE_FAILURE:
                message = R.string.public_toast_failure;
                break;
            // Also taken for 0, negative or unknown types, matching the warning mark and colour
            // chosen later.
            default:
                message = R.string.public_toast_warning;
        }
        return makeText(context, type, context.getString(message));
    }

    /** A toast of the type with the given message. */
    public static Toast makeText(Context context, int type, CharSequence message) {
        // TextUtils.isEmpty is true for null as well as for "", so both get the type's own
        // message.
        if (android.text.TextUtils.isEmpty(message)) {
            return makeText(context, type);
        }
        // The toast is made from the application context, while the views below are built with the
        // given context.
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        float density = context.getResources().getDisplayMetrics().density;

        TextView mark = new TextView(context);
        mark.setTextColor(Color.WHITE);
        mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mark.setText(type == TYPE_SUCCESS ? "✓" : type == TYPE_FAILURE ? "✕" : "!");
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setText(message);
        // Sizes are dp times density. At density 3 the text sits 24 px from the mark, and the
        // layout gets 42 px of side padding and 21 px top and bottom.
        text.setPadding((int) (8 * density), 0, 0, 0);

        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (14 * density);
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(6 * density);
        background.setColor(type == TYPE_SUCCESS ? Color.rgb(0x2E, 0x7D, 0x32)
                : type == TYPE_FAILURE ? Color.rgb(0xC6, 0x28, 0x28) : Color.rgb(0xE6, 0x5C, 0x00));
        layout.setBackground(background);
        layout.addView(mark);
        layout.addView(text);
        toast.setView(layout);
        // Centres the toast on the screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
