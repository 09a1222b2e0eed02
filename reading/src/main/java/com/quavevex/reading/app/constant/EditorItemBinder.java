package com.quavevex.reading.app.constant;

/**
 * Marks an adapter that binds the items of an editor's article group.
 */
public interface EditorItemBinder {
}
