package com.galleza.hulu.entity.store;

import com.galleza.hulu.entity.resourcev2.SimpleResource;

/** A category of resources (a label): its id and name are the resource's. */
public class Category extends SimpleResource {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
