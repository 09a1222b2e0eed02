/*
 * Extends SimpleResource for a magazine issue with its resource list id, the user's subscription
 * flag, a subscriber count and list, and the issue's articles grouped as Magazine entries by
 * column.
 */
package com.galleza.hulu.entity.resource.magazine;

import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import java.util.List;

/** A magazine issue: its article groups, subscribers and whether the user subscribed. */
public class MagazineInfo extends SimpleResource {
    /**
     * This field and its accessors replace SimpleResource's resourceListId accessors, so values
     * set on a MagazineInfo live here and the inherited field stays untouched.
     */
    private String resourceListId;
    private int isSubscirbe;
    /**
     * Set apart from subscribeUsers and not taken from its size, so the two can differ.
     */
    private int subscribeUsersCount;
    private List<SimpleUser> subscribeUsers;
    private List<Magazine> items;

    public String getResourceListId() {
        return resourceListId;
    }

    public void setResourceListId(String resourceListId) {
        this.resourceListId = resourceListId;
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

    public List<SimpleUser> getSubscribeUsers() {
        return subscribeUsers;
    }

    public void setSubscribeUsers(List<SimpleUser> subscribeUsers) {
        this.subscribeUsers = subscribeUsers;
    }

    public List<Magazine> getItems() {
        return items;
    }

    public void setItems(List<Magazine> items) {
        this.items = items;
    }
}
