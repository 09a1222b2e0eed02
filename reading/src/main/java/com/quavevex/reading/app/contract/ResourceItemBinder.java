package com.quavevex.reading.app.contract;

/**
 * Marks an adapter whose rows show resources (covers, titles, publishers).
 */
public interface ResourceItemBinder {
}
