/*
 * Article-group entity: a SimpleResource that also carries a list of ColumnResourceItem entries.
 * The accessors are plain with no default, so getResources returns null until a list is set.
 */
package com.quavevex.reading.mvp.model.entity.resource.articleGroup;

import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResourceItem;

import java.util.List;

public class EditorArticleGroup extends SimpleResource {

    private static final long serialVersionUID = 2869816831664175336L;
    private List<ColumnResourceItem> resources;

    public List<ColumnResourceItem> getResources() {
        return resources;
    }

    public void setResources(List<ColumnResourceItem> resources) {
        this.resources = resources;
    }
}
