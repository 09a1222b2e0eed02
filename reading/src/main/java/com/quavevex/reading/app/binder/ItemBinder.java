package com.quavevex.reading.app.binder;

/**
 * Marks an adapter that binds items of several kinds to its rows.
 */
public interface ItemBinder {
}
