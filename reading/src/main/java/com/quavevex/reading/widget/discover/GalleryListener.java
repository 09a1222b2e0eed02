package com.quavevex.reading.widget.discover;

import com.quavevex.reading.mvp.model.entity.resource.BaseResource;

/**
 * Told which resource of a card's gallery was tapped.
 */
public interface GalleryListener {
    void onGalleryItemClick(int position, BaseResource resource);
}
