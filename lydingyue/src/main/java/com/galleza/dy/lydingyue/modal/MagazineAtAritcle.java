package com.galleza.dy.lydingyue.modal;

/**
 * The magazine of the article being read, with whether the user subscribes to it.
 */
public class MagazineAtAritcle implements java.io.Serializable {
    private String resourceID;
    private boolean isSubscribed;

    public String getResourceID() {
        return resourceID;
    }

    public void setResourceID(String resourceID) {
        this.resourceID = resourceID;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }
}
