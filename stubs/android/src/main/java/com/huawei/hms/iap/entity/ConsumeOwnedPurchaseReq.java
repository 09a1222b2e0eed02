package com.huawei.hms.iap.entity;

/**
 * Stand-in for HMS IAP's consume request.
 */
public class ConsumeOwnedPurchaseReq {
    private String purchaseToken;

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
