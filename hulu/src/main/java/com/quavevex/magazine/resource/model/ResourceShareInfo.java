package com.quavevex.magazine.resource.model;

/** What a shared magazine or store page carries: the resource and its share address. */
public class ResourceShareInfo {
    private static final String SHARE_URL = "http://share.example/resource/";

    private final String resourceId;

    private ResourceShareInfo(String resourceId) {
        this.resourceId = resourceId;
    }

    public static ResourceShareInfo build(String resourceId) {
        return new ResourceShareInfo(resourceId);
    }

    public static ResourceShareInfo from(String resourceId) {
        return build(resourceId);
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getShareUrl() {
        return SHARE_URL + resourceId;
    }
}
