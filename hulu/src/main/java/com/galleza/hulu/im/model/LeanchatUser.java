package com.galleza.hulu.im.model;

/** A member of the private chat as the chat lists show it: id, name and picture. */
public class LeanchatUser {
    private String userId;
    private String username;
    private String displayImage;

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

    public String getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }
}
