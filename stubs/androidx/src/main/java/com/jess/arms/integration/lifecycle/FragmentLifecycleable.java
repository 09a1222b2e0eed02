package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Part of the MVPArms stand-in: a fragment whose events the app sends to its subject (see
 * FragmentLifecycleForRxLifecycle).
 */
public interface FragmentLifecycleable extends Lifecycleable<FragmentEvent> {
}
