/*
 * Writes one info line to Timber for six fragment lifecycle events, naming the fragment by its
 * toString. The six are attached, created, resumed, paused, destroyed and detached. The callbacks
 * not overridden here, such as started, stopped and the view callbacks, keep the empty defaults of
 * FragmentManager.FragmentLifecycleCallbacks and log nothing. The FragmentManager, context and
 * bundle arguments are ignored.
 */
package com.quavevex.reading.app;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import timber.log.Timber;

/**
 * Follows every fragment of the program through its lifecycle, in the log.
 */
public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        Timber.i("%s - onFragmentAttached", f);
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        Timber.i("%s - onFragmentCreated", f);
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Timber.i("%s - onFragmentResumed", f);
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Timber.i("%s - onFragmentPaused", f);
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Timber.i("%s - onFragmentDestroyed", f);
    }

    /**
     * Detach follows destroy, so this is the last line logged for a fragment.
     */
    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Timber.i("%s - onFragmentDetached", f);
    }
}
