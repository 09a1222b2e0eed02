package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Part of the MVPArms stand-in: an activity whose events the app sends to its subject (see
 * ActivityLifecycleForRxLifecycle).
 */
public interface ActivityLifecycleable extends Lifecycleable<ActivityEvent> {
}
