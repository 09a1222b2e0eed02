/*
 * Holds one store's id, name and image as plain fields, read and written through their accessors.
 */
package com.galleza.hulu.entity.account;

import com.galleza.hulu.entity.common.BaseBean;

/** One of the user's stores. */
public class SimpleStore extends BaseBean {
    /**
     * resourceId and the storeId declared below are separate fields; nothing here keeps them
     * equal, so each must be set on its own.
     */
    private String resourceId;
    private String resourceName;
    private String displayImage;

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

    public String getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    /**
     * Null until setStoreId runs, even when resourceId is set.
     */
    private String storeId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
