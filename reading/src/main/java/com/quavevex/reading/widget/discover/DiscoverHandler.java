package com.quavevex.reading.widget.discover;

import com.quavevex.reading.mvp.model.entity.publisher.BasePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.Discover;

/**
 * What the discover cards hand to their page: more cards wanted, a resource, a card or a tag
 * tapped.
 */
public interface DiscoverHandler {
    void onLoadMore();

    void onResourceClick(BaseResource resource, BasePublisher publisher);

    void onDiscoverClick(Discover discover);

    void onTagClick(String tag, int position);
}
