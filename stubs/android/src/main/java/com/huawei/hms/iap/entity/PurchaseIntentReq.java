package com.huawei.hms.iap.entity;

/**
 * Stand-in for HMS IAP's purchase request.
 */
public class PurchaseIntentReq {
    private int priceType;
    private String productId;
    private String developerPayload;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }
}
