/*
 * Base of the API's resource objects. Its plain fields hold identity, type, links, text, the
 * publish date, the user's favourite and follow flags and a cover image, plus a loading flag used
 * at run time. It also implements MultiItemEntity, whose getItemType lets a multi-type list
 * adapter pick a layout for each item; here that type is the templateType sent by the server.
 */
package com.quavevex.reading.mvp.model.entity.resource;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import java.io.Serializable;

/**
 * What every resource of the API carries: its id, name and type, the links that open it, its cover and the user's marks on it.
 */
public class BaseResource implements Serializable, MultiItemEntity {

    /**
     * A fixed version id keeps serialized resources readable after compatible changes to this
     * class.
     */
    private static final long serialVersionUID = 6188421032713525213L;

    private String resourceId;
    private String resourceName;
    /**
     * Kept separate from templateType; only templateType feeds getItemType.
     */
    private int resourceType;
    private int templateType;
    private String webUrl;
    private String appUrl;
    private String webSite;
    private String summary;
    private String pubDate;
    private String startId;
    /**
     * isFav, isFollow and expand are ints rather than booleans, and nothing here limits them to 0
     * and 1.
     */
    private int isFav;
    private int isFollow;
    private int expand;
    private ImageResource coverImage;
    /**
     * transient keeps Java serialization from writing this field, so a deserialized copy starts
     * with loading false.
     */
    private transient boolean loading;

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

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getStartId() {
        return startId;
    }

    public void setStartId(String startId) {
        this.startId = startId;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getExpand() {
        return expand;
    }

    public void setExpand(int expand) {
        this.expand = expand;
    }

    public ImageResource getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(ImageResource coverImage) {
        this.coverImage = coverImage;
    }

    /** The cover's address, or null while the resource has no cover. */
    public String getCoverImageUrl() {
        return coverImage == null ? null : coverImage.getUrl();
    }

    /** Set while a request for this item (follow, like ...) is under way; not sent or stored. */
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** The item's kind in a list: its template type. */
    @Override
    public int getItemType() {
        // Example: an item with templateType 2 reports item type 2, so the adapter shows it with
        // whatever layout it registered for 2. An unset templateType reports 0.
        return templateType;
    }
}
