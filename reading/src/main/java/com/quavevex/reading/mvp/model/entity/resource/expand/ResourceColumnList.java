/*
 * Wraps a list of ResourceColumn in one Serializable object.
 */
package com.quavevex.reading.mvp.model.entity.resource.expand;

import java.util.List;

public class ResourceColumnList implements java.io.Serializable {

    private java.util.List<com.quavevex.reading.mvp.model.entity.resource.ResourceColumn> columns;

    /**
     * Leaves columns null, so getColumns returns null.
     */
    public ResourceColumnList() {
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getColumns.
     */
    public ResourceColumnList(java.util.List<com.quavevex.reading.mvp.model.entity.resource.ResourceColumn> columns) {
        this.columns = columns;
    }

    public java.util.List<com.quavevex.reading.mvp.model.entity.resource.ResourceColumn> getColumns() {
        return columns;
    }
}
