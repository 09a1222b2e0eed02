/*
 * Adds a read-only share id to BaseResource; it has no setter and stays null until populated.
 */
package com.quavevex.reading.mvp.model.entity.resource.article;

public class ShareArticle extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {

    private String shareId;

    public String getShareId() {
        return shareId;
    }
}
