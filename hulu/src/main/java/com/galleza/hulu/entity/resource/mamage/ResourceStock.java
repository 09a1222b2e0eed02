/*
 * Extends SimpleResource with a store's view of a stocked resource: the store's id, the store-side
 * resource id, income, a small cover image and a lowest allowed price.
 */
package com.galleza.hulu.entity.resource.mamage;

import com.galleza.hulu.entity.resourcev2.SimpleResource;

/** A resource as a store owner stocks it for resale. */
public class ResourceStock extends SimpleResource {
    private String storeId;
    /**
     * A second id beside the inherited id and resourceId; the bean does not relate them.
     */
    private String storeResourceId;
    /**
     * A double, while lowPrice and the inherited price are strings, so comparing them needs
     * parsing first.
     */
    private double income;
    private String smallCoverImage;
    /** The lowest price the store may sell it for. */
    private String lowPrice;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreResourceId() {
        return storeResourceId;
    }

    public void setStoreResourceId(String storeResourceId) {
        this.storeResourceId = storeResourceId;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public String getSmallCoverImage() {
        return smallCoverImage;
    }

    public void setSmallCoverImage(String smallCoverImage) {
        this.smallCoverImage = smallCoverImage;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }
}
