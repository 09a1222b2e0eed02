/*
 * Has the same shape as ArticleEvent, but is keyed by resourceId and resourceName and carries an
 * intro in place of articleId, title and summary. Each method reads or writes a single field
 * without checks.
 */
package com.galleza.hulu.entity.social;

import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.entity.common.BaseBean;

/** A shared resource in the social feed (a video or a recommendation) and who shared it. */
public class SimpleEvent extends BaseBean {
    /**
     * A string id with no format check; nothing in this class loads or verifies the resource it
     * names.
     */
    private String resourceId;
    private String resourceName;
    private String intro;
    private String coverImage;
    private String author;
    /**
     * An int code kept as given, defaulting to zero when never set.
     */
    private int shareType;
    /**
     * Null until setUser is called; the reference is shared with the caller, not copied.
     */
    private SimpleUser user;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public SimpleUser getUser() {
        return user;
    }

    public void setUser(SimpleUser user) {
        this.user = user;
    }
}
