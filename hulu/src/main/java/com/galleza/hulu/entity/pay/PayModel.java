/*
 * Describes one purchase to be paid for: its pay type, name, description, count, price, resource
 * id and product id. The two convenience constructors fill every field except productId, which
 * only setProductId sets; the no-argument one leaves every field at its default.
 */
package com.galleza.hulu.entity.pay;

import com.galleza.hulu.entity.common.BaseBean;

/** What a payment is for: its pay type, name, price and the resource or product bought. */
public class PayModel extends BaseBean {
    private int payType;
    private String name;
    private String desc;
    private int count;
    private double price;
    private String resourceId;
    private String productId;
    public PayModel() {
    }
    
    /**
     * Copies each argument straight into its field with no checks; productId stays null.
     */
    public PayModel(int payType, String name, String desc, int count, double price, String resourceId) {
    this.payType = payType;
    this.name = name;
    this.desc = desc;
    this.count = count;
    this.price = price;
    this.resourceId = resourceId;
    }
    
    /**
     * Passes empty strings, not null, for name and desc, so a model built this way never has a
     * null name or desc unless a setter puts one there.
     */
    public PayModel(int payType, int count, double price, String resourceId) {
    this(payType, "", "", count, price, resourceId);
    }
    
    /** The pay type. */
    public int getType() {
    return payType;
    }

    /**
     * Reads the same field as getType.
     */
    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
