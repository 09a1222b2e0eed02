/*
 * Switches the activity window to a transparent status bar that the layout extends under, and sets
 * or clears the light-status-bar flag to pick dark or light icons. Each call reads the decor
 * view's current flags and changes only its own bits, so the calls can be combined in any order.
 */
package com.statusbar.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/** A see-through status bar over the page, with dark or light icons. */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /** Lets the page draw under the status bar and moves the view down by the bar's height. */
    public static void setTransparentForView(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (view != null) {
                // The platform's status_bar_height dimension is looked up by name; if it is
                // missing the padding grows by 0. The height is added to the view's existing top
                // padding, so each call on the same view pads it again.
                int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
            }
        }
    }

    public static void setDarkIcons(Activity activity) {
        setLightStatusBar(activity, true);
    }

    public static void setLightIcons(Activity activity) {
        setLightStatusBar(activity, false);
    }

    static void setLightStatusBar(Activity activity, boolean darkIcons) {
        // Below API 23 this does nothing, so neither icon call changes the window there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}
