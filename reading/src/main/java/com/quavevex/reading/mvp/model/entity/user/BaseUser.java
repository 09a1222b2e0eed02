/*
 * A serializable user record with plain getters and setters for identity, avatar, membership,
 * dates and managed store. Only getDisplayImageUrl derives a value: it reads through the avatar
 * ImageResource and returns null instead of throwing when none is set.
 */
package com.quavevex.reading.mvp.model.entity.user;

import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import java.io.Serializable;

/**
 * A user as the API shows one: name, avatar, intro, membership and the store the user manages.
 */
public class BaseUser implements Serializable {

    /**
     * Fixed so stored serialized users stay readable; changing it breaks deserializing them.
     */
    private static final long serialVersionUID = 5270432412066812873L;

    private String userId;
    private String username;
    private ImageResource displayImage;
    private String intro;
    /**
     * Int flags such as isFollow and hasPayItem read 0 when absent.
     */
    private int isFollow;
    private int payType;
    /**
     * Time and date values are kept as strings as received, with no parsing or validation here.
     */
    private String validTime;
    private String memberDate;
    private String userCardId;
    private String pubDate;
    private String createdAt;
    private int hasPayItem;
    /**
     * Not defaulted, so getStore returns null until set, unlike SimpleResource.getStore.
     */
    private SimplePublisher store;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * May return null. Callers that need only the address can use getDisplayImageUrl, which checks
     * for that.
     */
    public ImageResource getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(ImageResource displayImage) {
        this.displayImage = displayImage;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getMemberDate() {
        return memberDate;
    }

    public void setMemberDate(String memberDate) {
        this.memberDate = memberDate;
    }

    public String getUserCardId() {
        return userCardId;
    }

    public void setUserCardId(String userCardId) {
        this.userCardId = userCardId;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getHasPayItem() {
        return hasPayItem;
    }

    public void setHasPayItem(int hasPayItem) {
        this.hasPayItem = hasPayItem;
    }

    public SimplePublisher getStore() {
        return store;
    }

    public void setStore(SimplePublisher store) {
        this.store = store;
    }

    /** The avatar's address, or null while the user has none. */
    public String getDisplayImageUrl() {
        // When displayImage is set, whatever its getUrl returns is passed through unchanged.
        return displayImage == null ? null : displayImage.getUrl();
    }
}
