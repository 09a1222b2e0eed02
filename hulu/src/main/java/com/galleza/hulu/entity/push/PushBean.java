/*
 * Models one push message: an int type, the resource it points to (id and type), an article id, a
 * url, and a nested PushAlert with the text. It and PushAlert are both Serializable, so a whole
 * message can be written through Java serialization.
 */
package com.galleza.hulu.entity.push;

import java.io.Serializable;

/** A push message: what it is about (type, resource) and its text. */
public class PushBean implements Serializable {
    private int type;
    private String resourceId;
    private int resourceType;
    private String articleId;
    private String url;
    /**
     * Null until setAlert is called; a message built without one has no text to show.
     */
    private PushAlert alert;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public PushAlert getAlert() {
        return alert;
    }

    public void setAlert(PushAlert alert) {
        this.alert = alert;
    }
}
