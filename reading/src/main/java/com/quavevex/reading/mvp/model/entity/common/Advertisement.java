/*
 * Plain serializable holder for an advertisement's id, name, in-app link and cover, with one
 * derived getter that reads the cover image's address.
 */
package com.quavevex.reading.mvp.model.entity.common;

import java.io.Serializable;

/**
 * An opening or popup advertisement; coverPath is the local copy of its cover.
 */
public class Advertisement implements Serializable {

    /**
     * A fixed version id keeps previously serialized ads readable after compatible changes to this
     * class.
     */
    private static final long serialVersionUID = 2315606512934817721L;

    private String resourceId;
    private String resourceName;
    private String appUrl;
    private String coverPath;
    /**
     * The cover as the API describes it, while coverPath is set on its own; this class does not
     * keep the two in step.
     */
    private ImageResource coverImage;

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

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public ImageResource getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(ImageResource coverImage) {
        this.coverImage = coverImage;
    }

    /** The cover's address, or null while the ad has no cover. */
    public String getCoverImageUrl() {
        return coverImage == null ? null : coverImage.getUrl();
    }
}
