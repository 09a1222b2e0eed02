/*
 * Resource entity extending BaseResource with display text, counters, flag-style ints, images, an
 * author and an owning store. Most members are plain accessors. getLogoImage, getDisplayImage and
 * getStore instead create an empty object on first read and keep it, so callers can chain calls on
 * them without null checks. getBigCoverImage has no such default and can still return null.
 */
package com.quavevex.reading.mvp.model.entity.resource;

import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;

public class SimpleResource extends BaseResource {

    /**
     * Fixed version id used by Java serialization; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 3999178911593970046L;

    /**
     * Stored as a raw String with no format check, so whatever value is set is returned unchanged.
     */
    private String mainColor;

    private String sourceName;
    private String sourceImage;
    private int articlesCount;
    /**
     * isDislike, isNew and isStoreManager are kept as raw ints. The class defines no constants or
     * checks for their allowed values, and an unset field reads as 0.
     */
    private int isDislike;
    private int isNew;
    private int followersCount;
    /**
     * year and issue are held as text with no parsing, so non-numeric values pass through
     * untouched.
     */
    private String year;
    private String issue;
    private String moduleName;
    private String subTitle;
    private String intro;
    private String slogan;
    private String orderNumber;
    private ImageResource logoImage;
    private ImageResource displayImage;
    private ImageResource bigCoverImage;
    private String author;
    private int isStoreManager;
    private SimplePublisher store;

    public String getMainColor() {
        return mainColor;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceImage() {
        return sourceImage;
    }

    public void setSourceImage(String sourceImage) {
        this.sourceImage = sourceImage;
    }

    public int getArticlesCount() {
        return articlesCount;
    }

    public void setArticlesCount(int articlesCount) {
        this.articlesCount = articlesCount;
    }

    public int getIsDislike() {
        return isDislike;
    }

    public void setIsDislike(int isDislike) {
        this.isDislike = isDislike;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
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

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public ImageResource getLogoImage() {
        // Lazily creates and stores an empty ImageResource, so this getter never returns null.
        // Every later call returns that same instance, even after setLogoImage(null) cleared the
        // field.
        if (logoImage == null) {
            logoImage = new ImageResource();
        }
        return logoImage;
    }

    public void setLogoImage(ImageResource logoImage) {
        this.logoImage = logoImage;
    }

    public ImageResource getDisplayImage() {
        // Same lazy default as getLogoImage: a null field is replaced by an empty ImageResource
        // that then stays assigned.
        if (displayImage == null) {
            displayImage = new ImageResource();
        }
        return displayImage;
    }

    public void setDisplayImage(ImageResource displayImage) {
        this.displayImage = displayImage;
    }

    public ImageResource getBigCoverImage() {
        // Unlike the logo and display images, no default is created here, so callers must handle
        // null.
        return bigCoverImage;
    }

    public void setBigCoverImage(ImageResource bigCoverImage) {
        this.bigCoverImage = bigCoverImage;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getIsStoreManager() {
        return isStoreManager;
    }

    public void setIsStoreManager(int isStoreManager) {
        this.isStoreManager = isStoreManager;
    }

    public SimplePublisher getStore() {
        // Stores and returns an empty SimplePublisher when none was set. Reading the store of a
        // resource without one therefore yields an object with unset fields instead of null.
        if (store == null) {
            store = new SimplePublisher();
        }
        return store;
    }

    public void setStore(SimplePublisher store) {
        this.store = store;
    }

}
