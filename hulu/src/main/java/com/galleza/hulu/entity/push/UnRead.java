/*
 * Pairs an id with a count of unread items: the id is fixed by the constructor and has no setter,
 * while the count can be changed in place.
 */
package com.galleza.hulu.entity.push;

/** How many unseen updates a resource has. */
public class UnRead {
    private String unReadId;
    private int unReadCount;

    public UnRead(String unReadId, int unReadCount) {
        this.unReadId = unReadId;
        this.unReadCount = unReadCount;
    }

    public String getUnReadId() {
        return unReadId;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
