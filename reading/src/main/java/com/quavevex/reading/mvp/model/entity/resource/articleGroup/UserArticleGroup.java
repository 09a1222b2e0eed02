/*
 * Like a cover group, but its articles are ResourceItemComment entries, each also carrying a user
 * and a first comment. Neither list has a setter, and both stay null when absent.
 */
package com.quavevex.reading.mvp.model.entity.resource.articleGroup;

import java.util.List;

public class UserArticleGroup extends com.quavevex.reading.mvp.model.entity.resource.SimpleResource {

    private java.util.List<com.quavevex.reading.mvp.model.entity.resource.dynamic.ResourceItemComment> articles;

    public java.util.List<com.quavevex.reading.mvp.model.entity.resource.dynamic.ResourceItemComment> getArticles() {
        return articles;
    }

    private java.util.List<com.quavevex.reading.mvp.model.entity.resource.SimpleResource> resources;

    public java.util.List<com.quavevex.reading.mvp.model.entity.resource.SimpleResource> getResources() {
        return resources;
    }

}
