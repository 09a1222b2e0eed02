/*
 * Adds to SimpleResource the current user's subscription flag, a subscriber count and a list of
 * subscribers; the three fields are set independently.
 */
package com.galleza.hulu.entity.resource.collection;

import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.entity.resourcev2.SimpleResource;

import java.util.List;

/** A collection (folder) with its author and whether the user subscribed. */
public class CollectionInfo extends SimpleResource {
    private int isSubscirbe;
    /**
     * Not derived from subscribeUsers.size(); the count and the list are set separately and can
     * differ.
     */
    private int subscribeUsersCount;
    private List<SimpleUser> subscribeUsers;

    public List<SimpleUser> getSubscribeUsers() {
        return subscribeUsers;
    }

    public void setSubscribeUsers(List<SimpleUser> subscribeUsers) {
        this.subscribeUsers = subscribeUsers;
    }

    public int getIsSubscirbe() {
        return isSubscirbe;
    }

    public void setIsSubscirbe(int isSubscirbe) {
        this.isSubscirbe = isSubscirbe;
    }

    public int getSubscribeUsersCount() {
        return subscribeUsersCount;
    }

    public void setSubscribeUsersCount(int subscribeUsersCount) {
        this.subscribeUsersCount = subscribeUsersCount;
    }
}
