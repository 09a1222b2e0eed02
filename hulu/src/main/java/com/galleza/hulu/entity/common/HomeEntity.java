/*
 * Holds one home-page module: its id, the resource it stands for, its title texts, a template
 * number, a show-title flag, a count and the resources to show. Every field passes only through
 * its own accessor, so whatever reads the module must pick the layout from templateType and act on
 * showTitle itself.
 */
package com.galleza.hulu.entity.common;

import com.galleza.hulu.entity.resourcev2.SimpleResource;
import java.util.List;

/** A module of a home page: a titled row of resources in one template (1 scroll, 2 and 3 image and video, 4 grid). */
public class HomeEntity extends BaseBean {
    private String id;
    private String resourceId;
    private String resourceName;
    private String subTitle;
    /**
     * Any int is stored; nothing here checks it against the four template numbers, so a caller
     * must handle other values.
     */
    private int templateType;
    private int showTitle;
    /**
     * Not tied to resources: it is not updated when the list changes and can differ from
     * resources.size().
     */
    private int dataCount;
    private List<SimpleResource> resources;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public int getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(int showTitle) {
        this.showTitle = showTitle;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public List<SimpleResource> getResources() {
        return resources;
    }

    public void setResources(List<SimpleResource> resources) {
        this.resources = resources;
    }
}
