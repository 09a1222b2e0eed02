package com.quavevex.reading.app.marker;

/**
 * Marks an adapter whose rows are articles.
 */
public interface ArticleAdapterMarker {
}
