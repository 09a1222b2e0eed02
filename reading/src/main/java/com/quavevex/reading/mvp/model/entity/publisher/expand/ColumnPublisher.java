/*
 * Serializable holder pairing a display name with a list of SimplePublisher entries. Both are
 * plain get/set properties with no defaults, so either reads as null until it is set.
 */
package com.quavevex.reading.mvp.model.entity.publisher.expand;

import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;

import java.io.Serializable;
import java.util.List;

public class ColumnPublisher implements Serializable {

    private static final long serialVersionUID = 9048664218241759131L;
    private String resourceName;
    /**
     * The setter stores the caller's list reference directly, so later changes to that list show
     * through getResources.
     */
    private List<SimplePublisher> resources;

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public List<SimplePublisher> getResources() {
        return resources;
    }

    public void setResources(List<SimplePublisher> resources) {
        this.resources = resources;
    }
}
