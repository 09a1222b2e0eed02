/*
 * A plain bean on BaseBean describing one card offer: the resource it maps to, an int kind, a
 * name, a term in days and a price, all set and read through accessors with no validation.
 */
package com.galleza.hulu.entity.pay;

import com.galleza.hulu.entity.common.BaseBean;

/** A membership card on sale: its type, term in days and price. */
public class MembershipCard extends BaseBean {
    private String resourceId;
    private int type;
    private String name;
    private int days;
    /**
     * A double, while SimpleResource keeps its price as a string.
     */
    private double price;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
