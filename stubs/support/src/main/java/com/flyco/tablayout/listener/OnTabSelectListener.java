package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout: told when a tab is tapped. Callers implement either the full names
 * (onTabSelect, onTabReselect) or the short ones (a, b); each full name hands on to its short one.
 */
public interface OnTabSelectListener {
    /** A tab other than the current one was tapped. */
    default void onTabSelect(int position) {
        a(position);
    }

    /** The current tab was tapped again. */
    default void onTabReselect(int position) {
        b(position);
    }

    default void a(int position) {
    }

    default void b(int position) {
    }
}
