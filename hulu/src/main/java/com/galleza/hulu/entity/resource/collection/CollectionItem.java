/*
 * Adds an int index to SimpleItem for an article's place in a collection; nothing checks its range
 * or that it is unique.
 */
package com.galleza.hulu.entity.resource.collection;

import com.galleza.hulu.entity.resource.SimpleItem;

/** An article of a collection. */
public class CollectionItem extends SimpleItem {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
