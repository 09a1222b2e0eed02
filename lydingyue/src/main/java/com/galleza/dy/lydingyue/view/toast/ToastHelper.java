/*
 * Shows a short toast centred on the screen. It is built as a dark, rounded panel that holds an
 * icon and, when given, a line of white text under it. showToast only forwards to show.
 */
package com.galleza.dy.lydingyue.view.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galleza.dy.lydingyue.util.AppUtils;

/**
 * A short toast in the middle of the screen with an icon (success or failure) above its text.
 */
public class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, String text, int iconRes) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // The padding and corner radius are given in dp and converted to pixels with
        // AppUtils.dpToPx.
        int padding = AppUtils.dpToPx(16);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // This is an ARGB colour: black at alpha 0xCC, so the screen behind shows through a
        // little.
        background.setColor(0xCC000000);
        background.setCornerRadius(AppUtils.dpToPx(8));
        content.setBackground(background);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        content.addView(icon);
        // A null or empty text leaves only the icon in the panel.
        if (text != null && text.length() > 0) {
            TextView message = new TextView(context);
            message.setText(text);
            message.setTextColor(Color.WHITE);
            message.setGravity(Gravity.CENTER);
            content.addView(message);
        }
        // The toast itself is made on the application context. The views inside it use the given
        // context.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(content);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, String text, int iconRes) {
        show(context, text, iconRes);
    }
}
