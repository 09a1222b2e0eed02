package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Huawei JOS entry point.
 */
public final class JosApps {
    private JosApps() {
    }

    /** The second argument is the signed-in HUAWEI ID, which no one has here. */
    public static JosAppsClient getJosAppsClient(Activity activity, Object huaweiId) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }
}
