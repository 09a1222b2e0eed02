/*
 * Adds a stored template type to SimpleResource and reports it as the multi-item entity's item
 * type, so a list adapter can pick one layout per item.
 */
package com.galleza.hulu.entity.resourcev2;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ResourceList extends SimpleResource implements MultiItemEntity {
    private int templateType;

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    @Override
    public int getItemType() {
        return getTemplateType();
    }
}
