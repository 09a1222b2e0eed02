package com.quavevex.reading.mvp.model.entity.resource.expand;

import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import java.util.List;

/**
 * A resource of a discover or homepage module, with the resources it groups.
 */
public class ModuleResourceItem extends SimpleResourceItem {

    private static final long serialVersionUID = 1421986432717339917L;

    private List<ModuleResourceItem> resources;

    public List<ModuleResourceItem> getResources() {
        return resources;
    }

    public void setResources(List<ModuleResourceItem> resources) {
        this.resources = resources;
    }
}
