package com.galleza.hulu.entity.resource.list;

import com.galleza.hulu.entity.resourcev2.SimpleResource;

/** A resource in a list page, with the list it belongs to. */
public class ResourceList extends SimpleResource {
    private String resourceListId;

    public String getResourceListId() {
        return resourceListId;
    }

    public void setResourceListId(String resourceListId) {
        this.resourceListId = resourceListId;
    }
}
