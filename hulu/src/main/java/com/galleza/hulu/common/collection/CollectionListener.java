package com.galleza.hulu.common.collection;

/** Told by {@link CollectionBottomDialog} when the item it was shown for left the caller's list. */
public interface CollectionListener {
    /** The item at this position of the caller's list was deleted. */
    void onItemDeleted(String id, int position);

    /** The item at this position of the caller's list was moved into another collection. */
    default void onArticleMoved(String articleId, int position) {
    }
}
