package com.jess.arms.integration.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/**
 * Part of the MVPArms stand-in: sends each lifecycle event of an ActivityLifecycleable activity to
 * its subject, and registers the fragment callbacks (the RxLifecycle one and the ConfigModules')
 * on every FragmentActivity.
 */
public class ActivityLifecycleForRxLifecycle implements Application.ActivityLifecycleCallbacks {
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles;

    public ActivityLifecycleForRxLifecycle(List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles) {
        this.fragmentLifecycles = fragmentLifecycles;
    }

    private static void emit(Activity activity, ActivityEvent event) {
        if (activity instanceof ActivityLifecycleable) {
            ((ActivityLifecycleable) activity).provideLifecycleSubject().onNext(event);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Registers every listed callback, the ConfigModules' ones included, on each
        // FragmentActivity. MVPArms registers only the RxLifecycle one here and adds the
        // ConfigModules' callbacks from its separate ActivityLifecycle, skipping IActivity screens
        // whose useFragment() returns false.
        if (activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles) {
                manager.registerFragmentLifecycleCallbacks(callbacks, true);
            }
        }
        emit(activity, ActivityEvent.CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        emit(activity, ActivityEvent.START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        emit(activity, ActivityEvent.RESUME);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        emit(activity, ActivityEvent.PAUSE);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        emit(activity, ActivityEvent.STOP);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        emit(activity, ActivityEvent.DESTROY);
    }
}
