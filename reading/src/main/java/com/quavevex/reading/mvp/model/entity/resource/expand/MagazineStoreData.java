/*
 * Holds two lists of SimpleResource for a store screen: one for the first module and one general
 * list. Because it implements Serializable, every List stored here and its elements must also be
 * serializable, or serializing the whole object fails.
 */
package com.quavevex.reading.mvp.model.entity.resource.expand;

import java.util.List;

public class MagazineStoreData implements java.io.Serializable {

    private java.util.List<com.quavevex.reading.mvp.model.entity.resource.SimpleResource> moduleOne;

    public java.util.List<com.quavevex.reading.mvp.model.entity.resource.SimpleResource> getModuleOne() {
        return moduleOne;
    }

    public void setModuleOne(java.util.List<com.quavevex.reading.mvp.model.entity.resource.SimpleResource> moduleOne) {
        this.moduleOne = moduleOne;
    }

    private java.util.List<com.quavevex.reading.mvp.model.entity.resource.SimpleResource> resources;

    public java.util.List<com.quavevex.reading.mvp.model.entity.resource.SimpleResource> getResources() {
        return resources;
    }

    public void setResources(java.util.List<com.quavevex.reading.mvp.model.entity.resource.SimpleResource> resources) {
        this.resources = resources;
    }
}
