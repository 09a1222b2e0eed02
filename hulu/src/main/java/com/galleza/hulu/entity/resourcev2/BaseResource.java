/*
 * A small BaseBean naming the resource a page belongs to by id, name, int type and cover image;
 * unlike SimpleResource it carries no prices, flags or owner objects.
 */
package com.galleza.hulu.entity.resourcev2;

import com.galleza.hulu.entity.common.BaseBean;

/** The resource a page belongs to, as the page names it. */
public class BaseResource extends BaseBean {
    private String resourceId;
    private String resourceName;
    /**
     * An int code copied as given; the bean does not check it against any known set.
     */
    private int resourceType;
    private String coverImage;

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

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }
}
