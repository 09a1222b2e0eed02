/*
 * Entry in a book's item list: a SimpleResourceItem with a catalog label and two child lists of
 * SimpleResourceItem, subCatalogs and resources. These add one more level below
 * BookResource.getResources.
 */
package com.quavevex.reading.mvp.model.entity.resource.book;

import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;

import java.io.Serializable;
import java.util.List;

public class BookResourceItem extends SimpleResourceItem implements Serializable {

    private static final long serialVersionUID = 5488282473662387226L;
    private String catalog;
    /**
     * Both child lists are stored by reference with no default, so null means absent and callers
     * must check before iterating.
     */
    private List<SimpleResourceItem> subCatalogs;
    private List<SimpleResourceItem> resources;

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public List<SimpleResourceItem> getSubCatalogs() {
        return subCatalogs;
    }

    public void setSubCatalogs(List<SimpleResourceItem> subCatalogs) {
        this.subCatalogs = subCatalogs;
    }

    public List<SimpleResourceItem> getResources() {
        return resources;
    }

    public void setResources(List<SimpleResourceItem> resources) {
        this.resources = resources;
    }
}
