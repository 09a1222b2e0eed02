/*
 * A column holding a list of SimpleResource entries, plus a read-only note and top flag.
 */
package com.quavevex.reading.mvp.model.entity.resource.expand;

import java.util.List;

public class ColumnResource extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {

    private java.util.List<com.quavevex.reading.mvp.model.entity.resource.SimpleResource> resources;

    public java.util.List<com.quavevex.reading.mvp.model.entity.resource.SimpleResource> getResources() {
        return resources;
    }

    /**
     * Stores the given list reference itself; passing null clears it.
     */
    public void setResources(java.util.List<com.quavevex.reading.mvp.model.entity.resource.SimpleResource> resources) {
        this.resources = resources;
    }

    private String resourceNote;

    public String getResourceNote() {
        return resourceNote;
    }

    /**
     * Read-only int flag that reads 0 when unset.
     */
    private int isTop;

    public int getIsTop() {
        return isTop;
    }
}
