/*
 * A flat bean on BaseBean for one list row: the article's own fields (title, summary, cover,
 * audio, web url), the owning resource's id, type, name, cover and header, and per-user state and
 * counters. CollectionItem, MagazineItem, SimpleLike and SearchArticle each extend it by one or
 * two fields, so any change here reaches all four.
 */
package com.galleza.hulu.entity.resource;

import com.galleza.hulu.entity.common.BaseBean;

/** An item of a list: an article (or audio) with the resource it belongs to. */
public class SimpleItem extends BaseBean {
    /**
     * Separate from articleId; nothing in the bean keeps the two equal or derives one from the
     * other.
     */
    private String id;
    private String articleId;
    private String title;
    private String summary;
    private String coverImage;
    /**
     * Stored as a string beside webUrl; the bean does not check or parse either.
     */
    private String audio;
    private String webUrl;
    private String resourceId;
    /**
     * An int code copied as given; together with the resource name, cover and header it is a copy
     * held on the item, not a link to a resource object.
     */
    private int resourceType;
    private String resourceName;
    private String resourceCover;
    private String resourceHeader;
    /**
     * isFree and isLike are ints rather than booleans, so the bean holds whatever value it is
     * given and does not limit them to 0 or 1.
     */
    private int isFree;
    private int isLike;
    /**
     * Not tied to isLike: setting isLike leaves this count unchanged, so code that toggles a like
     * must change both.
     */
    private int likesCount;
    private int commentsCount;
    /**
     * A string as received; no date parsing happens here.
     */
    private String createTime;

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

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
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

    public String getResourceCover() {
        return resourceCover;
    }

    public void setResourceCover(String resourceCover) {
        this.resourceCover = resourceCover;
    }

    public String getResourceHeader() {
        return resourceHeader;
    }

    public void setResourceHeader(String resourceHeader) {
        this.resourceHeader = resourceHeader;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
