/*
 * Holds a store as a list row shows it: id, name, image, intro and follow flag, each read and
 * written only through its own accessor.
 */
package com.galleza.hulu.entity.account;

import com.galleza.hulu.entity.common.BaseBean;

/** A publisher (a store) as lists show one. */
public class SimplePublisher extends BaseBean {
    /**
     * Same shape as SimpleUser, with store fields in place of user fields. The two are unrelated
     * classes, so neither can be passed where the other is expected.
     */
    private String storeId;
    private String storeName;
    private String displayImage;
    private String intro;
    /**
     * An int flag the class never reads; it keeps any value it is given and is 0 until set.
     */
    private int isFollow;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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
