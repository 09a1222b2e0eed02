/*
 * Extends SimpleResource with two read-only lists: article items and further resources. Neither
 * has a setter, and each getter returns null, not an empty list, when the data is absent.
 */
package com.quavevex.reading.mvp.model.entity.resource.articleGroup;

import java.util.List;

public class CoverArticleGroup extends com.quavevex.reading.mvp.model.entity.resource.SimpleResource {

    private java.util.List<com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem> articles;

    public java.util.List<com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem> getArticles() {
        return articles;
    }

    private java.util.List<com.quavevex.reading.mvp.model.entity.resource.SimpleResource> resources;

    public java.util.List<com.quavevex.reading.mvp.model.entity.resource.SimpleResource> getResources() {
        return resources;
    }
}
