package com.quavevex.reading.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system's settings page of this program, where the user grants what was refused.
 */
public class AppSettingsHelper {
    private static final AppSettingsHelper INSTANCE = new AppSettingsHelper();

    public static AppSettingsHelper getInstance() {
        return INSTANCE;
    }

    public void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
