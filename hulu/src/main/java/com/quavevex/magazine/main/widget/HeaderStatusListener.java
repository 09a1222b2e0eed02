package com.quavevex.magazine.main.widget;

/**
 * Told how the collapsible header of the account page moves. The layout reports its own states
 * (onHeader*, onRefreshing), which hand on to the listener's: the content pushed up over the
 * header collapses it, pulled back down expands it, on its way up it is half expanded, and a pull
 * that starts a refresh leaves it idle.
 */
public interface HeaderStatusListener {
    void onCollapsed();

    void onExpanded();

    void onHalfExpanded();

    void onIdle();

    void onScroll(int verticalOffset, int maxScrollRange, float scrollRatio, boolean scrollUp);

    default void onHeaderShown() {
        onCollapsed();
    }

    default void onHeaderHidden() {
        onExpanded();
    }

    default void onHeaderHiding() {
        onHalfExpanded();
    }

    default void onRefreshing() {
        onIdle();
    }

    default void onHeaderScrolled(int verticalOffset, int maxScrollRange, float scrollRatio, boolean scrollUp) {
        onScroll(verticalOffset, maxScrollRange, scrollRatio, scrollUp);
    }
}
