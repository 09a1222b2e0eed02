package com.quavevex.magazine.main.widget;

/** Told when a collapsible header finishes collapsing or expanding. */
public interface HeaderStatusListener {
    void onCollapsed();

    void onExpanded();
}
