/*
 * Carries the title, subtitle and body of a notification as three plain strings; being
 * Serializable lets it sit inside a serializable PushBean without breaking serialization.
 */
package com.galleza.hulu.entity.push;

import java.io.Serializable;

/** The text of a push notification. */
public class PushAlert implements Serializable {
    private String title;
    private String subtitle;
    private String body;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
