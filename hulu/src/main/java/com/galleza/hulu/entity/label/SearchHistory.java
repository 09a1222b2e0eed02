/*
 * Holds one search-history entry, either a plain searched keyword or a resource with id, name, int
 * type code and cover, plus an optional Long autoId. Equality and hashing look only at resourceId,
 * so sets and lists of entries dedupe by resource whatever the name, type, cover or autoId.
 */
package com.galleza.hulu.entity.label;

import com.galleza.hulu.entity.common.BaseBean;
import com.galleza.hulu.entity.resource.type.ResourceType;

public class SearchHistory extends BaseBean implements ResourceType {

    public static final int USER = 66;
    public static final int STORE = 88;
    /**
     * Left null unless set through the five-argument constructor or setAutoId.
     */
    private Long autoId;
    private String resourceId;
    private String resourceName;
    private int resourceType;
    private String resourceCover;

    public SearchHistory(Long autoId,String resourceId, String resourceName, int resourceType, String resourceCover) {
        this.autoId=autoId;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.resourceType = resourceType;
        this.resourceCover = resourceCover;
    }

    public SearchHistory() {
    }

    /** A searched keyword (the magazine part's search), kept as the entry's name. */
    public SearchHistory(String content) {
        this.resourceName = content;
    }

    public SearchHistory(String resourceId, String resourceName, int resourceType, String resourceCover) {
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.resourceType = resourceType;
        this.resourceCover = resourceCover;
    }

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

    public String getResourceCover() {
        return resourceCover;
    }

    public void setResourceCover(String resourceCover) {
        this.resourceCover = resourceCover;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchHistory history = (SearchHistory) o;

        // Compares resourceId alone, with null matching null; entries built from a keyword string
        // have no resourceId, so any two such entries are equal whatever their text.
        return resourceId != null ? resourceId.equals(history.resourceId) : history.resourceId == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same single field equals uses and returns 0 when resourceId is null, so equal
        // entries always share a hash.
        return resourceId != null ? resourceId.hashCode() : 0;
    }

    public void setAutoId(Long autoId) {
        this.autoId = autoId;
    }

    public Long getAutoId() {
        return autoId;
    }

    /**
     * Returns the same field as getResourceName, so the keyword stored by the one-string
     * constructor reads back here.
     */
    public String getContent() {
        return resourceName;
    }
}
