package com.jess.arms.integration.lifecycle;

import androidx.annotation.NonNull;

import io.reactivex.subjects.Subject;

/**
 * Part of the MVPArms stand-in: a view whose lifecycle events are sent to a subject, which
 * RxLifecycleUtils binds subscriptions to.
 */
public interface Lifecycleable<E> {
    @NonNull
    Subject<E> provideLifecycleSubject();
}
