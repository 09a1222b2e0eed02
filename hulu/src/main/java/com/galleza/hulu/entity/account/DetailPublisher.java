/*
 * Adds a follower count, a resource count and a resource id to SimplePublisher. Counts are 0 and
 * the id null until set.
 */
package com.galleza.hulu.entity.account;

/** A publisher with its counts. */
public class DetailPublisher extends SimplePublisher {
    private int followerCount;
    private int resourceCount;

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public void setResourceCount(int resourceCount) {
        this.resourceCount = resourceCount;
    }

    /**
     * Declared after the count accessors; like the other fields, it has a plain getter and setter.
     */
    private String resourceId;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
