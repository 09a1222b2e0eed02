package com.jess.arms.b;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.a.b.n;

import java.util.List;

/**
 * Stand-in for MVPArms' ConfigModule (obfuscated name as its callers use it): named in the
 * manifest (a meta-data entry whose value is "ConfigModule"), it sets the global options and adds
 * the application, activity and fragment lifecycle callbacks.
 */
public interface e {
    /** Sets the global options (applyOptions). */
    void a(@NonNull Context context, @NonNull n.a_2 builder);

    /** Adds application lifecycle callbacks (injectAppLifecycle). */
    void a(@NonNull Context context, @NonNull List<com.jess.arms.base.a.e> lifecycles);

    /** Adds activity lifecycle callbacks (injectActivityLifecycle). */
    void b(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles);

    /** Adds fragment lifecycle callbacks, registered on every FragmentActivity (injectFragmentLifecycle). */
    void c(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
