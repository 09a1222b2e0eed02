/*
 * Screen measurements for layout code. init copies density, scaled density, portrait-oriented
 * width and height, and the system status and navigation bar heights from a Context's Resources
 * into static fields that the getters return. Before init runs these hold 0, or -1.0 for the two
 * densities. DeviceInfo instead reads the system Resources on each call and caches only the
 * shorter and longer sides after their first lookup.
 */
package com.quavevex.reading.app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

public class ViewMetrics {

    private static int screenWidth;
    private static int screenHeight;
    private static float density = -1.0f;
    private static float scaledDensity = -1.0f;
    private static int statusBarHeight;
    private static int navigationBarHeight;

    public static void init(@NonNull Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        density = dm.density;
        scaledDensity = dm.scaledDensity;
        Configuration configuration = resources.getConfiguration();
        // In any non-portrait orientation width and height are swapped, so the values are stored
        // as if in portrait; e.g. a 1920x1080 landscape reading stores width 1080 and height 1920.
        screenWidth = configuration.orientation == Configuration.ORIENTATION_PORTRAIT ? dm.widthPixels : dm.heightPixels;
        screenHeight = configuration.orientation == Configuration.ORIENTATION_PORTRAIT ? dm.heightPixels : dm.widthPixels;

        int statusBarHeightResourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, and the height then keeps
        // its previous value, which is 0 if it was never set.
        if (statusBarHeightResourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(statusBarHeightResourceId);
        }
        int navigationBarHeightResourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (navigationBarHeightResourceId > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(navigationBarHeightResourceId);
        }
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static float getDensity() {
        return density;
    }

    public static float getScaledDensity() {
        return scaledDensity;
    }

    public static int getStatusBarHeight() {
        return statusBarHeight;
    }

    public static int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public static class DeviceInfo {

        /**
         * -1 marks a side not yet computed; the first call fixes it, and since the shorter and
         * longer sides do not depend on orientation, rotation does not affect them.
         */
        private static int maxSide = -1;
        private static int minSide = -1;

        /**
         * Read once, when DeviceInfo is first loaded.
         */
        public static final float density = Resources.getSystem().getDisplayMetrics().density;

        public static int getScreenWidth() {
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }

        public static int getScreenHeight() {
            return Resources.getSystem().getDisplayMetrics().heightPixels;
        }

        public static int getMinSide() {
            if (minSide < 0) {
                int width = getScreenWidth();
                int height = getScreenHeight();
                minSide = width < height ? width : height;
            }
            return minSide;
        }

        public static int getMaxSide() {
            if (maxSide < 0) {
                int width = getScreenWidth();
                int height = getScreenHeight();
                maxSide = width > height ? width : height;
            }
            return maxSide;
        }

        public enum DeviceScreenType {
            DEVICE_SCREEN_TYPE_NORMAL,
            DEVICE_SCREEN_TYPE_WIDE,
        }

        public static DeviceScreenType getScreenType() {
            // Width in dp: e.g. 1080 px at density 3.0 gives 360, which counts as wide, while 1080
            // px at 3.5 gives about 308.6, which is normal. The current width is used, so rotating
            // to landscape can change the result.
            if (getScreenWidth() / density >= 360) {
                return DeviceScreenType.DEVICE_SCREEN_TYPE_WIDE;
            } else {
                return DeviceScreenType.DEVICE_SCREEN_TYPE_NORMAL;
            }
        }
    }
}
