package com.statusbar.helper;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.statusbar.utils.StatusBarUtil;

/** Status bar icon modes and toolbars that sit under a see-through status bar. */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    /** Lets the page draw under the status bar and keeps the toolbar below it. */
    public static void fitToolbar(Activity activity, View toolbar) {
        StatusBarUtil.setTransparentForView(activity, toolbar);
    }

    /** Light icons, for a dark page. */
    public static void setLightMode(Activity activity) {
        StatusBarUtil.setLightIcons(activity);
    }

    /** Dark icons, for a light page. */
    public static void setDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setDarkIcons(activity);
        }
    }
}
