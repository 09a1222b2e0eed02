package com.quavevex.reading.app.constant;

/**
 * Marks an adapter whose rows are of several item types.
 */
public interface MultiItemTypeProvider {
}
