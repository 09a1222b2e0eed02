/*
 * Adds a purchase time and an end date, both kept as unparsed strings, to everything it inherits
 * from SimpleResource.
 */
package com.galleza.hulu.entity.resource;

import com.galleza.hulu.entity.resourcev2.SimpleResource;

/** A resource in the user's lists (subscriptions, bought, praised). */
public class ResourceItem extends SimpleResource {
    private String buyTime;
    /**
     * Not parsed here; callers that compare dates must parse it themselves.
     */
    private String endDate;

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
