/*
 * Adds a column name and id to BaseResource; both are read-only here and stay null until
 * populated.
 */
package com.quavevex.reading.mvp.model.entity.resource;

public class ResourceColumn extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {

    private String columnName;

    public String getColumnName() {
        return columnName;
    }

    private String columnId;

    public String getColumnId() {
        return columnId;
    }
}
