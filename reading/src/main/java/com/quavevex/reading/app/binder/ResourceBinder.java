package com.quavevex.reading.app.binder;

/**
 * Marks an adapter that binds resources to its rows.
 */
public interface ResourceBinder {
}
