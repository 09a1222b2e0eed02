package com.jess.arms.c;

import androidx.annotation.NonNull;

import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

/**
 * Stand-in for MVPArms' RxLifecycleUtils (obfuscated name as its callers use it): ends a
 * subscription with the view's lifecycle, handing on to RxLifecycle.
 */
public final class j {
    private j() {
    }

    /** Ends the subscription at the lifecycle event that matches the current one (bindToLifecycle). */
    public static <T> LifecycleTransformer<T> a(@NonNull IView view) {
        if (view instanceof FragmentLifecycleable) {
            return RxLifecycleAndroid.bindFragment(((FragmentLifecycleable) view).provideLifecycleSubject());
        }
        if (view instanceof ActivityLifecycleable) {
            return RxLifecycleAndroid.bindActivity(((ActivityLifecycleable) view).provideLifecycleSubject());
        }
        throw new IllegalArgumentException("view isn't Lifecycleable");
    }

    /** Ends the subscription at the given fragment event (bindUntilEvent). */
    public static <T> LifecycleTransformer<T> a(@NonNull IView view, FragmentEvent event) {
        if (view instanceof FragmentLifecycleable) {
            return RxLifecycle.bindUntilEvent(((FragmentLifecycleable) view).provideLifecycleSubject(), event);
        }
        throw new IllegalArgumentException("view isn't FragmentLifecycleable");
    }
}
