/*
 * Serializable pair of a full address and its short form, each with a getter and setter and no
 * checks.
 */
package com.quavevex.reading.mvp.model.entity.common;

import java.io.Serializable;

/**
 * A short link for a long one.
 */
public class ShortUrl implements Serializable {

    private String url;
    private String shortUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }
}
