/*
 * Holds a user's id, name, image, intro and follow flag as plain fields. DetailUser extends it, so
 * these fields are also part of every DetailUser and its serialized form.
 */
package com.galleza.hulu.entity.account;

import com.galleza.hulu.entity.common.BaseBean;

/** A user as lists show one. */
public class SimpleUser extends BaseBean {
    private String userId;
    private String username;
    private String displayImage;
    private String intro;
    /**
     * An int, not a boolean; the class keeps whatever number it is given and is 0 until set.
     */
    private int isFollow;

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
}
