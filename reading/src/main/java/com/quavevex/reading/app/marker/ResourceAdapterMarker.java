package com.quavevex.reading.app.marker;

/**
 * Marks an adapter whose rows are resources.
 */
public interface ResourceAdapterMarker {
}
