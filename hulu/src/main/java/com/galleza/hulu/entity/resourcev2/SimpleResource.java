/*
 * The shared base for resources shown in lists and pages, a BaseBean that also implements
 * MultiItemEntity so a multi-type adapter can pick a row layout from templateType. It holds ids,
 * names, texts, images, links, a string price, int state flags and the author, publisher and store
 * objects. MagazineResource, ResourceItem, CollectionInfo, OrderList, MagazineInfo and
 * ResourceStock all extend it, so any field added here reaches each of them.
 */
package com.galleza.hulu.entity.resourcev2;

import com.galleza.hulu.entity.account.SimplePublisher;
import com.galleza.hulu.entity.account.SimpleStore;
import com.galleza.hulu.entity.account.SimpleUser;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galleza.hulu.entity.common.BaseBean;

/** A resource (magazine issue, book, column, audio course, folder or store) as lists and pages show it. */
public class SimpleResource extends BaseBean implements MultiItemEntity {
    /**
     * Kept apart from resourceId; the bean has two id fields and does not derive one from the
     * other.
     */
    private String id;
    private String resourceId;
    /** The list (issue list of a magazine) the resource was picked from. */
    private String resourceListId;
    private String resourceName;
    private int resourceType;
    private String subTitle;
    private String intro;
    private String coverImage;
    private String displayImage;
    private String webUrl;
    private String appUrl;
    /**
     * A string, not a number, so arithmetic or comparison needs parsing and a null or empty value
     * must be handled first.
     */
    private String price;
    /**
     * isFree through isLike are ints, not booleans, and are stored as given without being limited
     * to 0 or 1.
     */
    private int isFree;
    private int isBuy;
    /**
     * An int code unrelated in this class to isBuy; the bean keeps no rule tying the two.
     */
    private int userRight;
    private int isFollow;
    private int isLike;
    /**
     * Also the list view type: getItemType returns it, so changing it changes the row layout.
     */
    private int templateType;
    /**
     * An int code stored as given, separate from isBuy.
     */
    private int buyType;
    /**
     * author, publisher and store are nested objects that stay null until set; nothing requires
     * any of them.
     */
    private SimpleUser author;
    private SimplePublisher publisher;
    private SimpleStore store;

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

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getUserRight() {
        return userRight;
    }

    public void setUserRight(int userRight) {
        this.userRight = userRight;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public SimpleUser getAuthor() {
        return author;
    }

    public void setAuthor(SimpleUser author) {
        this.author = author;
    }

    public SimplePublisher getPublisher() {
        return publisher;
    }

    public void setPublisher(SimplePublisher publisher) {
        this.publisher = publisher;
    }

    public SimpleStore getStore() {
        return store;
    }

    public void setStore(SimpleStore store) {
        this.store = store;
    }

    public String getResourceListId() {
        return resourceListId;
    }

    /**
     * On a MagazineInfo the subclass's override runs instead, even through a SimpleResource
     * reference, so this field stays unset there.
     */
    public void setResourceListId(String resourceListId) {
        this.resourceListId = resourceListId;
    }

    /** The row type of the lists that show resources by template. */
    @Override
    public int getItemType() {
        return templateType;
    }
}
