package com.quavevex.reading.app.constant;

/**
 * Marks an adapter whose rows belong to a page's list.
 */
public interface FragmentView {
}
