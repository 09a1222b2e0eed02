package com.jess.arms.base.a;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Stand-in for MVPArms' AppLifecycles (obfuscated name as its callers use it): told of the
 * application's attachBaseContext, onCreate and onTerminate.
 */
public interface e {
    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
