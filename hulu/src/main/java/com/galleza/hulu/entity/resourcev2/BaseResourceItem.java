/*
 * One row of a resource's page or catalog, read by a multi-type list adapter from the
 * BaseRecyclerViewAdapterHelper library through MultiItemEntity. getItemType returns templateType,
 * so that field alone picks which row layout the adapter uses; the rest are the article's ids,
 * titles, cover, web url, free flag and index.
 */
package com.galleza.hulu.entity.resourcev2;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galleza.hulu.entity.common.BaseBean;

/** An entry of a resource's page or catalog: an article, or a section title when its template says so. */
public class BaseResourceItem extends BaseBean implements MultiItemEntity {
    private String id;
    private String articleId;
    private String resourceId;
    private int resourceType;
    private String resourceName;
    private String title;
    private String summary;
    private String coverImage;
    private String webUrl;
    /**
     * An int flag taken as given, not limited to 0 or 1.
     */
    private int isFree;
    /**
     * A plain int position set from outside; nothing here keeps it in step with the row's place in
     * a list.
     */
    private int index;
    /**
     * Read both as data and, through getItemType, as the adapter's view type; the default 0 is
     * what rows get when it is never set.
     */
    private int templateType;
    @Override
    public int getItemType() {
    return templateType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTemplateType() {
        return templateType;
    }

    /**
     * Also changes getItemType, so a row's layout follows this value.
     */
    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }
}
