/*
 * Holds two lists of SupportResourceItem, items and headItems, plus string links to neighbouring
 * entries (nextId, nextPubDate, preId). Each accessor touches a single field, and nothing checks
 * that the lists or links agree with each other.
 */
package com.galleza.hulu.entity.resourcev2.daily;

import com.galleza.hulu.entity.common.BaseBean;
import com.galleza.hulu.entity.resourcev2.SupportResourceItem;
import java.util.List;

/** A day of the daily: its items and where the next day starts. */
public class Daily extends BaseBean {
    /**
     * Separate from headItems; nothing here stops the same item from appearing in both lists.
     */
    private List<SupportResourceItem> items;
    private String nextId;
    /**
     * A string, not a date type, so any date parsing or comparison is left to callers.
     */
    private String nextPubDate;

    public List<SupportResourceItem> getItems() {
        return items;
    }

    public void setItems(List<SupportResourceItem> items) {
        this.items = items;
    }

    public String getNextId() {
        return nextId;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public String getNextPubDate() {
        return nextPubDate;
    }

    public void setNextPubDate(String nextPubDate) {
        this.nextPubDate = nextPubDate;
    }

    /**
     * Null until it is set; nothing checks it against nextId.
     */
    private String preId;

    public String getPreId() {
        return preId;
    }

    public void setPreId(String preId) {
        this.preId = preId;
    }

    private List<SupportResourceItem> headItems;

    public List<SupportResourceItem> getHeadItems() {
        return headItems;
    }

    public void setHeadItems(List<SupportResourceItem> headItems) {
        this.headItems = headItems;
    }
}
