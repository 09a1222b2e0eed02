/*
 * A mutable bean of five string fields with plain getters and setters. It does no checking and no
 * copying, so it returns exactly what was last set, and null for any field never set.
 */
package com.galleza.hulu.common.share.model;

/** A share to a hulu user (a private message carrying the shared item): who shares what. */
public class ShareHuLu {
    /**
     * Any setter accepts null or empty values; nothing here requires a field to be filled before
     * the object is used.
     */
    private String userId;
    private String shareId;
    private String coverImage;
    private String resName;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
