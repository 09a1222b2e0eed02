/*
 * Extends SimpleUser with a note string and an int follower count, each read or written by its own
 * accessor.
 */
package com.galleza.hulu.entity.user;

import com.galleza.hulu.entity.account.SimpleUser;

/** A user in a subscriber or follower list. */
public class UserListItem extends SimpleUser {
    private String note;
    /**
     * Defaults to zero when unset, and no check rejects negative values.
     */
    private int followerCount;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }
}
