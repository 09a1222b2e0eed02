package org.simple.eventbus;

/**
 * Stand-in for AndroidEventBus' ThreadMode: where a subscriber method runs.
 */
public enum ThreadMode {
    /** On the main thread. */
    MAIN,
    /** On the posting thread. */
    POST,
    /** On a background thread. */
    ASYNC
}
